package a.a;

import aurelienribon.tweenengine.Timeline;

/**
 * Stand-in for the ProGuard name of the tween engine's Timeline (a final class, so this one
 * forwards): m() createSequence, n() beginSequence, a(d) push, o() end, a(h) start.
 */
public class c {
    private final Timeline timeline;

    private c(Timeline timeline) {
        this.timeline = timeline;
    }

    public static c m() {
        return new c(Timeline.createSequence());
    }

    public c n() {
        timeline.beginSequence();
        return this;
    }

    public c a(d tween) {
        timeline.push(tween.tween);
        return this;
    }

    public c o() {
        timeline.end();
        return this;
    }

    public c a(h manager) {
        timeline.start(manager);
        return this;
    }
}
