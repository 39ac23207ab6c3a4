// Stand-in for the JPush push SDK's JPushInterface: keeps the alias and tags the app sets; there is no push service, so nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    /**
     * Only stores the alias and ignores context and sequence, whereas JPush sends the alias
     * asynchronously and reports the result under this sequence.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags == null ? Collections.<String>emptySet() : new HashSet<>(newTags);
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** The tags last set. */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
