package com.oahcfly.chgame.core.data;

import java.util.HashMap;

/**
 * Stand-in for the framework's UI event: the key of the UI to show and the data it receives.
 */
public class CHUIData {
    public final String key;
    public final HashMap<String, String> data;

    public CHUIData(String key, HashMap<String, String> data) {
        this.key = key;
        this.data = data;
    }
}
