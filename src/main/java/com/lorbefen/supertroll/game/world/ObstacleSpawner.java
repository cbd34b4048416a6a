package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorbefen.supertroll.game.GameSettings;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.tools.Logger;
import lorbefen.lib.game.util.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * group available access to obstacles to provide the beginSpawning and
 * reset functions
 */
class ObstacleSpawner extends Actor {
    private static final String tag = ObstacleSpawner.class.getSimpleName();

    private ObstacleSegment lastObstacle;
    /**
     * Fixed pool of obstacle segments. Any segment that scrolls past the camera's left edge is
     * reused and placed after the last one spawned.
     */
    private List<ObstacleSegment> obstacles = new ArrayList<>();
    private boolean spawning = false;
    private final World world;
    private final GameSettings settings = (GameSettings) BaseGame.getSettings();

    ObstacleSpawner(World world) {
        this.world = world;
    }

    /**
     * Needs the actor on a stage, since createObstacles reads the camera. Clearing lastObstacle
     * together with spawning keeps act from reading it before beginSpawning runs.
     */
    public void reset() {
        recycleObstacles();
        createObstacles();

        lastObstacle = null;
        spawning = false;
    }

    private void createObstacles() {
        // One segment per 19 units of viewport width, never fewer than 3, because the tutorial
        // layout in beginSpawning uses indices 0 to 2.
        int numObstacle = Math.max(MathHelper.fitCount(19, getStage()
                .getCamera().viewportWidth), 3);
        for (int i = 0; i < numObstacle; i++) {
            ObstacleSegment obstacle = new ObstacleSegment(getStage().getViewport(), world);
            obstacles.add(obstacle);
        }
    }

    private void recycleObstacles() {
        for (ObstacleSegment o : obstacles) {
            o.reset();
        }
        obstacles.clear();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (spawning) {
            // Left edge of the view: a camera at x 50 with width 40 gives 30.
            float cameraOutOfScreenBoundary = getStage()
                    .getCamera().position.x
                    - getStage()
                    .getCamera().viewportWidth
                    / 2;

            for (ObstacleSegment o : obstacles) {
                // recycle any thing that's already off screen

                if (o.isOffscreen(cameraOutOfScreenBoundary)) {
                    // respawn after a random gap at a random height
                    float gapSize = MathUtils.random(10.0f, 20.0f);
                    int segmentCount = MathUtils.random(3, 5);
                    float height = MathUtils.random(3.0f,
                            GameSettings.usableHeight);

                    // A height change of more than about 4.17 from the previous segment forces a
                    // fixed gap of 16. For example, base 3 then height 9 differs by 6, so the
                    // random gap is replaced.
                    if (Math.abs(height - lastObstacle.getBaseY()) > 4.1666665f) {
                        gapSize = 16f;
                    }
                    o.spawn(lastObstacle.getEndX() + gapSize, height,
                            segmentCount, true);
                    // Several segments can recycle in one frame; each one is placed after the
                    // segment placed just before it, in list order.
                    lastObstacle = o;
                }
            }

        }

    }

    @Override
    public void draw(Batch batch,
                     float parentAlpha) {
        for (ObstacleSegment o : obstacles) {
            o.draw(batch, parentAlpha);
        }
    }

    /**
     * Places the first obstacles after the first platform and starts spawning.
     *
     * @param firstPlatformRightBound right edge of the first platform
     */
    public void beginSpawning(float firstPlatformRightBound) {

        Logger.log(tag,
                "beginSpawning() " + obstacles.size() + " obstacles, "
                        + "firstPlatformRightBound: " + firstPlatformRightBound);
        spawning = true;
        if (this.settings.isTutorialComplete()) {
            // initial spawning
            obstacles.get(0).spawn(firstPlatformRightBound + 8, 6, 5, true);

            lastObstacle = obstacles.get(0);
        } else {
            // set up for a tutorial level
            obstacles.get(0).spawn(firstPlatformRightBound + 8, 3, 5, false);
            lastObstacle = obstacles.get(0);

            // Tutorial heights are 3, 6, 6 with gaps of 16 then 10. Each spawn reads the end of
            // the previous segment, so the order matters.
            obstacles.get(1).spawn(lastObstacle.getEndX() + 16, 6, 5, false);
            lastObstacle = obstacles.get(1);

            obstacles.get(2).spawn(lastObstacle.getEndX() + 10, 6, 5, true);
            lastObstacle = obstacles.get(2);
        }
    }

}
