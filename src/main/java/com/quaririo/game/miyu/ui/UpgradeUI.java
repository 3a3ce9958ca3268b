/*
 * The screen shown under the key "UPGRADE". Its next actor removes this UI and dispatches "MAIN".
 * By then passLevel has already moved the model to the new stage's first level, so the main UI
 * shows that level.
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;

import java.util.HashMap;

/**
 * 进入下一级别的界面
 */
public class UpgradeUI extends EXMLBaseSkinUI {
    /**
     * Must be set before addClickListener, which uses it without a null check.
     */
    public Actor next;

    public UpgradeUI() {
        super("exml/UpgradeSkin.exml", "images", "UPGRADE");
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
            disimiss();
            getModel().dispatchUIEvent("MAIN");
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {

    }
}
