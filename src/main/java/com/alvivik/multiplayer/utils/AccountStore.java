/*
 * Keeps the account as one JSON string in shared storage and restores it into the AccountCenter
 * singleton. saveAccountInfo writes the text as given. loadAccountInfo reads it back, parses it
 * with Gson and installs the result. When nothing is stored or parsing fails, it installs null,
 * and the code treats that as not logged in.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.entity.AccountCenter;

/**
 * 处理本地存储相关工作
 */
public class AccountStore {
    private static AccountStore instance = null;

    private Context context;

    private AccountStore(Context context) {
        this.context = context;
    }

    /**
     * Created lazily from the application context on first use, so App must already be able to
     * supply its context.
     */
    public static AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore(App.getContext());
        }
        return instance;
    }

    /**
     * 保存用户账户信息
     *
     * @param accountJson 用户信息Json字符串
     */
    public void saveAccountInfo(String accountJson) {
        // Overwrites any earlier value under the same store name and key that loadAccountInfo
        // reads back.
        SharedUtils.putString(context, "account", "account.info", accountJson);
    }

    /**
     * 读取用户账户信息，并设置到 AccountCenter
     */
    public void loadAccountInfo() {
        String accountJson = SharedUtils.getString(context, "account", "account.info", null);

        if(accountJson != null) {
            try {
                TypeToken<AccountCenter> type = new TypeToken<AccountCenter>(){};
                AccountCenter accountCenter = new Gson().fromJson(accountJson, type.getType());
                AccountCenter.setInstance(accountCenter);
            } catch (Exception e) { // 账号信息解析失败，当作是用户尚未登录
                AccountCenter.setInstance(null);
                e.printStackTrace();
            }
        } else { // 本地没有存放用户信息
            AccountCenter.setInstance(null);
        }
    }
}
