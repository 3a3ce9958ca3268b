/*
 * Holds the player's position and saved progress. The current stage and level start at 1 and 1 and
 * live only in memory. The record stage, record level and coins are loaded from the "miyu"
 * Preferences, defaulting to 1, 1 and 1000. Every change to those three goes through save, which
 * writes all of them and flushes. passLevel advances the position and can raise the record.
 * getCurMiYuData turns the position into a riddle through GlobalDataCenter.
 */
package com.quaririo.game.miyu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.oahcfly.chgame.core.mvc.CHModel;
import com.quaririo.game.miyu.data.GlobalDataCenter;
import com.quaririo.game.miyu.data.MiYuData;
import com.quaririo.game.miyu.data.UserData;

/**
 * The game's model: the current stage and level, and the progress and coins kept in Preferences.
 */
public class MiYuModel extends CHModel {
    public static final int STAGE_COUNT = 12;
    public static final int LEVEL_COUNT = 50;

    /**
     * The Preferences are fetched when the model is constructed, so Gdx.app must already be
     * running before a MiYuModel is created.
     */
    private final Preferences preferences = Gdx.app.getPreferences("miyu");
    private final UserData userData = new UserData();
    private int curStage = 1;
    private int curLevel = 1;

    public MiYuModel() {
        userData.recordStage = preferences.getInteger("recordStage", 1);
        userData.recordLevel = preferences.getInteger("recordLevel", 1);
        userData.coin = preferences.getInteger("coin", 1000);
    }

    /**
     * Moves to the next level, after the last level to the next stage's first; the last level of
     * the last stage stays. The record moves only forwards.
     */
    public void passLevel() {
        if (curLevel < LEVEL_COUNT) {
            curLevel++;
        } else if (curStage < STAGE_COUNT) {
            curStage++;
            curLevel = 1;
        }
        // Compares the stage first and looks at the level only when the stages are equal. With a
        // record of 3/10, moving to 2/1 or 3/8 leaves the record alone, and moving to 3/11 raises
        // it. Save runs only when the record rises.
        if (curStage > userData.recordStage || (curStage == userData.recordStage && curLevel > userData.recordLevel)) {
            userData.recordStage = curStage;
            userData.recordLevel = curLevel;
            save();
        }
    }

    /**
     * Subtracts and saves at once, so spent coins survive a restart even if the level is never
     * passed.
     */
    public void reduceCoin(int coin) {
        userData.coin -= coin;
        save();
    }

    private void save() {
        preferences.putInteger("recordStage", userData.recordStage);
        preferences.putInteger("recordLevel", userData.recordLevel);
        preferences.putInteger("coin", userData.coin);
        preferences.flush();
    }

    public MiYuData getCurMiYuData() {
        return GlobalDataCenter.instance().getMiYuData(curStage, curLevel);
    }

    public UserData getUserData() {
        return userData;
    }

    public int getCurCoin() {
        return userData.coin;
    }

    public int getCurStage() {
        return curStage;
    }

    /**
     * Neither setter checks its value against the ranges or the record.
     */
    public void setCurStage(int curStage) {
        this.curStage = curStage;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }
}
