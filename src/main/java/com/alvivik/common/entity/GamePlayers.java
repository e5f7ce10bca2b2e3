/*
 * Pairs a game id with its player count in public mutable fields.
 */
package com.alvivik.common.entity;

public class GamePlayers {
    public int gameId;
    public int players;
}
