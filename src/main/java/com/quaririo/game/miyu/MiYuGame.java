/*
 * Builds one screen around a new MiYuModel, registers seven skinned UIs on it, makes it the
 * current screen, and then dispatches "START" through the model so that the start UI is put on the
 * stage first.
 */
package com.quaririo.game.miyu;

import com.oahcfly.chgame.core.CHGame;
import com.oahcfly.chgame.core.listener.CHThirdListener;
import com.oahcfly.chgame.core.mvc.CHScreen;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;
import com.quaririo.game.miyu.ui.*;

/**
 * 猜谜语游戏：一个界面，七个UI，从开始界面进入
 */
public class MiYuGame extends CHGame {

    public MiYuGame(CHThirdListener thirdListener) {
        super(thirdListener);
    }

    @Override
    public void create() {
        CHScreen screen = new CHScreen(new MiYuModel());
        // Each UI passes its key to its superclass constructor, for example "START" for StartUI
        // and "UPGRADE" for UpgradeUI. dispatchUIEvent and the tests later look UIs up by these
        // keys.
        EXMLBaseSkinUI[] uis = {new StartUI(), new ChooseStageUI(), new ChooseLevelUI(), new MainUI(),
                new PassLevelUI(), new BuyTipUI(), new UpgradeUI()};
        for(EXMLBaseSkinUI ui : uis){
            screen.registerUI(ui);
        }
        setScreen(screen);
        screen.getModel().dispatchUIEvent("START");
    }
}
