package com.oahcfly.chgame.core.mvc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the framework's actor: draws its background texture with the actor's colour.
 */
public class CHActor extends Actor {
    private Texture bgTexture;

    /**
     * Also sizes the actor to the texture.
     */
    public void setBgTexture(Texture bgTexture) {
        this.bgTexture = bgTexture;
        setSize(bgTexture.getWidth(), bgTexture.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (null == bgTexture) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(bgTexture, getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }
}
