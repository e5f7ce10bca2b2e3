/*
 * Serializable holder of three long values, diamonds, golds and a user id, each 0 until set, with
 * plain accessors only.
 */
package com.alvivik.multiplayer.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
	private long diamonds;
	private long golds;
	private long userId;

	public long getDiamonds() {
		return diamonds;
	}

	public long getGolds() {
		return golds;
	}

	public long getUserId() {
		return userId;
	}

	public void setDiamonds(long diamonds) {
		this.diamonds = diamonds;
	}

	public void setGolds(long golds) {
		this.golds = golds;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
