/*
 * Runs a real Box2D world with a CollisionListener and drops a dynamic box, the troll, onto static
 * boxes whose IndexedPoint user data carries an index, then reads the CollisionState the listener
 * recorded. touch resets the listener, builds a fresh target 10 units further along x per index,
 * and simulates one second. The tests pin the mapping from index to state, the enabled switch, and
 * that the first contact after a reset is the one kept.
 */
package com.lorbefen.supertroll.game.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.lorbefen.supertroll.game.world.CollisionListener.CollisionState;

import lorbefen.lib.a.b.physics.IndexedPoint;

import org.junit.Test;

public class CollisionListenerTest {
    private final World world = new World(new Vector2(0, -10), false);
    /**
     * No setContactListener call appears here, so constructing the listener must attach it to
     * world for any state to be recorded.
     */
    private final CollisionListener contacts = new CollisionListener(null, world);
    /**
     * The troll carries index 1 and is moved onto each target by setTransform.
     */
    private final Body troll = box(BodyDef.BodyType.DynamicBody, 0, 3, 1);

    @Test
    public void eachIndexGivesItsStateWhileEnabled() {
        // Disabled by default: the contact is ignored and the state stays NONE.
        assertEquals(CollisionState.NONE, touch(2));
        contacts.setEnabled(true);
        assertEquals(CollisionState.LANDED, touch(2));
        assertEquals(CollisionState.OBSTACLE, touch(3));
        assertEquals(CollisionState.OBSTACLE, touch(4));
        // Indexes 5 and 6 both give SCORING, but only 5 leaves isScoring true.
        assertEquals(CollisionState.SCORING, touch(5));
        assertTrue(contacts.isScoring());
        assertEquals(CollisionState.SCORING, touch(6));
        assertFalse(contacts.isScoring());
        // Index 7 maps to no state.
        assertEquals(CollisionState.NONE, touch(7));
    }

    @Test
    public void firstContactIsLatchedUntilReset() {
        contacts.setEnabled(true);
        touch(3);
        // This index-2 body is touched without a reset, and the state, index and body must still
        // be the index-3 box's from the first contact.
        Body other = box(BodyDef.BodyType.StaticBody, 20, 0, 2);
        troll.setTransform(20, 3, 0);
        step();
        assertEquals(CollisionState.OBSTACLE, contacts.getState());
        assertEquals(3, contacts.getOtherData().index);
        assertNotSame(other, contacts.getOtherBody());
        // touch resets first, so a new contact is recorded again.
        assertEquals(CollisionState.LANDED, touch(2));
    }

    /** Drops the troll onto a new body of the given index, then returns the state recorded. */
    private CollisionState touch(int index) {
        contacts.reset();
        // Boxes are 2 wide, so targets 10 apart never touch one another or the troll's earlier
        // position.
        float x = 10 * index;
        box(BodyDef.BodyType.StaticBody, x, 0, index);
        troll.setTransform(x, 3, 0);
        // Cleared so speed gained in an earlier drop does not carry into this one.
        troll.setLinearVelocity(0, 0);
        step();
        return contacts.getState();
    }

    private void step() {
        // 60 steps of 1/60 s, one simulated second: ample for the troll to fall the 1 unit between
        // its bottom and the target's top.
        for (int i = 0; i < 60; i++) {
            world.step(1 / 60f, 6, 2);
        }
    }

    private Body box(BodyDef.BodyType type, float x, float y, int index) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x, y);
        Body body = world.createBody(def);
        // The index given here is what the listener later reports through getOtherData().index.
        body.setUserData(new IndexedPoint(index, 2, 2));
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(1, 1);
        body.createFixture(shape, 1);
        shape.dispose();
        return body;
    }
}
