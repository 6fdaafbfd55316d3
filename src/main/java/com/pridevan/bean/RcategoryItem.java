/*
 * Exposes three public mutable fields with no accessors; callers read and write id, name and
 * bannerUrl directly.
 */
package com.pridevan.bean;

//推荐的分类信息，包括banner
public class RcategoryItem {
    public int id;
    public String name;
    public String bannerUrl;
}
