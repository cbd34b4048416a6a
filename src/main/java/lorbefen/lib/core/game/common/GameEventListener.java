/*
 * Single callback through which panels report events to whoever showed them.
 */
package lorbefen.lib.core.game.common;

/**
 * Told of an event by its source (a stage or a panel) and the event's id.
 */
public interface GameEventListener {
    void onEvent(Object source, int id);
}
