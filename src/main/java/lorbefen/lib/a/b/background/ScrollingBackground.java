package lorbefen.lib.a.b.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollingBackground extends Actor {
    private static final String TAG = ScrollingBackground.class.getSimpleName();

    private final TextureRegion[] tiles;

    private final Vector2 speed;
    private final int direction;

    private final Rectangle area;

    private int tileCount;
    private TextureRegion tile;

    private float scale = 1;
    private float offset = 0;

    private int index = -1;

    public ScrollingBackground(float speedX, Rectangle area, TextureRegion[] tiles) {
        this.speed = new Vector2(speedX, 0);
        this.direction = speedX < 0 ? -1 : 1;
        this.area = area;
        this.tiles = tiles;

        // index starts at -1, so this first call picks tiles[0]. tiles must not be empty.
        this.nextTile();
    }

    /**
     * Loads next tile.
     */
    public void nextTile() {
        this.index++;
        if(this.index > this.tiles.length - 1) this.index = 0;
        this.tile = this.tiles[this.index];

        // Example: area.width 800, getRegionWidth() 256 and scale 1 give 3 + 2 = 5, then 6 because 800 > 256. The
        // spare tiles cover the shift made by offset.
        this.tileCount = (int)(this.area.width / this.tile.getRegionWidth() * this.scale) + 2;
        if ((this.area.width > (this.tile.getRegionWidth() * this.scale))) this.tileCount += 1;
    }

    @Override
    public void act(float delta) {
        if (delta > 0.1f) return;
        super.act(delta);

        this.offset += this.speed.x * delta;
        // Keeps offset within about one scaled tile span at or left of 0, so the first tile starts
        // at or left of x. direction is -1 for a negative speedX, else 1.
        if(this.offset > 0 || Math.abs(this.offset) > this.tile.getRegionWidth() * this.scale) {
            this.offset -= this.direction * this.tile.getRegionWidth() * this.scale;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for(int t = 0; t < this.tileCount; t++) {
            batch.draw(tile, getX() + offset + (t * tile.getRegionWidth() * scale), getY(), scale * tile.getRegionWidth(), scale * tile.getRegionHeight());
        }
    }
}
