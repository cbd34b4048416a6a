package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the ProGuard name of Box2D's ContactListener: beginContact and endContact are
 * routed to a(Contact) and b(Contact).
 */
public interface e extends ContactListener {
    void a(Contact contact);

    void b(Contact contact);

    @Override
    default void beginContact(Contact contact) {
        a(contact);
    }

    @Override
    default void endContact(Contact contact) {
        b(contact);
    }
}
