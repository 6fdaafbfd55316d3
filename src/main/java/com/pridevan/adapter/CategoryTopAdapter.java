package com.pridevan.adapter;

import android.view.View;

/**
 * Holds the row click callback that ShopcarAdapter reports to its host (GWCActivity).
 */
public class CategoryTopAdapter {

    public interface OnItemClickListener {
        /**
         * view is the clicked control of the row and position the row's index.
         */
        void onItemClick(View view, int position);
    }
}
