/*
 * A serializable profile-update form whose fields start from the values held in AccountCenter.
 * Setters then overwrite the ones to change.
 */
package com.alvivik.multiplayer.web.request;

import com.alvivik.multiplayer.entity.AccountCenter;

import java.io.Serializable;

public class UpdateUserInfoForm implements Serializable {
    /**
     * Each initializer calls AccountCenter.newInstance() again when the form is constructed, so
     * the defaults reflect AccountCenter at creation time and not later.
     */
    private long userId = AccountCenter.newInstance().userId.get();
    private String  nickName		= AccountCenter.newInstance().nickName.get(); 
    private String  picUrl 			= AccountCenter.newInstance().picUrl.get();  
    private int		sex				= AccountCenter.newInstance().sex.get(); 
    
    
    
    public String getNickName()
	{
		return nickName;
	}



	public String getPicUrl() {
		return picUrl;
	}

	/**
	 * Boxes the primitive sex field, so it never returns null.
	 */
	public Integer getSex() {
		return sex;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * True if nickName or picUrl is non-null or sex differs from -1; e.g. null, null, -1 gives
	 * false, but sex 1 alone gives true.
	 */
	public boolean neeedUpdate(){return nickName!=null||picUrl!=null||sex!=-1;}


	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}



	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}



	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

}
