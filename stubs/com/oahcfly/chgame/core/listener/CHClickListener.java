package com.oahcfly.chgame.core.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Stand-in for the framework's click listener: tints the pressed actor grey and hands each
 * click to doClicked.
 */
public abstract class CHClickListener extends ClickListener {
    public enum CLICKTYPE { GRAY }

    private Actor listenerActor;

    public CHClickListener(CLICKTYPE clickType) {
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();
        actor.setColor(0.5f, 0.5f, 0.5f, actor.getColor().a);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();
        actor.setColor(1, 1, 1, actor.getColor().a);
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        listenerActor = event.getListenerActor();
        doClicked(event, x, y);
    }

    public abstract void doClicked(InputEvent event, float x, float y);

    public Actor getListenerActor() {
        return listenerActor;
    }
}
