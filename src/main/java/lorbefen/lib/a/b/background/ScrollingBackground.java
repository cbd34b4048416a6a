package lorbefen.lib.a.b.background;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.math.i;

public class ScrollingBackground extends b_2 {
    private static final String TAG = ScrollingBackground.class.getSimpleName();

    private final j[] tiles;

    private final i speed;
    private final int direction;

    private final h area;

    private int tileCount;
    private j tile;

    private float scale = 1;
    private float offset = 0;

    private int index = -1;

    public ScrollingBackground(float speedX, h area, j[] tiles) {
        this.speed = new i(speedX, 0);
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

        // Example: area.width 800, r() 256 and scale 1 give 3 + 2 = 5, then 6 because 800 > 256. The
        // spare tiles cover the shift made by offset.
        this.tileCount = (int)(this.area.width / this.tile.r() * this.scale) + 2;
        if ((this.area.width > (this.tile.r() * this.scale))) this.tileCount += 1;
    }

    @Override
    public void a(float delta) {
        if (delta > 0.1f) return;
        super.a(delta);

        this.offset += this.speed.x * delta;
        // Keeps offset within about one scaled tile span at or left of 0, so the first tile starts
        // at or left of x. direction is -1 for a negative speedX, else 1.
        if(this.offset > 0 || Math.abs(this.offset) > this.tile.r() * this.scale) {
            this.offset -= this.direction * this.tile.r() * this.scale;
        }
    }

    @Override
    public void a(a_2 batch, float parentAlpha) {
        for(int t = 0; t < this.tileCount; t++) {
            batch.a(tile, i() + offset + (t * tile.r() * scale), j(), scale * tile.r(), scale * tile.s());
        }
    }
}
