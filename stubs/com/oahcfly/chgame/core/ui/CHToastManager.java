package com.oahcfly.chgame.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.mvc.CHScreen;

/**
 * Stand-in for the framework's toasts: a short message in the middle of the current screen.
 */
public class CHToastManager {

    public static void showTipAtCenter(String text) {
        Stage stage = ((CHScreen) Chao.game.getScreen()).getStage();
        Label label = FreeFont.getLabel(Color.WHITE, text);
        label.setPosition((stage.getWidth() - label.getWidth()) / 2, (stage.getHeight() - label.getHeight()) / 2);
        label.setTouchable(Touchable.disabled);
        label.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(1), Actions.removeActor()));
        stage.addActor(label);
    }
}
