package DalneRia.dataBase;

import java.awt.Color;
import java.nio.ByteBuffer;

/**
 * A <code>MarkItem</code> that additionally keeps a display color.
 * It is stored as a fixed-size data block of <code>BYTESIZE</code> bytes.
 */
public class Grid extends MarkItem {
    /**
     * Each block is 128 bytes and ends with the size int at offset 120 and the RGB color int at
     * offset 124.
     */
    public static final int BYTESIZE = 128;
    public static final int VERSION = 1;

    private Color color = Color.pink;

    public Grid clone() {
        Grid dl = new Grid();
        try {
            dl.setBytes(getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return dl;
    }

    public byte[] getBytes() {
        byte peakblock[] = new byte[Grid.BYTESIZE];
        ByteBuffer buf = ByteBuffer.wrap(peakblock);
        buf.put(getMarkItemBytes());
        // These absolute puts overwrite bytes 120 to 127 after the MarkItem bytes and leave the
        // buffer position unchanged.
        buf.putInt(120, Grid.BYTESIZE);                  //datablock size
        buf.putInt(124, color.getRGB());
        return buf.array();
    }

    public void setBytes(byte[] peakblock) throws Exception {
        ByteBuffer buf = ByteBuffer.wrap(peakblock);
        this.setBytes(buf);
    }

    public void setBytes(ByteBuffer buf) throws Exception {
        this.setMarkItemBytes(buf);

        int size = buf.getInt(120);
        int length = buf.array().length;
        // The check compares against the whole backing array and runs after the MarkItem fields
        // have already been read.
        if (length != size)
            throw new Exception("Grid constructor requests a datablock with size="+size+", but got a datablock with size="+length+".");
        this.color = new Color(buf.getInt(124));
    }

    public static void main(String[] args) {
        new Grid();
    }

    /**
     * @param color The color to set.
     */
    public void setColor(Color color) {
        // items with status 1 or -1 keep their current color
        if (this.getStatus()==1 || this.getStatus()==-1)
            return;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

}
