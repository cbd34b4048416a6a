/*
 * Runs a Box2D world inside a stage-based screen at a fixed 300 steps per second, independent of
 * frame rate. act adds the scaled frame time to an accumulator and, for each whole step, advances
 * the world, the stage's actors and the subclass hook onStep, in that order, carrying any
 * remainder into the next frame. A debug renderer exists only when the game config enables debug;
 * it draws the physics bodies and an optional marker after the normal draw and is disposed with
 * the screen.
 */
package lorbefen.lib.a.b.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.engine.game.screen.BaseScreen;
import lorbefen.lib.gdx.game.util.PhysicsConstants;

public abstract class PhysicsStage extends BaseScreen {
    private final int stepsPerSecond = 300;
    /**
     * About 0.00333 s; the 1F keeps the division in float, where integer division would give 0.
     */
    private final float stepDuration = 1F / stepsPerSecond;

    /**
     * Scales frame time before it reaches the accumulator: 0.5 runs physics at half speed, 0
     * freezes it.
     */
    private float timeScale = 1;
    /**
     * Unsimulated time left over from earlier frames, below one step after act returns.
     */
    private float accumulator = 0;
    
    protected final World world;
    private final DebugRenderer debugRenderer;

    public PhysicsStage() {
        super(new StretchViewport(BaseGame.getViewport().worldWidth, BaseGame.getViewport().worldHeight));
        this.world = new World(PhysicsConstants.GRAVITY, true);
        // Null when debug is off; every use checks for null first.
        this.debugRenderer = BaseGame.getConfig().debug ? new DebugRenderer() : null;
        // Runs from this constructor, so a subclass override executes before that subclass's own
        // field initializers and constructor body.
        this.initialize();
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    @Override
    public void act(float delta) {
        // Frames longer than 0.1 s are skipped whole without adding to the accumulator, so a stall
        // does not cause a burst of steps.
        if(delta > 0.1f) return;

        float timeDelta = delta * this.timeScale;
        this.accumulator += timeDelta;

        //call physics updates based on time steps.
        while(this.accumulator >= this.stepDuration) {
            world.step(this.stepDuration, 6, 2);
            // Actors get the same fixed duration, so they advance once per physics step rather
            // than once per frame.
            super.act(this.stepDuration);
            this.onStep(this.stepDuration);
            this.accumulator -= this.stepDuration;
        }
    }

    /**
     * Called when it's time for a physics step.
     * Do physics updates here.
     * @param delta duration of the step.
     */
    protected abstract void onStep(float delta);

    /**
     * Called when screen is created.
     */
    protected void initialize() {}

    @Override
    public void draw() {
        super.draw();

        // Debug output comes after super.draw().
        if (this.debugRenderer != null) {
            this.debugRenderer.draw();
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        if(this.debugRenderer != null) {
            this.debugRenderer.dispose();
        }
    }

    /**
     * Draws a marker and a crosshair onscreen at specified position.
     * Only has an effect when debug rendering is enabled.
     * @param x marker x position
     * @param y marker y position
     */
    protected void setDebugMarker(float x, float y) {
        if (this.debugRenderer != null) {
            this.debugRenderer.showMarkerAt(x, y);
        }
    }

    protected void clearDebugMarker() {
        if (this.debugRenderer != null) {
            this.debugRenderer.setMarker(null);
        }
    }

    /**
     * Handles debug render.
     */
    private class DebugRenderer {
        private DebugMarker marker;

        private final Box2DDebugRenderer debugDraw;
        private final ShapeRenderer shapes;

        public DebugRenderer() {
            this.debugDraw = new Box2DDebugRenderer();

            this.shapes = new ShapeRenderer();
        }

        public void setMarker(DebugMarker marker) {
            this.marker = marker;
        }

        /**
         * Draws physics debug elements and the debug marker.
         */
        public void draw() {
            // Uses the stage camera's combined matrix so body outlines line up with the drawn
            // scene.
            debugDraw.render(PhysicsStage.this.world, PhysicsStage.this.getCamera().combined);

            if (this.marker != null) {
                this.shapes.setProjectionMatrix(PhysicsStage.this.getCamera().combined);
                this.shapes.begin(ShapeRenderer.ShapeType.Filled);
                this.shapes.setColor(this.marker.color);
                this.shapes.point(this.marker.positionX, this.marker.positionY, 0);
                this.shapes.end();

                // The two lines span the camera's viewport, forming a crosshair through the marker
                // point.
                if (this.marker.visible) {
                    this.shapes.begin(ShapeRenderer.ShapeType.Line);
                    this.shapes.setColor(this.marker.color);
                    this.shapes.line(
                            PhysicsStage.this.getCamera().position.x - (PhysicsStage.this.getCamera().viewportWidth / 2),
                            this.marker.positionY,
                            PhysicsStage.this.getCamera().position.x + (PhysicsStage.this.getCamera().viewportWidth / 2),
                            this.marker.positionY
                    );
                    this.shapes.line(
                            this.marker.positionX,
                            PhysicsStage.this.getCamera().position.y + (PhysicsStage.this.getCamera().viewportHeight / 2),
                            this.marker.positionX,
                            PhysicsStage.this.getCamera().position.y - (PhysicsStage.this.getCamera().viewportHeight / 2)
                    );
                    this.shapes.end();
                }
            }
        }

        public void showMarkerAt(float x, float y) {
            // Replaces any earlier marker, so only one is shown at a time.
            this.marker = new DebugMarker();
            this.marker.positionX = x;
            this.marker.positionY = y;
            this.marker.color = Color.RED;
            this.marker.visible = true;
        }

        public void dispose() {
            this.debugDraw.dispose();
            this.shapes.dispose();
        }

        private class DebugMarker {
            private float positionX;
            private float positionY;
            private Color color;
            private boolean visible;
        }
    }
}
