/*
 * Declares one callback that receives an int group position.
 */
package com.pridevan.adapter;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
