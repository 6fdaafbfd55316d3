/*
 * Callbacks from the order list for row taps, cancel by order number, and pay with number and
 * price.
 */
package com.pridevan.order;

public interface OnItemClickListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
    void onCancelClick(String Number);

    void onPayClick(String Number,float fprice);
}
