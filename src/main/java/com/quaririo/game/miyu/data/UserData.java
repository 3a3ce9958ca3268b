package com.quaririo.game.miyu.data;

/**
 * The saved progress: the highest open stage and level, and the coins.
 */
public class UserData {
    public int recordStage;
    public int recordLevel;
    public int coin;
}
