/*
 * A confirmation dialog, loaded from exml/TipSkin.exml under the key "TIP", that shows the "msg"
 * text it receives in handleUIEvent. Clicking yes spends 400 coins and makes the "MAIN" UI flash
 * the answer words. If the player has fewer than 400 coins, yes shows a toast instead. Both
 * buttons close the dialog.
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.core.ui.CHToastManager;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;
import com.quaririo.game.miyu.MiYuModel;

import java.util.HashMap;

/**
 * Tip弹窗
 */
public class BuyTipUI extends EXMLBaseSkinUI{
    public BuyTipUI() {
        super("exml/TipSkin.exml","images","TIP");
    }

    public Button no;
    public Button yes;
    public Label ccontent;

    @Override
    public void createChildComplete() {

    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        yes.addListener(chClickListener);
        no.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(actor == no){
            disimiss();
        }else if(actor == yes){
            //扣除400金币，显示答案，关闭弹窗
            MiYuModel miYuModel = (MiYuModel)getModel();
            // The coin check and the deduction both use 400, which matches the price shown in the
            // message MainUI sends. A player with exactly 400 coins can still buy.
            if(miYuModel.getCurCoin() >= 400){
                miYuModel.reduceCoin(400);
                // Looks up the UI registered under "MAIN" and casts it, so the main screen must
                // already exist. showAnswers also re-reads the coin count, so the label shows the
                // balance after the deduction.
                MainUI mainUI = (MainUI) getScreen().getBaseSkinUIMap().get("MAIN");
                mainUI.showAnswers();
            }else{
                CHToastManager.showTipAtCenter("金币不足，无法使用提示！");
            }
            // Closes the dialog on both paths, whether the purchase went through or was refused.
            disimiss();
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {
        String msgContent = data.get("msg");
        // MainUI makes the same call with its riddle text. Here the text reaches the shared
        // FreeFont bitmap font before it is set on the label.
        FreeFont.getBitmapFont().appendText(msgContent);
        ccontent.setText(msgContent);
    }
}
