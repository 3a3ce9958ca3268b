package com.oahcfly.chgame.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.oahcfly.chgame.core.listener.CHThirdListener;

import java.util.HashMap;

/**
 * Stand-in for the framework's game: caches textures and holds the share/ad service that the
 * launcher hands in.
 */
public abstract class CHGame extends Game {
    private final HashMap<String, Texture> textureMap = new HashMap<>();
    private final CHThirdListener thirdListener;

    public CHGame(CHThirdListener thirdListener) {
        this.thirdListener = thirdListener;
        Chao.game = this;
    }

    /**
     * Loads the internal file once, then returns the cached texture.
     */
    public Texture getTexture(String path) {
        return textureMap.computeIfAbsent(path, p -> new Texture(Gdx.files.internal(p)));
    }

    public Drawable getDrawable(String path) {
        return new TextureRegionDrawable(getTexture(path));
    }

    public CHThirdListener getThirdListener() {
        return thirdListener;
    }
}
