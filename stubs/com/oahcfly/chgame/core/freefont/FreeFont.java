package com.oahcfly.chgame.core.freefont;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for the framework's free font: one gdx-freetype font whose glyphs are made as text
 * needs them. The font file is the system property "miyu.font".
 */
public class FreeFont extends BitmapFont {
    private static FreeFont bitmapFont;

    private FreeFont(BitmapFontData data, Array<TextureRegion> regions) {
        super(data, regions, true);
    }

    public static FreeFont getBitmapFont() {
        if (null == bitmapFont) {
            String path = System.getProperty("miyu.font", "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc");
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.absolute(path)) {
                @Override
                protected BitmapFont newBitmapFont(BitmapFontData data, Array<TextureRegion> regions, boolean integer) {
                    return new FreeFont(data, regions);
                }
            };
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = 20;
            parameter.incremental = true;
            bitmapFont = (FreeFont) generator.generateFont(parameter);
        }
        return bitmapFont;
    }

    /**
     * Makes sure the glyphs of the text exist.
     */
    public void appendText(String text) {
        new GlyphLayout(this, text);
    }

    public static FreeLabel getLabel(Color color, String text) {
        return new FreeLabel(text, new Label.LabelStyle(getBitmapFont(), color));
    }
}
