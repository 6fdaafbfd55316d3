/*
 * Holds two RecommendsBean values side by side; the fields are public and also have getters and
 * setters, and the class does not implement Serializable.
 */
package com.pridevan.bean;

//推荐1，2的数据
public class ResRecommangInfo {

  public ResGetRecommandCourse.RecommendsBean item1;//推荐1
  public ResGetRecommandCourse.RecommendsBean item2;//推荐2

  public ResGetRecommandCourse.RecommendsBean getItem1() {
    return item1;
  }

  public void setItem1(ResGetRecommandCourse.RecommendsBean item1) {
    this.item1 = item1;
  }

  public ResGetRecommandCourse.RecommendsBean getItem2() {
    return item2;
  }

  public void setItem2(ResGetRecommandCourse.RecommendsBean item2) {
    this.item2 = item2;
  }
}
