/*
 * Adds a horizontal gap of a fixed pixel width before each RecyclerView item except the first,
 * with no offset above, below or to the right.
 */
package cn.belviro.ttcx.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Each item starts with a left gap of space pixels, e.g. space 16 puts 16 px between
            // neighbours; only layout position 0 is reset below.
            outRect.left = space;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;

            // No left offset for the first item
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            }else{
                outRect.left = space;
            }
        }
    }
