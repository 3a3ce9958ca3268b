/*
 * One letter tile. setWordText gives it the word.png background and a black label on the free
 * font, and draw centres that label over the background on every frame.
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.freefont.FreeLabel;
import com.oahcfly.chgame.core.mvc.CHActor;

/**
 * 一个字块；答案格是只有背景的WordItem
 */
public class WordItem extends CHActor {
    private String wordText;
    private FreeLabel freeLabel;

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
        // The texture comes through the game's cache. Each call builds a new label that replaces
        // the old one.
        setBgTexture(Chao.game.getTexture("images/word.png"));
        freeLabel = FreeFont.getLabel(Color.BLACK, wordText);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(null != freeLabel){
            // The position is recomputed on every draw, so the letter follows the tile while
            // actions move it.
            freeLabel.setPosition(this.getX(Align.center) - freeLabel.getWidth()/2,
                    this.getY(Align.center) - freeLabel.getHeight()/2);
            // The tile's own alpha is multiplied in, so fade actions on the tile also fade its
            // letter.
            freeLabel.draw(batch, parentAlpha * getColor().a);
        }
    }
}
