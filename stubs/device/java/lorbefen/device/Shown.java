package lorbefen.device;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.ads.AdView;

import lorbefen.lib.core.game.screen.LayeredScreen;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.dialog.DialogManager;

/**
 * What the user sees of the app (device part, read for the start and the tests): the screen shown
 * (intro, game, and the game-over panel over it), the texts of the visible labels and buttons
 * (with where to tap them) on the stages drawn, the banner. Read between frames or on the render thread.
 */
public final class Shown {
    private Shown() {
    }

    /** "intro", "game", "game + game-over panel"; "loading" before the first screen. */
    public static String screen(Device device) {
        Screen screen = ((Game) device.getActivity().getApplicationListener()).getScreen();
        if (!(screen instanceof LayeredScreen)) return "loading";
        String name = screen.getClass().getSimpleName().replace("Screen", "").toLowerCase();
        DialogManager popup = BaseGame.getDialogManager();
        return popup != null && popup.isShowing() ? name + " + game-over panel" : name;
    }

    /** The stages the screen draws: its layers, then the popup's when a panel shows. */
    @SuppressWarnings("unchecked")
    public static List<Stage> stages(Device device) {
        List<Stage> stages = new ArrayList<>();
        Screen screen = ((Game) device.getActivity().getApplicationListener()).getScreen();
        if (!(screen instanceof LayeredScreen)) return stages;
        try {
            Field layers = LayeredScreen.class.getDeclaredField("layers");
            layers.setAccessible(true);
            stages.addAll((List<Stage>) layers.get(screen));
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DialogManager popup = BaseGame.getDialogManager();
        if (popup.isShowing()) stages.add(popup.getStage());
        return stages;
    }

    /** The ad view in the activity's content, or null. */
    public static AdView banner(Device device) {
        return find(device.getActivity().findViewById(android.R.id.content));
    }

    private static AdView find(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the banner shows on screen: visible up to the window, and an ad loaded (it has height). */
    public static boolean bannerShown(Device device) {
        AdView banner = banner(device);
        return banner != null && banner.isShown() && banner.getHeight() > 0;
    }

    /** Texts of the labels and buttons that are visible, not transparent and in the camera's view. */
    public static List<String> texts(List<Stage> stages) {
        List<String> texts = new ArrayList<>();
        for (Stage stage : stages) {
            texts(stage.getRoot(), 1f, texts);
        }
        return texts;
    }

    private static void texts(Actor actor, float alpha, List<String> texts) {
        alpha *= actor.getColor().a;
        if (!actor.isVisible() || alpha <= 0f) return;
        if (actor instanceof Button || actor instanceof Label) {
            if (inView(actor) && !(actor instanceof Label && ((Label) actor).getText().length() == 0)) texts.add(actor instanceof Label ? ((Label) actor).getText().toString() : button((Button) actor));
            return;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) texts(child, alpha, texts);
        }
    }

    /** [TEXT @x,y] for a text button, [region @x,y] for another button; (x, y) its centre in screen pixels. */
    private static String button(Button button) {
        String name = button.getClass().getSimpleName();
        if (button instanceof TextButton) {
            name = ((TextButton) button).getText().toString();
        }
        else {
            Drawable drawable = button.isChecked() && button.getStyle().checked != null ? button.getStyle().checked : button.getStyle().up;
            if (drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() instanceof AtlasRegion) {
                name = ((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
            }
        }
        Vector2 at = button.getStage().stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        return "[" + name + " @" + Math.round(at.x) + "," + Math.round(at.y) + "]";
    }

    private static boolean inView(Actor actor) {
        Camera camera = actor.getStage().getCamera();
        float zoom = camera instanceof OrthographicCamera ? ((OrthographicCamera) camera).zoom : 1f;
        float w = camera.viewportWidth * zoom / 2, h = camera.viewportHeight * zoom / 2;
        Vector2 a = actor.localToStageCoordinates(new Vector2(0, 0));
        Vector2 b = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
        return Math.max(a.x, b.x) > camera.position.x - w && Math.min(a.x, b.x) < camera.position.x + w
                && Math.max(a.y, b.y) >= camera.position.y - h && Math.min(a.y, b.y) < camera.position.y + h;
    }
}
