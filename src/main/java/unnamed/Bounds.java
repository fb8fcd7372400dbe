/*
 * Holds an outer and an inner rectangle as int edges; sizes are edge differences and centres use
 * integer division.
 */
package unnamed;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int innerLeft;
    public int innerTop;
    public int innerRight;
    public int innerBottom;

    public int getInnerHeight() {
        return innerBottom - innerTop;
    }

    public int getInnerWidth() {
        return innerRight - innerLeft;
    }

    public int getHeight() {
        return bottom - top;
    }

    public int getCenterX() {
        // Integer division truncates: left 10, right 15 gives width 5 and centre 10 + 2 = 12.
        return left + getWidth() / 2;
    }

    public int getCenterY() {
        return top + getHeight() / 2;
    }

    public int getWidth() {
        return right - left;
    }
}
