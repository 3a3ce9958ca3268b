package com.oahcfly.chgame.core.mvc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;

import java.util.HashMap;

/**
 * Stand-in for the framework's screen: one 480 x 800 stage, its model and the UIs by key.
 */
public class CHScreen extends ScreenAdapter {
    private final Stage stage = new Stage(new FitViewport(480, 800));
    private final CHModel model;
    private final HashMap<String, EXMLBaseSkinUI> baseSkinUIMap = new HashMap<>();

    public CHScreen(CHModel model) {
        this.model = model;
        model.setScreen(this);
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Builds the UI from its skin and keeps it under its key.
     */
    public void registerUI(EXMLBaseSkinUI ui) {
        ui.build(this);
        baseSkinUIMap.put(ui.getKey(), ui);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    public CHModel getModel() {
        return model;
    }

    public HashMap<String, EXMLBaseSkinUI> getBaseSkinUIMap() {
        return baseSkinUIMap;
    }
}
