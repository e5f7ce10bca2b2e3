/*
 * A serializable login result that carries the user id, access token, account and password,
 * profile fields and two VIP levels. It only stores values through plain setters and getters.
 */
package com.alvivik.multiplayer.web.response;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    private long userId;
    /**
     * Starts as an empty string rather than null, so reading the token before it is set yields "".
     */
    private String accessToken = "";
    /**
     * The getter is named getFirstAutoLogin rather than isFirstAutoLogin, so bean-style tools see
     * a property named firstAutoLogin.
     */
    private boolean firstAutoLogin = false;
    private String account;
    private String password;
    /**
     * Unlike accessToken, the string fields account, password, nickName and picUrl start as null
     * until their setters run.
     */
    private String nickName;
    private String picUrl;
    /**
     * Defaults to 0 when never set, and userId also defaults to 0.
     */
    private int sex;
    /**
     * vip and vipPlus start at 0 and are stored as separate ints, with no link between them in
     * this class.
     */
    private int vip = 0;
    private int vipPlus = 0;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns false unless setFirstAutoLogin(true) was called.
     */
    public boolean getFirstAutoLogin() {
        return firstAutoLogin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSex() {
        return sex;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public int getVipPlus() {
        return vipPlus;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFirstAutoLogin(boolean firstAutoLogin) {
        this.firstAutoLogin = firstAutoLogin;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores whatever string it receives, so the response carries the password alongside the
     * account.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipPlus(int vipPlus) {
        this.vipPlus = vipPlus;
    }
}
