package lorbefen.lib.a.b.physics;

/**
 * index is fixed at construction. The offsets are mutable and default to 0.
 */
public class IndexedPoint {
    public final int index;
    public float offsetX, offsetY;

    public IndexedPoint(int index) {
        this.index = index;
    }

    public IndexedPoint(int index, float offsetX, float offsetY) {
        this(index);

        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
