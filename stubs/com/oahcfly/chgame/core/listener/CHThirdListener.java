package com.oahcfly.chgame.core.listener;

/**
 * Plain stand-in for the third-party share and ad service: it only prints each request.
 */
public class CHThirdListener {

    public void showShare(String title, String text, String content) {
        System.out.println("share: " + title + " | " + text + " | " + content);
    }

    public void showPopAd() {
        System.out.println("pop-up ad");
    }
}
