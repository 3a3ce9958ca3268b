package com.oahcfly.chgame.core.mvc;

import com.oahcfly.chgame.core.data.CHUIData;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;

import java.util.HashMap;

/**
 * Stand-in for the framework's model: shows the UIs of its screen by key.
 */
public class CHModel {
    private CHScreen screen;

    void setScreen(CHScreen screen) {
        this.screen = screen;
    }

    public void dispatchUIEvent(String key) {
        dispatchUIEvent(new CHUIData(key, new HashMap<>()));
    }

    /**
     * Puts the UI of the key on top of the stage (one already shown is brought to the front), then
     * hands it the data.
     */
    public void dispatchUIEvent(CHUIData uiData) {
        EXMLBaseSkinUI ui = screen.getBaseSkinUIMap().get(uiData.key);
        screen.getStage().addActor(ui);
        ui.handleUIEvent(uiData.data);
    }
}
