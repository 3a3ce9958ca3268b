/*
 * A scene2d actor for one level tile. It draws its background and, on top, either a centered lock
 * image or a centered "Lv<n>" label, never both. setLevel loads the background and label.
 * setLocked switches between the two states and turns touch off or on.
 */
package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.freefont.FreeLabel;
import com.oahcfly.chgame.core.mvc.CHActor;

/**
 * 每级关卡一个Item
 */
public class LevelItem extends CHActor {
    private int level;
    private Texture lockTexture;
    private FreeLabel freeLabel;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        setBgTexture(Chao.game.getTexture("images/photoBg.png"));
        // Creating the label here means a new tile looks unlocked until setLocked(true) is called.
        freeLabel = FreeFont.getLabel(Color.BLACK,"Lv"+level);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(null != lockTexture){
            batch.draw(lockTexture, this.getX(Align.center) - lockTexture.getWidth()/2,
                    this.getY(Align.center) - lockTexture.getHeight()/2);
        }
        if(null != freeLabel){
            // The label is re-centered on every draw, so it follows the actor if the table moves
            // or resizes it.
            freeLabel.setPosition(this.getX(Align.center) - freeLabel.getWidth()/2,
                    this.getY(Align.center) - freeLabel.getHeight()/2);
            freeLabel.draw(batch,parentAlpha);
        }
    }

    /**
     * 设置为锁定状态
     * @param lock    true为锁状态
     */
    public void setLocked(boolean lock){
        if(lock){
            // Dropping the label means a locked tile shows only the lock image, not its level
            // text.
            freeLabel = null;
            lockTexture = Chao.game.getTexture("images/photoBgLock.png");
        }else{
            lockTexture = null;
            // The label is rebuilt from the stored level, so setLevel must come before an unlock
            // for the text to be right.
            freeLabel = FreeFont.getLabel(Color.BLACK,"Lv"+level);
        }
        // A locked tile ignores touches, so the level's click listener cannot fire.
        this.setTouchable(lock ? Touchable.disabled : Touchable.enabled);
    }
}
