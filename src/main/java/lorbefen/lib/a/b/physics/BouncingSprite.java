package lorbefen.lib.a.b.physics;

import com.badlogic.gdx.e.a.b.e;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.math.i;

public class BouncingSprite extends e {
    private float gravity;
    private float velocityY;
    private i position;
    private final j region;

    public BouncingSprite(j texture) {
        super(texture);
        this.position = new i();
        this.region = texture;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        b(x - k() / 2);
        c(y - l() / 2);
    }

    @Override
    public void d(float width) {
        super.d(width);
        // Calls super so d and e never recurse through each other. Keeps the ratio region.s() /
        // region.r(): r() 64 and s() 32 make d(100) set e(50).
        super.e(k() * this.region.s() / this.region.r());
    }

    @Override
    public void e(float height) {
        super.e(height);
        super.d(l() * this.region.r() / this.region.s());
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        velocityY += (-gravity * 2) * delta;
        c(j() + velocityY * delta);

        // At the rest line from setPosition the sprite snaps back and velocityY becomes gravity,
        // so the hop repeats. A gravity of 0 leaves it still.
        if (j() <= position.y - l() / 2) {
            c(position.y - l() / 2);
            velocityY = gravity;
        }
    }
}
