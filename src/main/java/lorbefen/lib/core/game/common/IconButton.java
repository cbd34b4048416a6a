/*
 * Plain scene2d button with the icon as its up image and a click listener that plays a sound
 * through the shared asset manager.
 */
package lorbefen.lib.core.game.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import lorbefen.lib.game.BaseGame;

/**
 * A button showing the drawable that plays sound soundId through the asset manager when clicked.
 */
public class IconButton extends Button {
    public IconButton(Drawable icon, final int soundId) {
        super(icon);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // soundId is final so the anonymous listener can capture it; the sound plays on
                // every click.
                BaseGame.getAssetManager().playSound(soundId);
            }
        });
    }
}
