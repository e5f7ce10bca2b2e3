/*
 * Serializable holder for the three values of one order: the purchase data, its signature and the
 * SKU, set and read only through plain accessors with no checks.
 */
package com.alvivik.multiplayer.entity;

import java.io.Serializable;

public class BuyParam implements Serializable {

	/**
	 * 订单相关参数
	 */

	private String purchaseData;
	private String signature;
	private String sku;



	public String getPurchaseData() {
		return purchaseData;
	}

	public String getSignature() {
		return signature;
	}

	public String getSku() {
		return sku;
	}

	public void setPurchaseData(String purchaseData) {
		this.purchaseData = purchaseData;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}



}
