/*
 * Contract for the screen-switch effect: ScreenManager starts it and calls render while isRunning
 * is true.
 */
package lorbefen.lib.core.game.transition;

/**
 * A stage drawn over the screens while they switch: it covers the screen, runs onCovered, then
 * uncovers.
 */
public interface Transition {
    void start(Runnable onCovered);

    boolean isRunning();

    /**
     * Acts and draws one frame.
     */
    void render(float delta);
}
