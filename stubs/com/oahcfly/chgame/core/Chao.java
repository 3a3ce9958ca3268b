package com.oahcfly.chgame.core;

/**
 * Stand-in for the framework's global access point: holds the running game.
 */
public class Chao {
    public static CHGame game;
}
