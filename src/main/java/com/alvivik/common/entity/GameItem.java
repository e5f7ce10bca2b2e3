/*
 * Holds one game entry's data (names per language, packages, icon, tips, player count, id, IM
 * address and port, ad flags) as a mutable bean with plain getters and setters. The only computed
 * value is getName, which resolves the display name from gameNames using the current language and
 * falls back to English.
 */
package com.alvivik.common.entity;

import com.alvivik.common.utils.CommonHelper;

import java.util.List;
import java.util.Map;

public class GameItem {
    private boolean isAd;
    /**
     * adUid is stored independently of isAd; no setter links the two.
     */
    private String iconUrl, adUid;
    private List<String> gamePackages;
    /**
     * Language code to game name; getName reads it, so it must be set before getName is called.
     */
    private Map<String, String> gameNames;
    private String tips;
    private int players;
    private int gameId;
    private String imAddress;
    private short imPort;
    private int iconResId;

    public String getAdUid() {
        return adUid;
    }

    public int getGameId() {
        return gameId;
    }

    public Map<String, String> getGameNames() {
        return gameNames;
    }

    public List<String> getGamePackages() {
        return gamePackages;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImAddress() {
        return imAddress;
    }

    public short getImPort() {
        return imPort;
    }

    public String getName() {
        // The map is keyed by the code CommonHelper.getPureLanguage returns; for example, if it
        // returns "fr" and there is no "fr" entry, the lookup yields null.
        String language = CommonHelper.getPureLanguage();
        String gamename = gameNames.get(language);
        // Falls back to the "en" entry; if that is also absent, getName returns null.
        if(gamename == null){
            gamename = gameNames.get("en");//没有当前语言的名称时使用英文名
        }
        return gamename;
    }

    public int getPlayers() {
        return players;
    }

    public String getTips() {
        return tips;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setAdUid(String adUid) {
        this.adUid = adUid;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Keeps the given map reference as is, so later changes to that map show up in getName.
     */
    public void setGameNames(Map<String, String> gameNames) {
        this.gameNames = gameNames;
    }

    public void setGamePackages(List<String> gamePackages) {
        this.gamePackages = gamePackages;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImAddress(final String imAddress) {
        this.imAddress = imAddress;
    }

    public void setImPort(short imPort) {
        this.imPort = imPort;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
