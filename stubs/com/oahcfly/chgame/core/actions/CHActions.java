package com.oahcfly.chgame.core.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Stand-in for the framework's ready-made actions.
 */
public class CHActions {

    /**
     * Fades out and in again, count times; -1 repeats forever.
     */
    public static Action createAutoTwinkleAction(float duration, int count) {
        return Actions.repeat(count, Actions.sequence(Actions.fadeOut(duration / 2), Actions.fadeIn(duration / 2)));
    }
}
