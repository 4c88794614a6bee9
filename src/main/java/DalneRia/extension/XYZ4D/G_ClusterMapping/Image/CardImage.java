/*
 * Loads eight icons from this class's resource folder once, when the class initializes, and hands
 * them out by number; main shows them all in one window.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping.Image;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class CardImage {

    public static final ImageIcon[] NO = new ImageIcon[]{
        new ImageIcon(CardImage.class.getResource("00.png")),
        new ImageIcon(CardImage.class.getResource("01.png")),
        new ImageIcon(CardImage.class.getResource("02.png")),
        new ImageIcon(CardImage.class.getResource("03.png")),
        new ImageIcon(CardImage.class.getResource("04.png")),
        new ImageIcon(CardImage.class.getResource("05.png")),
        new ImageIcon(CardImage.class.getResource("06.png")),
        new ImageIcon(CardImage.class.getResource("07.png"))
    };

    /**
     * 根据一个定义好的号码得到一幅图像
     * @param n int
     * @return ImageIcon
     */
    public static ImageIcon get(int n) {
        // An index at or past the array length falls back to the first icon, so get(8) returns the
        // 00.png icon; a negative index is not caught here, so callers pass n >= 0.
        if(n<NO.length){
            return NO[n];
        } else {
            return NO[0];
        }
    }

    public CardImage() {
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        GridLayout gridLayout1 = new GridLayout();

        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(600,400);
        frame.getContentPane().setLayout(gridLayout1);
        // With 0 rows the grid adds rows as needed, and each index adds a text cell and an icon
        // cell, so 8 icons fill 16 cells in 2 rows.
        gridLayout1.setColumns(8);
        gridLayout1.setRows(0);

        frame.getContentPane().removeAll();

        JLabel icon;
        for(int i=0;i<CardImage.NO.length;i++){
            icon = new JLabel();
            icon.setIcon(CardImage.get(i));
            JLabel id = new JLabel();
            id.setText(i+" : ");
            frame.getContentPane().add(id);
            frame.getContentPane().add(icon);
        }

        frame.setVisible(true);
    }

}
