/*
 * Loads the game catalogue from the games.json asset once into a map keyed by game id, in file
 * order, and serves it through a lazily made singleton. Callers select the current game by id,
 * merge server player counts into the same GameItem objects, and launch a game by finding which of
 * its package names is installed. An IM server given by a system property is written into every
 * game at load time, so later readers see only the override.
 */
package com.alvivik.common.utils;

import android.content.Context;
import android.content.Intent;

import com.alvivik.common.base.app.BaseApplication;
import com.alvivik.common.entity.GameItem;
import com.alvivik.common.entity.GamePlayers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The supported games, read from assets/games.json, and the game the user selected. When the
 * system property multiplayer.im (host:port) is set, every game uses that IM server.
 */
public class SupportGameManager {
    private static SupportGameManager instance;

    /**
     * LinkedHashMap keeps the asset's order for getGameList; a repeated gameId keeps its first
     * position but holds the later entry's object.
     */
    private final Map<Integer, GameItem> games = new LinkedHashMap<>();
    private GameItem selectGame;

    private SupportGameManager(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("games.json"), "UTF-8")) {
            List<GameItem> list = new Gson().fromJson(reader, new TypeToken<List<GameItem>>() {}.getType());
            for (GameItem game : list) {
                games.put(game.getGameId(), game);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String im = System.getProperty("multiplayer.im");
        if (im != null && !im.isEmpty()) {
            // The port is whatever follows the last colon, so "host:5222" gives address "host" and
            // port 5222, cast to short for setImPort.
            int colon = im.lastIndexOf(':');
            for (GameItem game : games.values()) {
                game.setImAddress(im.substring(0, colon));
                game.setImPort((short) Integer.parseInt(im.substring(colon + 1)));
            }
        }
    }

    /**
     * Synchronized so concurrent first calls build a single instance; BaseApplication.getContext
     * must already return a context at that point.
     */
    public static synchronized SupportGameManager getInstance() {
        if (instance == null) {
            instance = new SupportGameManager(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * The live map, not a copy, so changes made through it change the catalogue itself.
     */
    public Map<Integer, GameItem> getAllGames() {
        return games;
    }

    public List<GameItem> getGameList() {
        // A new list in catalogue order, though it holds the same GameItem objects as the map.
        return new ArrayList<>(games.values());
    }

    public GameItem getGame(int gameId) {
        return games.get(gameId);
    }

    /**
     * The selected game, or null before one is selected.
     */
    public GameItem getCurretGame() {
        return selectGame;
    }

    public void setSelectGame(int gameId) {
        // An unknown id sets the selection to null.
        selectGame = games.get(gameId);
    }

    public int getMaxGameId() {
        // Starts from 0, so an empty catalogue gives 0, and ids 1, 4 and 2 give 4.
        int max = 0;
        for (int gameId : games.keySet()) {
            max = Math.max(max, gameId);
        }
        return max;
    }

    public void updateGamePlayers(List<GamePlayers> players) {
        if (players == null) {
            return;
        }
        for (GamePlayers p : players) {
            // Entries for ids outside the catalogue are skipped; the count is written onto the
            // shared GameItem, so every holder of that object sees it.
            GameItem game = games.get(p.gameId);
            if (game != null) {
                game.setPlayers(p.players);
            }
        }
    }

    /**
     * The game's first package name, the one its store page uses.
     */
    public String getGamePackageName(int gameId) {
        // Needs a known gameId with at least one package, since both the map lookup and get(0) are
        // used unchecked.
        return games.get(gameId).getGamePackages().get(0);
    }

    /**
     * The first of the game's packages installed here, else its first package name.
     */
    public String getSelectGamePacketName(Context context, int gameId) {
        // Packages are tried in their listed order, so the earliest installed one wins.
        for (String packageName : games.get(gameId).getGamePackages()) {
            if (CommonHelper.isAvilible(context, packageName)) {
                return packageName;
            }
        }
        return getGamePackageName(gameId);
    }

    /**
     * Launches the installed game; false when it is not installed.
     */
    public boolean startSelectGame(Context context, int gameId) {
        // getLaunchIntentForPackage answers null for a package that is missing or has no launcher
        // activity, which also covers the fallback name when nothing is installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(getSelectGamePacketName(context, gameId));
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
