package com.oahcfly.chgame.core.freefont;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Stand-in for the framework's label on the free font.
 */
public class FreeLabel extends Label {

    public FreeLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
