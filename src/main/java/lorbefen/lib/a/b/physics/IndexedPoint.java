package lorbefen.lib.a.b.physics;

/**
 * index is fixed at construction. The width and height are mutable and default to 0.
 */
public class IndexedPoint {
    public final int index;
    public float width, height;

    public IndexedPoint(int index) {
        this.index = index;
    }

    public IndexedPoint(int index, float width, float height) {
        this(index);

        this.width = width;
        this.height = height;
    }
}
