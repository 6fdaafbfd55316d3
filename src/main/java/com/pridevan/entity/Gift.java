package com.pridevan.entity;

/**
 * One gift in the live chat: sender name, gift name, sender avatar URL and count.
 */
public class Gift {

    public String name;
    public String giftName;
    public String img;
    public int num;
}
