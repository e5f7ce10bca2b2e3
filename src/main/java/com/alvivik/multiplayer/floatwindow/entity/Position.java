/*
 * Mutable pair of float screen coordinates whose toString is the form that gets stored.
 */
package com.alvivik.multiplayer.floatwindow.entity;

/**
 * A float icon position, stored by PrefsHelper as its toString, e.g. "12.0,34.0".
 */
public class Position {
    public float x;
    public float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
