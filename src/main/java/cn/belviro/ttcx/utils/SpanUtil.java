/*
 * Applies a foreground color or an absolute text size to the first occurrence of a substring and
 * returns a SpannableStringBuilder. colorSpan always starts a fresh builder and stores it in the
 * static lastSpannable. setColorSpan and setSizeSpan add to the builder passed in, or create one
 * from original when it is null, so calls can be chained on one builder to stack several styles.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

    /**
     * Holds the builder most recently produced by colorSpan; the other methods neither read nor
     * write it.
     */
    public static SpannableStringBuilder lastSpannable;


    /**
     * 字符串颜色，判断是否有字符串，加颜色
     *
     * @param context
     * @param Str
     * @param matchStr
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder colorSpan(Context context, String Str, String matchStr, int colorId) {

        // Only the first occurrence is styled: for "ab-ab" and "ab" the span covers 0 to 2. If
        // matchStr is absent, index and end stay 0 and the span is empty at the start.
        int index = 0;
        int end = 0;

        if (Str.contains(matchStr)) {
            index = Str.indexOf(matchStr);
            end = index + matchStr.length();
        }

        lastSpannable = new SpannableStringBuilder(Str);

        // colorId is a color resource id, resolved through the context's resources.
        int color = context.getResources().getColor(colorId);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        lastSpannable.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return lastSpannable != null ? lastSpannable : null;
    }


    /**
     * 字符串颜色，判断字符串，返回指定颜色
     *
     * @param context
     * @param lastStringBuild
     * @param matchStr
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder setColorSpan(Context context, SpannableStringBuilder lastStringBuild, String original, String matchStr, int colorId) {
        try {

            // The range is found in original, not in the passed builder, so both must hold the
            // same text for the span to land on matchStr.
            int index = 0;
            int end = 0;
            if (original.contains(matchStr)) {
                index = original.indexOf(matchStr);
                end = index + matchStr.length();
            }

            if (lastStringBuild == null) {
                lastStringBuild = new SpannableStringBuilder(original);
            }

            int color = context.getResources().getColor(colorId);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            lastStringBuild.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return lastStringBuild;

        } catch (Exception ex) {
            // On any exception, such as a range beyond a shorter builder or an unknown color
            // resource, a plain builder made from original is returned, carrying none of the spans
            // from lastStringBuild.
            return new SpannableStringBuilder(original);
        }

    }

    /**
     * 字符串大小判断
     *
     * @param context
     * @param lastStringBuild
     * @param original
     * @param matchStr
     * @param textSize
     * @return
     */
    public static SpannableStringBuilder setSizeSpan(Context context, SpannableStringBuilder lastStringBuild, String original, String matchStr, int textSize) {
        try {

            int index = 0;
            int end = 0;
            if (original.contains(matchStr)) {
                index = original.indexOf(matchStr);
                end = index + matchStr.length();
            }

            if (lastStringBuild == null) {
                lastStringBuild = new SpannableStringBuilder(original);
            }

            // The size is in dip because the second argument is true.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
            lastStringBuild.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return lastStringBuild;

        } catch (Exception ex) {
            return new SpannableStringBuilder(original);
        }
    }
}
