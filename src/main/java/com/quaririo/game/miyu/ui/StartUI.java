/*
 * The start screen, skinned from StartSkin.exml under the key "START". Clicking its start actor
 * removes this UI and asks the model to show "STAGE".
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;

import java.util.HashMap;

/**
 * 开始界面
 */
public class StartUI extends EXMLBaseSkinUI {
    /**
     * Must be set before addClickListener runs, which uses it without a null check.
     */
    public Actor start;

    public StartUI() {
        super("exml/StartSkin.exml", "images", "START");
    }

    @Override
    public void createChildComplete() {

    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        start.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(actor == start){
            // Removed before the next UI is dispatched. The jobs test checks that the start UI has
            // no stage afterwards.
            disimiss();
            getModel().dispatchUIEvent("STAGE");
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {

    }
}
