/*
 * Holds one order item's image URL, title and price for the child list adapters.
 */
package com.pridevan.order;

public class ChildListBean
{
    public String imgUrl;
    public String title;
    public float fprice;

    public ChildListBean(String url, String title,float fprice) {
        this.imgUrl = url;
        this.title = title;
        this.fprice = fprice;
    }
}
