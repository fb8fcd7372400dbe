package unnamed;

public class Bounds {
    public int top;
    public int right;
    public int bottom;
    public int innerBottom;
    public int innerLeft;
    public int innerTop;
    public int innerRight;
    public int innerBottom2;

    public int getInnerHeight() {
        return innerBottom2 - innerTop;
    }

    public int getInnerWidth() {
        return innerRight - innerLeft;
    }

    public int getHeight() {
        return innerBottom - right;
    }

    public int getCenterX() {
        return top + getWidth() / 2;
    }

    public int getCenterY() {
        return right + getHeight() / 2;
    }

    public int getWidth() {
        return bottom - top;
    }
}
