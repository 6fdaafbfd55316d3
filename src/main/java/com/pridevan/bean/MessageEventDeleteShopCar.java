/*
 * Event wrapping a list of Rshopcar entries passed to the constructor; the getter returns that
 * same list object, not a copy.
 */
package com.pridevan.bean;

import com.pridevan.adapter.Rshopcar;

import java.util.List;

public class MessageEventDeleteShopCar {

    private List<Rshopcar> mPchoice;

    public MessageEventDeleteShopCar(List<Rshopcar> mPchoice) {
        this.mPchoice = mPchoice;
    }

    public List<Rshopcar> getmPchoice() {
        return mPchoice;
    }

    public void setmPchoice(List<Rshopcar> mPchoice) {
        this.mPchoice = mPchoice;
    }

}
