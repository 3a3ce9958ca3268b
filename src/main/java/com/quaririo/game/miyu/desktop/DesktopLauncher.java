/*
 * Desktop entry point: starts the LWJGL3 backend in a window titled "MiYu" at 480 by 800. It hands
 * the game a plain CHThirdListener for share and ad requests.
 */
package com.quaririo.game.miyu.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.oahcfly.chgame.core.listener.CHThirdListener;
import com.quaririo.game.miyu.MiYuGame;

/**
 * Opens the game in a 480 x 800 window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MiYu");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new MiYuGame(new CHThirdListener()), config);
    }
}
