/*
 * A dialog, registered as "PASS", that appears after a correct answer that stays within the same
 * stage. Next closes it and dispatches "MAIN", whose handleUIEvent builds the next round.
 * handleUIEvent here does nothing, so passText keeps the text from the skin.
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;

import java.util.HashMap;

/**
 * 答案正确后的过关界面
 */
public class PassLevelUI extends EXMLBaseSkinUI {
    public Label passText;
    public Actor next;

    public PassLevelUI() {
        super("exml/PassLevelSkin.exml", "images", "PASS");
    }

    @Override
    public void createChildComplete() {

    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        next.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(actor == next){
            // Closes this dialog before the main screen is asked to rebuild for the new level.
            disimiss();
            //进入下一关卡
            getScreen().getModel().dispatchUIEvent("MAIN");
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {

    }
}
