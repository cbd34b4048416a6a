/*
 * Parses the shape file once at construction and keeps the tree. attachFixture then builds one
 * polygon shape per listed polygon, scales its coordinates and creates a fixture on the body from
 * the caller's FixtureDef.
 */
package lorbefen.lib.engine.game.physics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads named shapes from a JSON file of the form {"name": [[x1,y1, x2,y2, ...], ...]}: each shape
 * is a list of convex polygons (at most 8 vertices, counter-clockwise) whose coordinates are in
 * units of the shape's width, y up, with the body position as origin.
 */
public class BodyShapeLoader {
    private final JsonValue shapes;

    public BodyShapeLoader(FileHandle file) {
        shapes = new JsonReader().parse(file);
    }

    /**
     * Makes one fixture from fd per polygon of the named shape, scaled by scale (the width).
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        for (JsonValue polygon : shapes.get(name)) {
            float[] vertices = polygon.asFloatArray();
            for (int i = 0; i < vertices.length; i++) {
                // Example: scale 2 turns the pair 0.5,1 into 1,2, so a unit-width polygon grows to
                // the body's width.
                vertices[i] *= scale;
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            fd.shape = shape;
            body.createFixture(fd);
            // createFixture copies the shape.
            shape.dispose();
        }
        // Clearing shape leaves the caller's FixtureDef without a reference to the disposed shape.
        fd.shape = null;
    }
}
