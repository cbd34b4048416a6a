/*
 * Builds a static terrain block in the Box2D world from a tile count and a height, and draws it
 * with grass texture regions through a PlatformRenderer. build first destroys the bodies of any
 * earlier build, then makes the renderer and three static bodies: a main box under the top unit,
 * and a one-unit strip along the top split into a 1x1 left piece and the rest. The main body's
 * user data holds the full block size, which draw and getTopY use to turn its center back into the
 * top-left corner.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.SoundManager;
import lorbefen.lib.a.b.physics.IndexedPoint;
import lorbefen.lib.game.util.MathHelper;

class Platform {

    Body topBody;
    Body leftWallBody;
    Body bottomBody;
    private IndexedPoint size;

    private int tileCountHorizontal;
    private int tileCountVertical;

    private PlatformRenderer renderer;

    protected final World world;

    private TextureRegion texTopLeft;
    private TextureRegion texTopMid;
    private TextureRegion texTopRight;
    private TextureRegion texCenter;
    private TextureRegion texCenterLeft;
    private TextureRegion texCenterRight;

    Platform(World world) {
        this.world = world;

        SoundManager am = BaseGame.getAssetManager();
        texTopLeft = am.findRegion("grassTopLeft");
        texTopMid = am.findRegion("grassTopMid");
        texTopRight = am.findRegion("grassTopRight");
        texCenter = am.findRegion("grassCenter");
        // The center rows use the same grassCenter region for the left, middle and right columns.
        texCenterLeft = am.findRegion("grassCenter");
        texCenterRight = am.findRegion("grassCenter");

    }

    /**
     * The top parameter here is really the lower edge of the box, since the body is centered at
     * left + wide/2, top + high/2; user data records the full wide and high.
     */
    private void createTopBody(float left, float top, float wide, float high) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.x = left + (wide / 2);
        bodyDef.position.y = top + (high / 2);

        this.topBody = world.createBody(bodyDef);
        this.topBody.setUserData(new IndexedPoint(3, wide,
                high));

        PolygonShape box = new PolygonShape();

        // Shifted 0.5 down and one unit shorter, the fixture spans from the box's lower edge to
        // one unit below its upper edge, leaving that unit to the two strip bodies.
        box.setAsBox(wide / 2, (high - 1) / 2, new com.badlogic.gdx.math.Vector2(0,
                -0.5f), 0);
        Fixture fixture = this.topBody.createFixture(box, 0.0f);
        fixture.setFriction(0.0f);
        fixture.setFilterData(CollisionFilters.hammerFilter);

        box.dispose();
    }

    private void createLeftWallBody(float left, float top, float wide,
                                    float high) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.x = left + (wide / 2);
        bodyDef.position.y = top + (high / 2);

        this.leftWallBody = world.createBody(bodyDef);
        this.leftWallBody.setUserData(new IndexedPoint(5,
                wide, high));
        PolygonShape box = new PolygonShape();

        box.setAsBox(wide / 2, high / 2);
        Fixture fixture = this.leftWallBody.createFixture(box, 0.0f);
        fixture.setFriction(0.0f);
        fixture.setFilterData(CollisionFilters.platformFilter);

        box.dispose();
    }

    private void createBottomBody(float left, float top, float wide, float high) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.x = left + (wide / 2);
        bodyDef.position.y = top + (high / 2);

        this.bottomBody = world.createBody(bodyDef);
        this.bottomBody.setUserData(new IndexedPoint(6,
                wide, high));

        PolygonShape box = new PolygonShape();

        box.setAsBox(wide / 2, high / 2);
        Fixture fixture = this.bottomBody.createFixture(box, 0.0f);
        fixture.setFriction(0.0f);
        fixture.setFilterData(CollisionFilters.platformFilter);

        box.dispose();
    }

    /**
     * Tiles are 3 units square. For example, left 0, top 10, wide 4 and a vertical count of 2 give
     * a 12 by 6 block: the main fixture covers y 4 to 9, the left piece covers x 0 to 1 and the
     * strip x 1 to 12, both at y 9 to 10.
     */
    void build(float left, float top, int wide, float high) {
        // Removing the previous bodies first keeps a rebuild from leaving stale bodies in the
        // world.
        destroy();

        this.tileCountHorizontal = wide;
        this.tileCountVertical = MathHelper.fitCount(3.0f, high);

        this.renderer = PlatformRenderer.builder()
                .setTexTopLeft(texTopLeft)
                .setTexTopMid(texTopMid)
                .setTexTopRight(texTopRight)
                .setTexCenterLeft(texCenterLeft)
                .setTexCenter(texCenter)
                .setTexCenterRight(texCenterRight)
                .setTileWidth(3)
                .setTileHeight(3)
                .setTileCountHorizontal(this.tileCountHorizontal)
                .setTileCountVertical(this.tileCountVertical)
                .build();

        float topWide = this.tileCountHorizontal * 3;
        float topHigh = this.tileCountVertical * 3;

        createTopBody(left, top - topHigh, topWide, topHigh);
        // size comes from the top body's user data, so it is the full block size, not the
        // shortened fixture.
        this.size = (IndexedPoint) this.topBody.getUserData();

        createLeftWallBody(left, top - 1, 1, 1);

        float bottomWide = topWide - 1;

        createBottomBody(left + 1, top - 1, bottomWide, 1);
    }

    /**
     * Each body is nulled after it is destroyed, so a second destroy, or a build after destroy,
     * does not destroy it again.
     */
    void destroy() {
        if (this.topBody != null) {
            world.destroyBody(this.topBody);
            this.topBody = null;
        }
        if (this.leftWallBody != null) {
            world.destroyBody(this.leftWallBody);
            this.leftWallBody = null;
        }
        if (this.bottomBody != null) {
            world.destroyBody(this.bottomBody);
            this.bottomBody = null;
        }
    }

    void draw(Batch batch) {
        // Nothing is drawn before the first build or after destroy.
        if (topBody != null) {

            float topLeftNormX = topBody.getPosition().x - this.size.width / 2;
            float topLeftNormY = topBody.getPosition().y + this.size.height / 2;

            renderer.render(batch, topLeftNormX, topLeftNormY);

        }
    }

    /**
     * Returns the block's upper edge, the top given to build; topBody is read without a null
     * check, so build must have run.
     */
    public float getTopY() {
        return this.topBody.getPosition().y + this.size.height / 2;
    }
}
