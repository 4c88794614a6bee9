package DalneRia.spectrumInterface.viewpanel;

import java.awt.Color;
import java.awt.Font;

/**
 * Holder for a colored text drawn with its baseline starting at (x, y), in view panel
 * coordinates.
 */
public class MarkString {

    /**
     * The color, type Color
     */
    Color color;

    /**
     * The text, type String
     */
    String text;

    /**
     * The font, type Font
     */
    Font font;

    /**
     * The location, type int
     */
    int x, y;

    /**
     * Generates a new string with specified attributes.
     *
     * @param color Color
     * @param text String
     * @param font Font
     * @param x int
     * @param y int
     */
    public MarkString(Color color, String text, Font font, int x, int y) {
        this.color = color;
        this.text = text;
        this.font = font;
        this.x = x;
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
     * Gets the text.
     *
     * @return String
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the font.
     *
     * @return Font
     */
    public Font getFont() {
        return font;
    }

    /**
     * Gets the x coordinate.
     *
     * @return int
     */
    public int getX() {
        return x;
    }

    /**
     * Gets the y coordinate.
     *
     * @return int
     */
    public int getY() {
        return y;
    }

}
