/*
 * Puts two labels at the same top-left inset on a UI-sized stage, sharing one style. setInfo and
 * setFps only replace their text, so the caller decides when they change.
 */
package lorbefen.lib.core.game.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import lorbefen.lib.engine.game.screen.BaseScreen;

/**
 * A layer that writes the frame rate and an info text at its top-left corner, in libGDX's own
 * font; the info text starts with blank lines to sit below the frame rate.
 */
public class DebugOverlay extends BaseScreen {
    private final Label info;
    private final Label fps;

    public DebugOverlay() {
        // One style object serves both labels, so changing its font or colour changes both.
        Label.LabelStyle style = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
        info = addLabel(style);
        fps = addLabel(style);
    }

    private Label addLabel(Label.LabelStyle style) {
        Label label = new Label("", style);
        label.setAlignment(Align.topLeft);
        // The bounds take a 10-unit inset from the left, right and top edges; with top-left
        // alignment the text starts at the top.
        label.setBounds(10, 0, getWidth() - 20, getHeight() - 10);
        addActor(label);
        return label;
    }

    public void setInfo(String text) {
        info.setText(text);
    }

    public void setFps(String text) {
        fps.setText(text);
    }
}
