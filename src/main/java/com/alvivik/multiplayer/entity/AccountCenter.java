/*
 * Holds the signed-in account as one shared instance whose ObservableField members data binding
 * can watch. updateAccount copies a LoginResponse into that instance, creating it if needed, marks
 * it logged in, then putAccountInfo turns the whole instance into Gson JSON and hands it to
 * AccountStore. logout saves an empty string and drops the instance. isLogin only checks whether
 * an instance exists. Defaults for nickName and detail come from string resources when the object
 * is built, so App.getContext() must already be usable.
 */
package com.alvivik.multiplayer.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.utils.AccountStore;
import com.alvivik.multiplayer.web.response.LoginResponse;

public class AccountCenter extends BaseObservable {
    /**
     * The shared instance; null is the logged-out state that isLogin and putAccountInfo test for.
     */
    private static AccountCenter instance = null ;
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<Long> userId = new ObservableField<>((long)0);
    public ObservableField<String> token = new ObservableField<>("");
    public ObservableField<String> nickName = new ObservableField<>(App.getContext().getResources().getString(R.string.more_fragment_visitor));
    public ObservableField<String> picUrl = new ObservableField<>("");
    public ObservableField<Integer> sex = new ObservableField<>(0);
    /**
     * The detail default formats more_fragment_details with the more_fragment_no_details text as
     * its argument.
     */
    public ObservableField<String> detail = new ObservableField<>(App.getContext().getResources().getString(R.string.more_fragment_details,
            App.getContext().getResources().getString(R.string.more_fragment_no_details)));
    public ObservableField<String> birthday = new ObservableField<>("");
    public ObservableField<Boolean> login = new ObservableField<>(false);
    public ObservableField<Long> diamonds = new ObservableField<>((long)0);
    public ObservableField<Integer> vipCount = new ObservableField<>((int)0);
    public ObservableField<Integer> vipPlusCount = new ObservableField<>((int)0);



    /**
     * Only delegates to AccountStore.loadAccountInfo; this method neither reads nor assigns
     * instance itself.
     */
    public static void getAccountInfo(){
        AccountStore.getInstance().loadAccountInfo();
    }

    /**
     * Logged-in status comes from the instance existing, not from the login field, so any call to
     * newInstance() makes this true even before updateAccount runs.
     */
    public static boolean isLogin(){
        return instance != null;
    }

    /**
     * Does nothing when no instance exists; otherwise it stores an empty string before clearing
     * the instance, and the old object's fields are left as they were.
     */
    public static void logout(){
        if(instance != null){
            AccountStore.getInstance().saveAccountInfo("");
            AccountCenter.setInstance(null);
        }
    };

    /**
     * Creates the instance on first call and returns that same object after; a caller therefore
     * logs the app in as far as isLogin is concerned.
     */
    public static AccountCenter newInstance(){
        if(instance == null)
            instance = new AccountCenter();
        return instance;
    }

    /**
     * Synchronized on the class; with an instance it stores Gson's JSON of its fields, and without
     * one it stores null, unlike logout, which stores "".
     */
    public static synchronized void putAccountInfo(){
        if(instance != null){
            Gson gson = new Gson();
            AccountStore.getInstance().saveAccountInfo(gson.toJson(instance));
        }else{
            AccountStore.getInstance().saveAccountInfo(null);
        }

    }

    public boolean isPrivilUser(){

        // True when either count is non-zero, for example vipCount 0 and vipPlusCount 2 gives
        // true; both fields start at 0, so get() never unboxes null unless a setter stores one.
        return (vipPlusCount.get() != 0) || (vipCount.get() != 0);
    }

    public static void setInstance(AccountCenter instance){
        AccountCenter.instance = instance;
    }

    /**
     * Null strings from the response become "" except picUrl, which becomes "nil"; diamonds,
     * birthday and detail keep their previous values.
     */
    public static void  updateAccount(LoginResponse response){
            if(instance == null){
                instance = AccountCenter.newInstance();
            }
            instance.setNickName((response.getNickName() == null)? "" : response.getNickName());
            instance.setUserId(response.getUserId());
            instance.setToken((response.getAccessToken() == null)? "" : response.getAccessToken());
            instance.setLogin(true);

            instance.setAccount((response.getAccount() == null)? "" : response.getAccount());
            instance.setVipCount(response.getVip());
            instance.setVipPlusCount(response.getVipPlus());
            instance.setSex(response.getSex());
            instance.setPicUrl((response.getPicUrl() == null)? "nil" : response.getPicUrl());
            // Runs after every setter so the stored JSON carries the values just copied in.
            putAccountInfo();
    }

    /**
     * Each setter wraps ObservableField.set, which notifies bound views when the value changes.
     */
    public void setAccount(String account) {
        this.account.set(account);
    }

    public void setBirthday(String birthday) {
        this.birthday.set(birthday);
    }

    public void setDetail(String detail) {
        this.detail.set(detail);
    }

    public void setDiamonds(long diamonds) {
        this.diamonds.set(diamonds);
    }

    public void setLogin(boolean login) {
        this.login.set(login);
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl.set(picUrl);
    }

    public void setSex(int sex) {
        this.sex.set(sex);
    }

    public void setToken(String token) {
        this.token.set(token);
    }

    public void setUserId(long userId) {
        this.userId.set(userId);
    }

    public void setVipCount(int vipCount) {
        this.vipCount.set(vipCount);
    }

    public void setVipPlusCount(int vipPlusCount) {
        this.vipPlusCount.set(vipPlusCount);
    }
}
