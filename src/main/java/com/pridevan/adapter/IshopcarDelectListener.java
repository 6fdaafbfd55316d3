/*
 * Callback that receives the list position of an item to be deleted.
 */
package com.pridevan.adapter;

public interface IshopcarDelectListener {

    public void onDelect(int position);
}
