/*
 * Title screen that layers the shared background, a HomeMenu and the options overlay, with the
 * overlay taking input first. When the menu reports play, it switches to screen 2, the GameScreen,
 * using transition resource 3.
 */
package com.lorbefen.supertroll.screen;

import com.lorbefen.supertroll.screen2.BackgroundScene;
import com.lorbefen.supertroll.screen2.HomeMenu;
import com.lorbefen.supertroll.screen2.OptionsPanel;

import lorbefen.lib.core.game.screen.LayeredScreen;
import lorbefen.lib.core.game.transition.Transition;

public class IntroScreen extends LayeredScreen implements HomeMenu.PlayListener {

    private BackgroundScene background;
    private HomeMenu menu;
    private OptionsPanel overlay;

    public IntroScreen() {
        background = (BackgroundScene) resources.get(2);
        menu = new HomeMenu();
        overlay = (OptionsPanel) resources.get(1);

        addLayer(background);
        addLayer(menu);
        addLayer(overlay);
        inputs.addProcessor(0, overlay);
        inputs.addProcessor(1, menu);
    }

    @Override
    public void show() {
        super.show();
        // The listener and button state are refreshed on every show, not only once at
        // construction.
        menu.setListener(this);
        overlay.refreshButtons();
    }

    @Override
    public void onPlay() {
        switchScreen(2, (Transition) resources.get(3));
    }
}
