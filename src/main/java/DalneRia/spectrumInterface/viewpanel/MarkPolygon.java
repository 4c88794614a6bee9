package DalneRia.spectrumInterface.viewpanel;

import java.awt.Color;

/**
 * Holder for a colored polygon. It defaults to three points, all at zero, in white.
 */
public class MarkPolygon {

    /**
     * The color, type Color
     */
    Color color = Color.white;

    /**
     * The number of points, type int
     */
    int nPoints = 3;

    /**
     * The x coordinates, int[]
     */
    int x[] = new int[3];

    /**
     * The y coordinates, int[]
     */
    int y[] = new int[3];

    /**
     * Empty constructor
     */
    public MarkPolygon() {
    }

    /**
     * Generates a new polygon class with specified attributes.
     *
     * @param col Color
     * @param xPoints int[]
     * @param yPoints int[]
     * @param nPoints int
     */
    public MarkPolygon(Color col, int xPoints[], int yPoints[], int nPoints) {
        color = col;
        // The arrays are stored, not copied, so later changes by the caller show through. nPoints
        // is never checked against the array lengths.
        x = xPoints;
        y = yPoints;
        this.nPoints = nPoints;
    }

    /**
     * Sets color.
     *
     * @param col Color
     */
    public void setColor(Color col) {
        this.color = col;
    }

    /**
     * Sets the number of points.
     *
     * @param n int
     */
    public void setNPoints(int n) {
        nPoints = n;
    }

    /**
     * Sets the x coordinates.
     *
     * @param x int[]
     */
    public void setX(int x[]) {
        this.x = x;
    }

    /**
     * Sets the y coordinates.
     *
     * @param y int[]
     */
    public void setY(int y[]) {
        this.y = y;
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
     * Gets the number of points.
     *
     * @return int
     */
    public int getNPoints() {
        return nPoints;
    }

    /**
     * Gets the x coordinates.
     *
     * @return int[]
     */
    public int[] getX() {
        // Returns the stored array itself; changes to it alter this polygon.
        return x;
    }

    /**
     * Gets the y coordinates.
     *
     * @return int[]
     */
    public int[] getY() {
        return y;
    }

}
