/*
 * Re-exports the generated verButton styleable array, so custom views can read their two
 * backgrounds.
 */
package cn.belviro.ttcx;

/** Attribute sets the app's own views read. */
public final class AttrIds {

    public static final class Styleable {
        /** index 0: background when the check failed; index 1: background when it passed */
        public static final int[] verButton = R.styleable.verButton;
    }
}
