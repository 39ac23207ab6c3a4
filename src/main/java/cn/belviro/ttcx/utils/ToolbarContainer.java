/*
 * Wraps an inflated content layout and a toolbar in one full-size FrameLayout, which a screen can
 * use as its content view through getContainer. The constructor's order matters: the container
 * must exist before anything is added, and content is added before the toolbar so the toolbar is
 * drawn above it. Content gets a top margin equal to the theme's action bar height unless
 * windowActionBarOverlay is set, and setToolbarVisibility changes that margin as the toolbar is
 * hidden or shown.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.belviro.ttcx.R;

public class ToolbarContainer {

    /**
     * Index 0 is read as the overlay flag and index 1 as the bar height, matching the getBoolean
     * and getDimension calls below.
     */
    private static int[] ATTRS = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    private Context context;
    private FrameLayout container;
    private View contentView;
    private Toolbar toolbar;
    private LayoutInflater inflater;

    public ToolbarContainer(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initContainer();
        inflateContent(layoutId);
        inflateToolbar();
    }

    private void initContainer() {
        container = new FrameLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
    }

    public void setToolbarVisibility(int visibility) {

        // GONE frees the toolbar's space by zeroing the content margin, while INVISIBLE keeps the
        // margin so that area stays empty.
        if (visibility == View.GONE) {

            FrameLayout.LayoutParams borderlp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            borderlp.topMargin = 0;
            contentView.setLayoutParams(borderlp);

            if (toolbar != null)
                toolbar.setVisibility(visibility);
        } else if (visibility == View.INVISIBLE) {
            if (toolbar != null)
                toolbar.setVisibility(visibility);
        } else {
            // Any other value, in practice VISIBLE, sets the margin to the theme's bar height, or
            // the material default height when none is set, whatever the overlay flag.
            FrameLayout.LayoutParams borderLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            final TypedArray theme = context.getTheme().obtainStyledAttributes(ATTRS);
            boolean overlay = theme.getBoolean(0, false);
            int actionBarHeight = (int) theme.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
            theme.recycle();
            borderLp.topMargin = actionBarHeight;
            contentView.setLayoutParams(borderLp);

            toolbar.setVisibility(visibility);
        }

    }

    private void inflateToolbar() {
        // With a root given, inflate attaches the layout and returns the container itself, so the
        // toolbar is looked up by id inside it.
        View viewToolbar = inflater.inflate(R.layout.layout_toolbar, container);
        this.toolbar = (Toolbar) viewToolbar.findViewById(R.id.toolbar);
    }

    private void inflateContent(int layoutId) {
        // Inflating with a null root drops the layout's own root params; the FrameLayout params
        // from createContentParams replace them, and setToolbarVisibility relies on this when it
        // casts.
        contentView = inflater.inflate(layoutId, null);
        contentView.setFitsSystemWindows(true);
        FrameLayout.LayoutParams lp = createContentParams();
        container.addView(contentView, lp);
    }

    @NonNull
    private FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        final TypedArray theme = context.getTheme().obtainStyledAttributes(ATTRS);
        boolean overlay = theme.getBoolean(0, false);
        int actionBarHeight = (int) theme.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        theme.recycle();
        // For example, with a 56dp bar and no overlay the content starts 56dp down; with overlay
        // it starts at the top, beneath the toolbar.
        lp.topMargin = overlay ? 0 : actionBarHeight;
        return lp;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
