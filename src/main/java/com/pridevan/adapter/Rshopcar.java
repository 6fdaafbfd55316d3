/*
 * Serializable data holder for one cart line: product identity, image, prices, quantity, stock,
 * store, remark and a selection flag.
 */
package com.pridevan.adapter;

import java.io.Serializable;

public class Rshopcar implements Serializable {

	public int itemid;
	public int itemtype;
	public String pname;
	public int buyCount;
	public String pversion;

	public String pimageUrl;
	public double pprice;
	public int pid;
	public int goodid;
	public int stockCount;

	// 判断是否选择中
	public boolean bChecked = false;


	public int storeId;
	public String storeName;
	/**
	 * Discounted price; the cart summary row shows it beside pprice.
	 */
	public double ppricenow;
	public String remark;
}
