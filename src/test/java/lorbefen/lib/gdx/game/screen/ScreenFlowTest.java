/*
 * Runs the library's screen code on fake libGDX backends made from dynamic proxies: a GL that
 * hands out ids and passes the shader checks, a Graphics whose width the test sets, and an Input
 * that keeps the processor it is given. The first test checks how ViewportSetting fits a 1500 by
 * 1000 design to two screen widths. The second shows a popup panel over a LayeredScreen, switches
 * screens under a TransitionScreen, and drives a touch through the captured processor. setUp must
 * run before anything is built, because ViewportSetting and the stages read these statics.
 */
package lorbefen.lib.gdx.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.lorbefen.supertroll.game.SuperTrollGame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import lorbefen.lib.core.game.panel.Panel;
import lorbefen.lib.core.game.screen.LayeredScreen;
import lorbefen.lib.engine.game.screen.BaseScreen;
import lorbefen.lib.engine.game.screen.TransitionScreen;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.GameListener;
import lorbefen.lib.game.ViewportSetting;
import lorbefen.lib.gdx.game.dialog.DialogManager;
import lorbefen.lib.gdx.game.stage.StageManager;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs on a GL that draws nothing but answers what SpriteBatch asks.
 */
public class ScreenFlowTest {
    /**
     * The Graphics proxy reads this on every getWidth, and assertViewport changes it before each
     * ViewportSetting is built.
     */
    private int width = 600;
    private int height = 400;
    /**
     * Counter behind every glCreate and glGen answer, so each shader, program, texture and buffer
     * gets its own id, starting at 1.
     */
    private int ids;
    /**
     * The processor last passed to Gdx.input.setInputProcessor, kept so the test can send touches
     * to whatever the screens installed.
     */
    private InputProcessor input;

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * Gives zero for the primitive returns these proxies meet, because a handler's null for a
     * primitive return type would throw. String calls get a non-null answer, and every other
     * return type gets null.
     */
    private static Object zero(Class<?> type) {
        return type == int.class ? 0 : type == long.class ? 0L : type == float.class ? 0f : type == boolean.class ? false
                : type == String.class ? "" : null;
    }

    private Object gl(String name, Object[] args, Class<?> type) {
        if (name.startsWith("glCreate") || name.equals("glGenTexture") || name.equals("glGenBuffer")) {
            return ++ids;
        }
        // Compile and link status queries get 1, so the shader programs SpriteBatch builds are
        // accepted. Any other queried parameter is written as 0.
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int status = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        return zero(type);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = BaseGame.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        // Pixmap, used later for the transition's texture, runs on libGDX's native code.
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = stub(GL20.class, (proxy, method, args) -> gl(method.getName(), args, method.getReturnType()));
        // The width comes from the field so assertViewport can vary it, and the height stays at
        // 400.
        Gdx.graphics = stub(Graphics.class, (proxy, method, args) -> method.getName().equals("getWidth") ? width
                : method.getName().equals("getHeight") ? height : zero(method.getReturnType()));
        Gdx.app = stub(Application.class, (proxy, method, args) -> zero(method.getReturnType()));
        // Table's cell defaults are made anew whenever Gdx.files is not the one they were made for.
        Gdx.files = stub(Files.class, (proxy, method, args) -> null);
        Gdx.input = stub(Input.class, (proxy, method, args) -> {
            if (method.getName().equals("setInputProcessor")) {
                input = (InputProcessor) args[0];
            }
            return zero(method.getReturnType());
        });
    }

    /**
     * Builds a ViewportSetting for a 1500 by 1000 UI over a 30 by 20 world at the given width
     * (height 400). It then compares uiWidth, uiHeight, worldWidth, worldHeight and uiScale in
     * that order.
     */
    private void assertViewport(int screenWidth, float... expected) {
        width = screenWidth;
        ViewportSetting viewport = new ViewportSetting(1500, 1000, 30, 20);
        float[] actual = {viewport.uiWidth, viewport.uiHeight, viewport.worldWidth, viewport.worldHeight, viewport.uiScale};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i], 0.001f);
        }
    }

    @Test
    public void viewportKeepsTheDesignSizeAndGrowsOneSideToTheScreen() {
        // At 800 by 400 (ratio 2, wider than 1.5) the height is kept and the width grows: the UI
        // becomes 1000 × 2 = 2000 wide and the world 40 by 20. At 500 by 400 (ratio 1.25) the
        // width is kept: 1500 / 1.25 = 1200 high, world 30 by 24. uiScale stays 30 / 1500 = 0.02.
        assertViewport(800, 2000, 1000, 40, 20, 0.02f);
        assertViewport(500, 1500, 1200, 30, 24, 0.02f);
    }

    @Test
    public void switchHappensUnderTheCoverAndThePopupIsServedFirst() throws Exception {
        // The static viewport is set before the game, the managers and the panel are built.
        setStatic("viewport", new ViewportSetting(1500, 1000, 30, 20));
        // The game gets a GameListener proxy that answers null to every call.
        SuperTrollGame game = new SuperTrollGame(stub(GameListener.class, (proxy, method, args) -> null), "test");
        ScreenManager screens = new ScreenManager(game);
        setStatic("screenManager", screens);
        setStatic("stageManager", new StageManager());
        DialogManager popup = new DialogManager();
        // The popup is set before any screen is shown, which puts its stage first in the
        // multiplexer installed at showScreen.
        screens.setPopupScreen(popup);
        Panel panel = new Panel(popup.getStage().getViewport());
        popup.addPanel(1, panel);
        List<String> events = new ArrayList<>();
        Button button = new Button();
        // The button covers the whole 1500 by 1000 design area. The 600 by 400 screen has the
        // design's 1.5 ratio, so the screen centre (300, 200) maps to (750, 500) and lands on it.
        button.setBounds(0, 0, 1500, 1000);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                events.add("panel");
            }
        });
        panel.addActor(button);

        LayeredScreen intro = new LayeredScreen();
        BaseScreen layer = new BaseScreen();
        intro.addLayer(layer);
        LayeredScreen next = new LayeredScreen();
        screens.addScreen(1, intro);
        screens.addScreen(2, next);
        screens.showScreen(1);
        // The popup's stage is first among the installed processors, so it is offered every input
        // before the screens.
        assertSame(popup.getStage(), ((InputMultiplexer) input).getProcessors().first());

        TransitionScreen cloud = new TransitionScreen(new TextureRegion(new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888))), 0.5f, 1f);
        intro.switchScreen(2, cloud);
        intro.render(0.6f);
        // After 0.6 s the intro is still the game's screen. The switch lands only on the next
        // render, under the running cloud.
        assertSame(intro, game.getScreen());
        intro.render(0.01f);
        assertSame(next, game.getScreen());
        assertTrue(cloud.isRunning());
        next.render(0.6f);
        next.render(0.6f);
        // The cloud keeps running over the new screen and stops only after two more 0.6 s renders.
        assertFalse(cloud.isRunning());

        // The listener records the event id and whether its source is the panel.
        popup.showPanel(1, (source, id) -> events.add(id + " from " + (source == panel)));
        assertTrue(popup.isShowing());
        // The touch goes through the captured multiplexer, and the popup stage passes it to the
        // button first, so "panel" is recorded before the fired event.
        input.touchDown(300, 200, 0, 0);
        input.touchUp(300, 200, 0, 0);
        // fireEvent(2) reaches the showPanel listener with the panel as source, giving "2 from
        // true".
        panel.fireEvent(2);
        panel.hide();
        assertFalse(popup.isShowing());
        assertEquals(List.of("panel", "2 from true"), events);
    }
}
