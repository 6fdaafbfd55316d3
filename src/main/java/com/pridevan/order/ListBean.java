/*
 * Holds one order: its type, total price, number, whether its "more" link shows, and its items.
 * The constructor stores the given item list, and setChildList copies those items into
 * childTempBeans, the list the order adapter displays.
 */
package com.pridevan.order;

import java.util.ArrayList;

public class ListBean
{
    public int nType = 0;
    public float fprice;
    public String number;
    public boolean isShow;
    public ArrayList<ChildListBean> childListBeans= new ArrayList<>();
    public ArrayList<ChildListBean> childTempBeans= new ArrayList<>();
    public ListBean(int Type,String number,float price,boolean isShow,ArrayList<ChildListBean> cld) {
        this.nType = Type;
        this.fprice = price;
        this.number= number;
        this.isShow = isShow;
        this.childListBeans = cld;
    }

    /**
     * This appends rather than replaces, so a second call lists each item twice.
     */
    public void setChildList()  {
        for(int i =0 ; i < childListBeans.size();i++){
            childTempBeans.add(childListBeans.get(i));
        }
    }
}
