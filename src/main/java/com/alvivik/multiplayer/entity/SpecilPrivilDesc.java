/*
 * Builds and caches two lists of PrivilItem, one per privilege tier, inside one lazily created
 * shared instance. Each list is filled from string resources on its first request and returned as
 * the same list object on every later call.
 */
package com.alvivik.multiplayer.entity;

import android.content.Context;

import com.alvivik.multiplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权描述信息列表
 */
public class SpecilPrivilDesc{
    /**
     * Inner (non-static) class, so each item belongs to an enclosing SpecilPrivilDesc; its
     * constructor is package-private, and every item built here gets imgResId 0.
     */
    public class PrivilItem
    {
        public String desc;
        public int imgResId;

        PrivilItem(String desc, int imgResId){
            this.desc = desc;
            this.imgResId = imgResId;
        }
    }

    private static SpecilPrivilDesc instance = null;
    private List<PrivilItem> vipInfo = new ArrayList<>();
    private List<PrivilItem> vipPlusInfo = new ArrayList<>();

    /**
     * Created on first call and reused after; there is no locking.
     */
    public static SpecilPrivilDesc getInstance(){
        if(instance == null)
            instance = new SpecilPrivilDesc();
        return instance;
    }

    /**
     * Fills only when empty, so the Context of the first call fixes the texts; later calls return
     * the cached strings whatever Context or locale they pass. The list itself is returned, so
     * changes by callers persist.
     */
    public List<PrivilItem> getVipInfo(Context context){
       if(vipInfo.isEmpty()){
           vipInfo.add(new PrivilItem(context.getString(R.string.privil_noad),0));
           vipInfo.add(new PrivilItem(context.getString(R.string.privil_enter_full_room),0));
           vipInfo.add(new PrivilItem(context.getString(R.string.privil_can_update_userinfo),0));
           vipInfo.add(new PrivilItem(context.getString(R.string.privil_Talk_in_app),0));
        }
        return vipInfo;
    }

    /**
     * Same four entries as the vip list plus privil_create_long_server, five in all.
     */
    public List<PrivilItem> getVipPlusInfo(Context context){
        if(vipPlusInfo.isEmpty()){
            vipPlusInfo.add(new PrivilItem(context.getString(R.string.privil_noad),0));
            vipPlusInfo.add(new PrivilItem(context.getString(R.string.privil_enter_full_room),0));
            vipPlusInfo.add(new PrivilItem(context.getString(R.string.privil_can_update_userinfo),0));
            vipPlusInfo.add(new PrivilItem(context.getString(R.string.privil_Talk_in_app),0));
            vipPlusInfo.add(new PrivilItem(context.getString(R.string.privil_create_long_server),0));
        }
        return vipPlusInfo;
    }
}
