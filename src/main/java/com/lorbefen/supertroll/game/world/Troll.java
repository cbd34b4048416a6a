/*
 * Runs the player as a scene2d actor driven by a dynamic Box2D body and drawn with a Spine
 * skeleton. Each act places the skeleton on the body, advances the animation and copies one bone's
 * rotation back onto the body, then moves DYING to DEAD and a fall below the world to DYING.
 * setState applies each state's velocity, impulse, animation or sound, and die chooses between an
 * edge death that freezes the body and a hit that throws it left without collisions. reset, which
 * needs a stage, positions the body and starts the run.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.texture.atlas.SourceTextureAtlas;
import com.lorbefen.supertroll.game.GameAssets;

import lorbefen.lib.game.AppConfig;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.IndexedPoint;
import lorbefen.lib.gdx.game.tools.Logger;

class Troll extends Actor {
    private static final String TAG = Troll.class.getSimpleName();
    protected Body body;
    protected IndexedPoint bodySize;
    State state;
    private Fixture bodyFixture;
    private boolean fellOff;
    /**
     * Seconds since an edge death; only advanced while dying with fellOff set.
     */
    private float deathTimer;

    public Body getBody() {
        return body;
    }

    public IndexedPoint getBodySize() {
        return bodySize;
    }

    public boolean hasFellOff() {
        return fellOff;
    }

    private SkeletonRenderer<Batch> skeletonRenderer;
    private Skeleton skeleton;
    private AnimationState animationState;
    protected final World world;
    private GameAssets assets;

    public Troll(World world) {
        this.world = world;

        this.assets = (GameAssets) BaseGame.getAssetManager();
        this.initAnimations();
        this.createBody();
    }

    private void initAnimations() {
        this.skeletonRenderer = new SkeletonRenderer<>();
        TextureAtlas atlas;
        if (AppConfig.useStandardAtlas) {
            atlas = new TextureAtlas(Gdx.files.internal("spine/troll/skeleton.atlas"));
        } else {
            atlas = new SourceTextureAtlas(this.assets.defaultAtlasSource, Gdx.files.internal("spine/troll/skeleton.atlas"));
        }

        SkeletonJson json = new SkeletonJson(atlas);
        // Scales skeleton units to world units, so 40 skeleton units become 1 world unit.
        json.setScale(0.025f);
        SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/troll/skeleton.json"));
        skeleton = new Skeleton(skeletonData);
        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        // Crossfade times in seconds between animation pairs; pairs not listed switch with the
        // data's default mix.
        animationStateData.setMix("run", "jump", 0.5f);
        animationStateData.setMix("jump", "run", 0.5f);
        animationStateData.setMix("jump", "failEdge", 0.2f);
        animationStateData.setMix("run", "failEdge", 0.2f);
        animationStateData.setMix("jump", "falling", 0.2f);
        animationStateData.setMix("run", "falling", 0.2f);
        this.animationState = new AnimationState(animationStateData);
        this.animationState.setTimeScale(1.4f);
    }

    /**
     * When fellOff is true, badThing must carry an IndexedPoint as user data, as Platform bodies
     * do.
     */
    public void die(Body badThing, boolean fellOff) {
        if (fellOff) {
            // place him tip of the edge at the end of the terrain
            IndexedPoint size = (IndexedPoint) badThing.getUserData();
            float badThingTopLeftX = badThing.getPosition().x - size.width / 2;
            float badThingTopLeftY = badThing.getPosition().y;
            // The center y plus half the height is badThing's top edge, so the troll is placed at
            // its top-left corner.
            float y = badThingTopLeftY + size.height / 2;

            this.body.setTransform(badThingTopLeftX, y, 0);
            // An inactive body takes no part in the simulation, so gravity cannot pull the troll
            // off the corner during the one-second timer in act.
            this.body.setActive(false);

            this.deathTimer = 0f;
            this.fellOff = true;
            this.animationState.setAnimation(0, "failEdge", false);
        } else {
            float speedX = -12.5f;
            this.body.setLinearVelocity(0f, 0f);
            // Velocity was just zeroed, so the impulse is mass times -12.5 and leaves the body
            // moving left at exactly 12.5.
            float impulse = this.body.getMass() * (speedX - this.body.getLinearVelocity().x);
            this.body.applyLinearImpulse(new Vector2(impulse, 0), this.body.getWorldCenter(), true);
            this.fellOff = false;
            this.animationState.setAnimation(0, "falling", true);
            // Without collisions the body falls through the terrain, and act turns that fall into
            // DEAD.
            this.bodyFixture.setFilterData(CollisionFilters.noFilter);
        }

        this.setState(State.DYING);
    }

    /**
     * The new state is stored after the switch, so code in the switch still sees the old one; DEAD
     * has no case and only records the state.
     */
    void setState(State state) {
        switch (state) {
            case INIT:
            case RUNNING:
                animationState.setAnimation(0, "run", true);

                float speedX = 12.5f;
                this.body.setLinearVelocity(speedX, 0f);

                break;
            case JUMPING:
            case TUMBLING:

                // Zeroing velocity first makes each impulse equal mass times speed, so every jump
                // starts at 12.5 right and 27 up whatever the previous motion.
                this.body.setLinearVelocity(0f, 0f);

                speedX = 12.5f;
                float speedY = 27.0f;

                float impulseX = this.body.getMass() * (speedX - this.body.getLinearVelocity().x);
                float impulseY = this.body.getMass() * (speedY - this.body.getLinearVelocity().y);
                this.body.applyLinearImpulse(new Vector2(impulseX, impulseY), this.body.getWorldCenter(), true);

                animationState.setAnimation(0, "jump", false);
                break;
            case DYING:
                this.assets.playSound(4);
                break;
        }

        this.state = state;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The skeleton origin sits 2 units below the body center, half the body's 4-unit height,
        // so it is at the body's lower edge.
        this.skeleton.setPosition(this.body.getPosition().x, this.body.getPosition().y - 2);
        this.animationState.update(delta);
        this.animationState.apply(this.skeleton);
        // The body's angle follows bone 1 after the animation is applied, converted from degrees
        // to radians.
        this.body.setTransform(this.body.getPosition(), this.skeleton.getBones().get(1).getRotation()
                * MathUtils.degreesToRadians);
        this.skeleton.updateWorldTransform();

        if (this.state == State.DYING) {
            if (this.fellOff) {
                this.deathTimer += delta;
                if (this.deathTimer > 1f) {
                    this.setState(State.DEAD);
                }
            } else {
                // Death is confirmed once the center plus the body height drops below 0, that is y
                // below -4 for the 4-unit height.
                if (this.body.getPosition().y + this.bodySize.height < 0) {
                    this.setState(State.DEAD);
                }
            }
        }

        // Reaching that same low line while alive switches off collisions and starts dying; the
        // DYING branch above handles later frames.
        if (this.state != State.DEAD && this.state != State.DYING
                && this.body.getPosition().y + this.bodySize.height < 0) {
            this.bodyFixture.setFilterData(CollisionFilters.noFilter);
            this.setState(State.DYING);
        }

    }

    /**
     * Undoes what die changed: reactivates the body, restores the player collision filter and
     * starts the run through INIT.
     */
    void reset() {
        Logger.log(TAG, "reset");
        this.body.setActive(true);
        // Starts at x 0, one body height above the middle of the stage.
        this.body.setTransform(0f, getStage().getHeight() / 2f
                + this.bodySize.height, 0);

        this.bodyFixture.setFilterData(CollisionFilters.playerFilter);
        this.setState(State.INIT);
    }

    private void createBody() {
        bodySize = new IndexedPoint(1,
                1.8f,
                4.0f);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        this.body = this.world.createBody(bodyDef);
        this.body.setUserData(this.bodySize);
        // Gravity acts on this body six times as strongly as the world's setting.
        this.body.setGravityScale(6.0f);

        // assign shape
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0.0f;
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(this.bodySize.width / 2,
                this.bodySize.height / 2);
        fixtureDef.shape = shape;

        // No collision filter is set here; reset assigns the player filter.
        this.bodyFixture = this.body.createFixture(fixtureDef);
    }

    @Override
    public void draw(Batch batch,
                     float parentAlpha) {
        this.skeletonRenderer.draw(batch, this.skeleton);
    }

    enum State {
        INIT,
        RUNNING,
        JUMPING,
        TUMBLING,
        DYING,
        DEAD
    }
}
