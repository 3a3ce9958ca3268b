package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;
import com.quaririo.game.miyu.MiYuModel;

import java.util.HashMap;

/**
 * The stage-select screen, registered as "STAGE". It builds a two-column grid of StageItem tiles
 * in a vertical scroll pane once. handleUIEvent refreshes the coin label and locks every stage
 * above the recorded one. Picking a stage stores it in the model and dispatches "LEVEL". Back
 * dispatches "START".
 */
public class ChooseStageUI extends EXMLBaseSkinUI{

    public ChooseStageUI() {
        super("exml/ChooseStageSkin.exml", "images", "STAGE");
    }

    public Actor back;
    public Label coin;
    public Group list;
    private Table table = new Table();

    @Override
    public void createChildComplete() {
        CHClickListener chClickListener = new CHClickListener(CHClickListener.CLICKTYPE.GRAY){

            @Override
            public void doClicked(InputEvent inputEvent, float x, float y) {
                disimiss();
                //进入当前关卡级别选择场景
                int stageNum = Integer.valueOf(getListenerActor().getName());
                MiYuModel miYuModel = (MiYuModel) getModel();
                miYuModel.setCurStage(stageNum);
                miYuModel.dispatchUIEvent("LEVEL");
            }
        };
        //左右2列，竖向滚动
        for(int i=1;i<=MiYuModel.STAGE_COUNT;i++){
            StageItem item = new StageItem();
            item.setName(""+i);
            item.setStageNum(i);
            item.addListener(chClickListener);

            table.add(item).pad(5).center();
            // i % 2 == 0 ends a row after every even-numbered tile. Five stages would give rows of
            // 2, 2 and 1.
            if(i % 2 == 0){
                table.row();
            }
        }
        ScrollPane scrollPane = new ScrollPane(table);
        // The pane takes the size of the list group from the skin, so its content scrolls inside
        // that area.
        scrollPane.setSize(list.getWidth(), list.getHeight());
        scrollPane.setScrollingDisabled(true, false);
        list.addActor(scrollPane);
    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        back.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(back == actor){
            disimiss();
            getScreen().getModel().dispatchUIEvent("START");
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> dataMap) {
        MiYuModel miYuModel = (MiYuModel) getScreen().getModel();
        coin.setText(miYuModel.getCurCoin()+"");

        int maxStage = miYuModel.getUserData().recordStage;

        Array<Cell> cells = table.getCells();
        // The raw cell array is read as StageItem cells. This works because createChildComplete
        // only adds StageItem tiles to this table.
        for(Cell<StageItem> cell : cells){
            StageItem item = cell.getActor();
            // With recordStage 2, stages 1 and 2 are unlocked and stage 3 and up are locked. A
            // locked tile also stops taking touches, so its click listener does not fire.
            if(item.getStageNum() > maxStage){
                item.setLocked(true);
            }else{
                item.setLocked(false);
            }
        }
    }
}
