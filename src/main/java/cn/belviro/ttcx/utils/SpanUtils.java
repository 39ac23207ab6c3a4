/*
 * Builds one SpannableStringBuilder by appending pieces, with the start of the newest piece
 * remembered so that later style calls apply to that piece alone.
 */
package cn.belviro.ttcx.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each set* call styles the piece appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the newest piece; before any append it is 0.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        // The offset is recorded before appending, so after "ab" then "cd", start is 2 and a style
        // covers "cd" only.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setUnderline() {
        return setSpan(new UnderlineSpan());
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    private SpanUtils setSpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span, so each style stays on
        // its own piece; a style set before any append covers zero characters.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The builder itself is returned, not a copy, so appends made after create also change the
        // returned text.
        return builder;
    }
}
