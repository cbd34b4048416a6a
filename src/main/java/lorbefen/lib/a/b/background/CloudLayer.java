package lorbefen.lib.a.b.background;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.math.i;
import lorbefen.lib.gdx.game.tools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clouds stay in left-to-right list order because spawnCloud always places a new one after the
 * last. Only the first can pass x 0.
 */
public class CloudLayer extends b_2 {
    private static final String TAG = CloudLayer.class.getSimpleName();

    private final List<j> textures;
    private final List<Cloud> clouds;

    private final i wind;
    private final int spacing;
    private final h area;

    public CloudLayer(float windForce, int spacing, h position) {
        textures = new ArrayList<j>();
        clouds = new ArrayList<Cloud>();

        wind = new i(windForce, 0);
        this.spacing = spacing;
        this.area = position;
    }

    public void addTextures(j... textures) {
        Collections.addAll(this.textures, textures);
    }

    /**
     * Calculates cloud count based on min texture width and area width.
     * @return cloud count needed to fill the area.
     */
    private int countCloudsNeeded() {
        //gets min texture width and height.
        h minTextureSize = new h(0, 0, 99999, 99999);
        for (j texture : textures) {
            if (texture.r() < minTextureSize.width) minTextureSize.width = texture.r();
            if (texture.s() < minTextureSize.height) minTextureSize.height = texture.s();
        }

        //calculates how many minTextureSize can fit inside the areaWidth
        return 2 + (int) (this.area.width / (minTextureSize.width + spacing));
    }

    /**
     * Needs at least one texture from addTextures. Otherwise the get in spawnCloud throws on the
     * empty list.
     */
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
    public void a(float delta) {
        // Frames over 0.1 s are dropped whole, so clouds never jump.
        if (delta > 0.1f) return;
        super.a(delta);

        if (this.clouds.size() > 0) {
            for (Cloud cloud : this.clouds) {
                cloud.move(delta);
            }

            // At most one cloud is recycled per frame. Its replacement is appended after the last
            // cloud, so the count stays fixed.
            if (this.clouds.get(0).isOffScreen()) {
                this.clouds.remove(0);
                spawnCloud();
            }
        }
    }

    private void spawnCloud() {
        j texture = this.textures.get(d.a(0, textures.size() - 1));
        float xPos = 0;

        if (clouds.size() > 0) {
            Cloud last = this.clouds.get(this.clouds.size() - 1);
            // x is a cloud's left edge. Example: last cloud at 100 with width 80 and spacing 60
            // give 100 + 80 + 60 = 240. The first cloud starts at x 0.
            float lx = last.position.x + last.getWidth();
            xPos = lx + spacing;
        }

        float y = d.b(this.area.y, this.area.y + this.area.height);
        this.clouds.add(new Cloud(texture, xPos, y));
    }

    @Override
    public void a(a_2 batch, float parentAlpha) {
        for (Cloud cloud : this.clouds) {
            batch.a(cloud.texture, cloud.position.x, cloud.position.y, cloud.getWidth(), cloud.getHeight());
        }
    }

    private class Cloud {
        private j texture;
        private i position;

        Cloud(j texture, float x, float y) {
            this.texture = texture;
            this.position = new i(x, y);
        }

        /**
         * True once position.x + getWidth() drops below 0.
         */
        public boolean isOffScreen() {
            return this.position.x + getWidth() < 0;
        }

        public float getWidth() {
            return this.texture.r();
        }

        public float getHeight() {
            return this.texture.s();
        }

        public void move(float delta) {
            this.position.x = this.position.x + (wind.x * delta);
        }
    }
}
