package DalneRia.spectrumInterface.viewpanel;

import java.awt.Color;

/**
 * Holder for a colored line from (x1, y1) to (x2, y2), in view panel coordinates.
 */
public class Markline {

    /**
     * The color, type Color
     */
    Color color;

    /**
     * The start point, type int
     */
    int x1, y1;

    /**
     * The end point, type int
     */
    int x2, y2;

    /**
     * Generates a new line with specified attributes.
     *
     * @param color Color
     * @param x1 int
     * @param y1 int
     * @param x2 int
     * @param y2 int
     */
    public Markline(Color color, int x1, int y1, int x2, int y2) {
        this.color = color;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Gets the color.
     *
     * @return Color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Gets the x coordinate of the start point.
     *
     * @return int
     */
    public int getX1() {
        return x1;
    }

    /**
     * Gets the y coordinate of the start point.
     *
     * @return int
     */
    public int getY1() {
        return y1;
    }

    /**
     * Gets the x coordinate of the end point.
     *
     * @return int
     */
    public int getX2() {
        return x2;
    }

    /**
     * Gets the y coordinate of the end point.
     *
     * @return int
     */
    public int getY2() {
        return y2;
    }

}
