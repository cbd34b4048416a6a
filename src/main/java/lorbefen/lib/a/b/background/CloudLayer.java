/*
 * Scrolls a horizontal row of cloud images across an area as a scene2d actor. resetClouds clears
 * the row and spawns as many clouds as countCloudsNeeded returns, each placed spacing pixels right
 * of the previous one at a random height inside the area. Each act moves every cloud by the wind's
 * x times delta. Once the head of the list is fully left of x 0, it is dropped and a new cloud is
 * appended after the tail. Textures must be added before resetClouds, since spawning picks from
 * that list.
 */
package lorbefen.lib.a.b.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import lorbefen.lib.gdx.game.tools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudLayer extends Actor {
    private static final String TAG = CloudLayer.class.getSimpleName();

    /**
     * Pool of images for new clouds; spawnCloud picks one at random, so an empty list makes
     * spawning throw.
     */
    private final List<TextureRegion> textures;
    /**
     * Kept in spawn order, so index 0 is the oldest cloud and the last entry is where the next one
     * is placed.
     */
    private final List<Cloud> clouds;

    private final Vector2 wind;
    private final int spacing;
    private final Rectangle area;

    public CloudLayer(float windForce, int spacing, Rectangle position) {
        textures = new ArrayList<TextureRegion>();
        clouds = new ArrayList<Cloud>();

        wind = new Vector2(windForce, 0);
        this.spacing = spacing;
        this.area = position;
    }

    public void addTextures(TextureRegion... textures) {
        Collections.addAll(this.textures, textures);
    }

    /**
     * Calculates cloud count based on min texture width and area width.
     * @return cloud count needed to fill the area.
     */
    private int countCloudsNeeded() {
        //gets min texture width and height.
        Rectangle minTextureSize = new Rectangle(0, 0, 99999, 99999);
        // Example: area width 800, narrowest region 100 and spacing 60 give 2 + 800 / 160 = 7
        // clouds.
        for (TextureRegion texture : textures) {
            if (texture.getRegionWidth() < minTextureSize.width) minTextureSize.width = texture.getRegionWidth();
            if (texture.getRegionHeight() < minTextureSize.height) minTextureSize.height = texture.getRegionHeight();
        }

        //calculates how many minTextureSize can fit inside the areaWidth
        return 2 + (int) (this.area.width / (minTextureSize.width + spacing));
    }

    public void resetClouds() {
        clouds.clear();

        int count = countCloudsNeeded();
        int i = 0;
        while (i < count) {
            spawnCloud();
            i++;
        }
        Logger.debug(TAG, "resetAllClouds() count=" + count);
    }

    @Override
    public void act(float delta) {
        // Frames longer than 0.1 s are dropped whole, so a long pause does not jump the clouds.
        if (delta > 0.1f) return;
        super.act(delta);

        if (this.clouds.size() > 0) {
            for (Cloud cloud : this.clouds) {
                cloud.move(delta);
            }

            // Only the head is checked, which fits leftward wind; with a windForce of 0 or more no
            // cloud is ever removed.
            if (this.clouds.get(0).isOffScreen()) {
                this.clouds.remove(0);
                spawnCloud();
            }
        }
    }

    private void spawnCloud() {
        // MathUtils.random with two ints includes both ends, so every texture can be chosen.
        TextureRegion texture = this.textures.get(MathUtils.random(0, textures.size() - 1));
        float xPos = 0;

        if (clouds.size() > 0) {
            Cloud last = this.clouds.get(this.clouds.size() - 1);
            // x is a cloud's left edge. Example: last cloud at 100 with width 80 and spacing 60
            // give 100 + 80 + 60 = 240. The first cloud starts at x 0.
            float lx = last.position.x + last.getWidth();
            xPos = lx + spacing;
        }

        // Height is uniform over the area's vertical span; the area's x is not used.
        float y = MathUtils.random(this.area.y, this.area.y + this.area.height);
        this.clouds.add(new Cloud(texture, xPos, y));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Cloud cloud : this.clouds) {
            batch.draw(cloud.texture, cloud.position.x, cloud.position.y, cloud.getWidth(), cloud.getHeight());
        }
    }

    private class Cloud {
        private TextureRegion texture;
        private Vector2 position;

        Cloud(TextureRegion texture, float x, float y) {
            this.texture = texture;
            this.position = new Vector2(x, y);
        }

        /**
         * True once position.x + getWidth() drops below 0.
         */
        public boolean isOffScreen() {
            return this.position.x + getWidth() < 0;
        }

        public float getWidth() {
            return this.texture.getRegionWidth();
        }

        public float getHeight() {
            return this.texture.getRegionHeight();
        }

        public void move(float delta) {
            this.position.x = this.position.x + (wind.x * delta);
        }
    }
}
