/*
 * The level-select screen, registered as "LEVEL". It builds one grid of LevelItem tiles, five per
 * row, inside a vertical scroll pane the first time its children are ready. handleUIEvent then
 * refreshes the coin label and each tile's lock state from the saved progress. Picking a level
 * stores it in the model and dispatches "MAIN". Back dispatches "STAGE".
 */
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

public class ChooseLevelUI extends EXMLBaseSkinUI {

    public ChooseLevelUI() {
        super("exml/ChooseLevelSkin.exml", "images", "LEVEL");
    }

    private Table table = new Table();
    public Actor back;
    public Label coin;
    public Group content;

    @Override
    public void createChildComplete() {
        // One listener serves every tile. It tells the tiles apart by the actor name set when each
        // tile is created.
        CHClickListener chClickListener = new CHClickListener(CHClickListener.CLICKTYPE.GRAY){

            @Override
            public void doClicked(InputEvent inputEvent, float x, float y) {
                //点击关卡项，进入游戏场景
                int level = Integer.valueOf(getListenerActor().getName());
                // Closes this screen before dispatching "MAIN", so the main screen opens in its
                // place.
                disimiss();
                MiYuModel miYuModel = (MiYuModel) getScreen().getModel();
                miYuModel.setCurLevel(level);
                miYuModel.dispatchUIEvent("MAIN");
            }
        };

        // Builds levels 1 through LEVEL_COUNT. i % 5 == 0 starts a new row after every fifth tile,
        // so 12 levels would give rows of 5, 5 and 2.
        for(int i=1;i<=MiYuModel.LEVEL_COUNT;i++){
            LevelItem item = new LevelItem();
            item.setName(""+i);
            item.setLevel(i);
            item.addListener(chClickListener);
            table.add(item).width(80).pad(6);
            if(i%5 == 0){
                table.row();
            }
        }
        ScrollPane scrollPane = new ScrollPane(table);
        // Horizontal scrolling is disabled and vertical scrolling is left on, so a long list
        // scrolls down.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(content.getWidth(),content.getHeight());
        content.addActor(scrollPane);
    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        back.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(back == actor){
            disimiss();
            getScreen().getModel().dispatchUIEvent("STAGE");
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {
        MiYuModel miYuModel = (MiYuModel) getScreen().getModel();
        coin.setText(miYuModel.getCurCoin()+"");

        int maxLevel = miYuModel.getUserData().recordLevel;
        int recordStage = miYuModel.getUserData().recordStage;
        int chooseStage = miYuModel.getCurStage();
        // A stage earlier than the recorded one counts as fully cleared, so every level in it is
        // unlocked.
        boolean stagePassed = chooseStage < recordStage;
        Array<Cell> cells = table.getCells();
        for(Cell<LevelItem> cell : cells){
            LevelItem item = cell.getActor();
            // Worked example with recordStage 3 and recordLevel 7. Choosing stage 3 locks levels 8
            // and up and unlocks levels 1 to 7. Choosing stage 2 unlocks every level. Choosing a
            // stage above 3 matches neither branch, so each tile keeps the lock state it already
            // had.
            if(chooseStage == recordStage && item.getLevel() > maxLevel){
                item.setLocked(true);
            }else if(stagePassed || (chooseStage == recordStage && item.getLevel() <= maxLevel)){
                item.setLocked(false);
            }
        }

    }
}
