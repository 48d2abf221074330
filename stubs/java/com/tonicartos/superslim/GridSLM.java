// Stand-in for SuperSLiM's com.tonicartos.superslim.GridSLM (the library is not served): its ID and
// layout params, which keep what the adapter sets.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public abstract class GridSLM extends SectionLayoutManager {
    public static final int ID = 2;

    public static class LayoutParams extends LayoutManager.LayoutParams {
        private int columnWidth;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** lp itself when it already is one, else a copy of its size and margins. */
        public static LayoutParams from(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return (LayoutParams) lp;
            }
            if (lp == null) {
                return new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
            LayoutParams p = new LayoutParams(lp.width, lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                p.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            return p;
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
