package com.oahcfly.chgame.egret.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.core.mvc.CHModel;
import com.oahcfly.chgame.core.mvc.CHScreen;

import java.util.HashMap;

/**
 * Stand-in for the framework's Egret skin UI: a group built from an EXML skin, whose children
 * fill the public fields named by their ids.
 */
public abstract class EXMLBaseSkinUI extends Group {
    private final String exmlPath;
    private final String imageFolder;
    private final String key;
    private CHScreen screen;

    public EXMLBaseSkinUI(String exmlPath, String imageFolder, String key) {
        this.exmlPath = exmlPath;
        this.imageFolder = imageFolder;
        this.key = key;
    }

    /**
     * Called by the screen when it registers this UI, after the subclass fields are set: reads the
     * skin, then calls createChildComplete and addClickListener.
     */
    public void build(CHScreen screen) {
        this.screen = screen;
        XmlReader.Element skin = new XmlReader().parse(Gdx.files.internal(exmlPath));
        setSize(skin.getFloatAttribute("width"), skin.getFloatAttribute("height"));
        for (int i = 0; i < skin.getChildCount(); i++) {
            addActor(createActor(skin.getChild(i)));
        }
        createChildComplete();
        addClickListener(new CHClickListener(CHClickListener.CLICKTYPE.GRAY) {
            @Override
            public void doClicked(InputEvent event, float x, float y) {
                uiClicked(getListenerActor());
            }
        });
    }

    /**
     * Makes the actor of one skin element; y counts from the top, as in Egret.
     */
    private Actor createActor(XmlReader.Element element) {
        Actor actor;
        String source = imageFolder + "/" + element.get("source", "");
        switch (element.getName()) {
            case "e:Image":
                actor = new Image(Chao.game.getTexture(source));
                break;
            case "e:Button":
                actor = new Button(Chao.game.getDrawable(source));
                break;
            case "e:Label":
                actor = FreeFont.getLabel(Color.WHITE, element.get("text", ""));
                break;
            default:
                actor = new Group();
        }
        float width = element.getFloatAttribute("width", actor.getWidth());
        float height = element.getFloatAttribute("height", actor.getHeight());
        actor.setBounds(element.getFloatAttribute("x", 0), getHeight() - element.getFloatAttribute("y", 0) - height, width, height);
        String id = element.get("id", null);
        if (null != id) {
            try {
                getClass().getField(id).set(this, actor);
            } catch (ReflectiveOperationException e) {
                throw new GdxRuntimeException("No field for id " + id + " in " + exmlPath, e);
            }
        }
        return actor;
    }

    public String getKey() {
        return key;
    }

    public CHScreen getScreen() {
        return screen;
    }

    public CHModel getModel() {
        return screen.getModel();
    }

    /**
     * Takes this UI off the stage.
     */
    public void disimiss() {
        remove();
    }

    public abstract void createChildComplete();

    public abstract void addClickListener(CHClickListener chClickListener);

    public abstract void uiClicked(Actor actor);

    public abstract void handleUIEvent(HashMap<String, String> data);
}
