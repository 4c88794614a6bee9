package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataBase.MarkItem;
import DalneRia.dataBase.Peak;

/**
 * This class contains regions to be marked in the view panel and information
 * of the corresponding data item.
 *
 * @see ViewSpectrumPanel
 */

public class MarkRegion {

    public static final int PEAK = 1;
    public static final int PEAK_LABEL = 2;
    public static final int LABEL = 3;
    public static final int HORZ_GRID = 4;
    public static final int VERT_GRID = 5;
    /**
     * Indexed by the type constants above. Entry 0 names the default type 0.
     */
    public static final String[] TYPE = {"none", "Peak", "Peak-label", "label",
        "Horz-grid", "Vert-grid"};

    private int x = 0;
    private int y = 0;
    private int width = 0;
    private int height = 0;
    private MarkItem link = null; // reference to the peak, label, region and
    //其他
    private int type = 0; // type of the region
    private boolean selected = false; // is selected?

    /**
     * Generates a new peak region with given parameters.
     *
     * @param x x coordinate
     * @param y y coordinate
     * @param width width
     * @param height height
     * @param link the data item linked to this region
     * @param type type of region
     */
    MarkRegion(int x, int y, int width, int height, MarkItem link, int type) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.link = link;
        this.type = type;

        // selected:
        // peak is special, check label first
        if (type != PEAK_LABEL) {
            // For PEAK_LABEL the state comes from the peak's label flag, not the item flag. link
            // must then be a Peak or the cast fails, and it must never be null.
            selected = link.isSelected();
        } else {
            selected = ( (Peak) link).isLabelSelected();
        }
    }

    /**
     * Makes it selected.
     */
    void select() {
        // Sets both the local flag and the linked item, so the item's state follows the region.
        selected = true;
        if (type != PEAK_LABEL) {
            link.setSelected(true);
        } else {
            ( (Peak) link).setLabelSelected(true);
        }
    }

    /**
     * Makes it deselect.
     */
    void deselect() {
        selected = false;
        if (type != PEAK_LABEL) {
            link.setSelected(false);
        } else {
            ( (Peak) link).setLabelSelected(false);
        }
    }

    /**
     * If it is selected.
     *
     * @return boolean
     */
    public boolean isSelected() {
        return selected;
    }

    // set methods

    /**
     * Sets x.
     *
     * @param x int
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Sets y.
     *
     * @param y int
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Sets width.
     *
     * @param width int
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets height.
     *
     * @param height int
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets the data item link to this region.
     *
     * @param link MarkItem
     */
    public void setLink(MarkItem link) {
        // Does not resync selected with the new link.
        this.link = link;
    }

    /**
     * Sets type of this region.
     *
     * @param type int
     */
    public void setType(int type) {
        // Does not resync selected. Switching to or from PEAK_LABEL changes which flag select and
        // deselect touch.
        this.type = type;
    }

    // get methods

    /**
     * Gets x.
     *
     * @return the x coordinate
     */
    public int getX() {
        return x;
    }

    /**
     * Gets y.
     *
     * @return the y coordinate
     */
    public int getY() {
        return y;
    }

    /**
     * Gets the x2 coordinate.
     *
     * @return the x2 coordinate
     */
    public int getX2() {
        // The edge is x plus width: x 10 with width 5 gives 15.
        return x + width;
    }

    /**
     * Gets the y2 coordinate.
     *
     * @return the y2 coordinate
     */
    public int getY2() {
        return y + height;
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the data item linked to this region.
     *
     * @return MarkItem
     */
    public MarkItem getLink() {
        return link;
    }

    /**
     * Gets type.
     *
     * @return int
     */
    public int getType() {
        return type;
    }
}
