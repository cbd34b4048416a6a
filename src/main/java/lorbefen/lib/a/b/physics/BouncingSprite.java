package lorbefen.lib.a.b.physics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BouncingSprite extends Image {
    private float gravity;
    private float velocityY;
    private Vector2 position;
    private final TextureRegion region;

    public BouncingSprite(TextureRegion texture) {
        super(texture);
        this.position = new Vector2();
        this.region = texture;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        setX(x - getWidth() / 2);
        setY(y - getHeight() / 2);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        // Calls super so setWidth and setHeight never recurse through each other. Keeps the ratio of
        // the region's height to its width: a region 64 wide and 32 high makes setWidth(100) set
        // a height of 50.
        super.setHeight(getWidth() * this.region.getRegionHeight() / this.region.getRegionWidth());
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        super.setWidth(getHeight() * this.region.getRegionWidth() / this.region.getRegionHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        velocityY += (-gravity * 2) * delta;
        setY(getY() + velocityY * delta);

        // At the rest line from setPosition the sprite snaps back and velocityY becomes gravity,
        // so the hop repeats. A gravity of 0 leaves it still.
        if (getY() <= position.y - getHeight() / 2) {
            setY(position.y - getHeight() / 2);
            velocityY = gravity;
        }
    }
}
