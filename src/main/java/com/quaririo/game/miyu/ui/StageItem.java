package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.mvc.CHActor;

/**
 * A scene2d actor for one stage tile. It draws a rank background, the stage's head image scaled to
 * 80%, its name image scaled to 60%, and an optional lock badge near the lower right. setStageNum
 * loads the per-stage textures. setLocked adds or removes the badge and turns touch off or on.
 */
public class StageItem extends CHActor {

    private Texture headTexture;
    private Texture nameTexture;
    private Texture lockTexture;

    private int stageNum;

    public int getStageNum(){
        return stageNum;
    }

    /**
     * Returns this so calls can be chained. The head and name paths match the ones MainUI uses for
     * the same stage.
     */
    public StageItem setStageNum(int stage){
        stageNum = stage;
        this.setBgTexture(Chao.game.getTexture("images/miyuRankBg.png"));
        headTexture = Chao.game.getTexture(String.format("images/level%d.png",stageNum));
        nameTexture = Chao.game.getTexture(String.format("images/levelname%d.png",stageNum));
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(null != lockTexture){
            // The badge is centered 23 px in from the right edge and 38 px above the bottom.
            batch.draw(lockTexture, this.getRight() -23 - lockTexture.getWidth()/2,
                    this.getY() + 38 - lockTexture.getHeight()/2);
        }
        if(null != headTexture){
            // The head is drawn at 80% scale from a bottom-left origin, with its top offset 17 px
            // up. For a 100 px wide texture, the left edge is centerX - 50 + 10 and the drawn
            // width is 80, so the image centers exactly on the tile.
            batch.draw(headTexture,10 + (this.getX(Align.center) - headTexture.getWidth()/2),
                    17 + (this.getTop()-headTexture.getHeight()),0,0,headTexture.getWidth(),headTexture.getHeight(),0.8f,0.8f,0,
                    0,0,headTexture.getWidth(),headTexture.getHeight(),false,false);
        }
        if(null != nameTexture){
            // The name starts a quarter of its width left of center and is drawn at 60% scale. A
            // 200 px texture starts at centerX - 50 and spans 120 px, so its center lands 10 px
            // right of the tile's center.
            batch.draw(nameTexture, this.getX(Align.center) - nameTexture.getWidth()/4,
                    36 + this.getY(),0,0,nameTexture.getWidth(),nameTexture.getHeight(),0.6f,0.6f,0,
                    0,0,nameTexture.getWidth(),nameTexture.getHeight(),false,false);
        }
    }

    public void setLocked(boolean lock){
        if(lock){
            lockTexture = Chao.game.getTexture("images/miyuRankBgLock.png");
        }else{
            lockTexture = null;
        }
        // A locked tile still draws its head and name, with the badge on top, and stops taking
        // touches.
        this.setTouchable(lock ? Touchable.disabled : Touchable.enabled);
    }
}
