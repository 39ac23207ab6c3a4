/*
 * Gallery subclass that adds no behaviour; its two-argument constructor lets it be declared in
 * layout XML.
 */
package com.zalleria.library.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of items that snaps to the selected one.
 */
public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
