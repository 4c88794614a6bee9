/*
 * Builds a popup menu for choosing a spin system's amino acid type, showing a score beside each
 * choice. The constructor creates a header, 20 per-type lines, three grouped lines and a final
 * "NONE" line once, and each item's listener carries that item's index. show() refills the texts
 * from the given spin system's scores on every call and remembers the spin system and button.
 * actionPerformed(index) then writes the type at that index back to the spin system and relabels
 * the button, so it does nothing until show() has run at least once.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import com.ralvolin.utli.AminoAcid;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AminoAcidPopupMenu {
    /**
     * Button and spin system from the most recent show() call; actionPerformed uses both and
     * relies on spinsystem being non-null.
     */
    JButton button = null;

    JPopupMenu aaPopupMenu = new JPopupMenu();
    JMenuItem aamark = new JMenuItem();
    /**
     * 24 items: indices 0–19 are the per-type lines, 20–22 the grouped lines and 23 the "NONE"
     * line, matching the texts show() writes.
     */
    JMenuItem aalines[] = new JMenuItem[24];

    XYZ4DSpinSystem spinsystem = null;

    public AminoAcidPopupMenu() {
        aamark.setFont(new Font("Monospaced", Font.PLAIN, 12));
        aamark.setForeground(Color.darkGray);
        aamark.setText("A.A. Score");
        aaPopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
        aaPopupMenu.setOpaque(false);
        aaPopupMenu.setRequestFocusEnabled(false);
        aaPopupMenu.add(aamark);
        aaPopupMenu.addSeparator();
        for (int i = 0; i < aalines.length; i++) {
            aalines[i] = new JMenuItem();
            aalines[i].setFont(new Font("Monospaced", Font.PLAIN, 12));
            aalines[i].setOpaque(false);
            // Each listener is built with its own index i, so a pick can be mapped back to a
            // position in AMINOACIDTYPE.
            aalines[i].addActionListener(new actionAdapter(this, i));
            aaPopupMenu.add(aalines[i]);
            // Separators after indices 19 and 22 split the menu into per-type, grouped and final
            // sections.
            if (i == 19) {
                aaPopupMenu.addSeparator();
            }
            if (i == 22) {
                aaPopupMenu.addSeparator();
            }
        }
    }

    public void show(JButton comp, int x, int y, XYZ4DSpinSystem spinSystem) {
        this.spinsystem = spinSystem;
        this.button = comp;
        // The scores array must hold at least 20 entries, because the loop below reads indices
        // 0–19.
        int[] scores = spinSystem.getAminoAcidScores();
        for (int i = 0; i < 20; i++) {
            aalines[i].setText(String.format("%s %s  %3d", AminoAcid.getAminoAcid3L(XYZ4DSpinSystem.AMINOACIDTYPE[i]), AminoAcid
                    .getAminoAcid1L(XYZ4DSpinSystem.AMINOACIDTYPE[i]), scores[i]));
        }
        // Each grouped line shows the largest of its member scores, starting from 0, so
        // all-negative scores display as 0; e.g. scores 5, 12, -3, 7 at indices 2, 3, 13, 18 show
        // "DNYF 12".
        int max = 0;
        if (scores[2] > max) {
            max = scores[2];
        }
        if (scores[3] > max) {
            max = scores[3];
        }
        if (scores[13] > max) {
            max = scores[13];
        }
        if (scores[18] > max) {
            max = scores[18];
        }
        aalines[20].setText(String.format("DNYF   %3d", max));
        max = 0;
        if (scores[5] > max) {
            max = scores[5];
        }
        if (scores[6] > max) {
            max = scores[6];
        }
        if (scores[12] > max) {
            max = scores[12];
        }
        aalines[21].setText(String.format("EQM    %3d", max));
        max = 0;
        if (scores[4] > max) {
            max = scores[4];
        }
        if (scores[8] > max) {
            max = scores[8];
        }
        if (scores[17] > max) {
            max = scores[17];
        }
        aalines[22].setText(String.format("WHC    %3d", max));
        aalines[23].setText("NONE      ");
        // The menu opens 200 pixels above the requested y.
        aaPopupMenu.show(comp, x, y - 200);
    }

    /**
     * AAindex is the picked item's position; the button text is read back from the spin system
     * after the set, so it shows whatever type the spin system actually stored.
     */
    public void actionPerformed(int AAindex) {
        if (spinsystem == null) {
            return;
        }
        spinsystem.setAminoAcidType(XYZ4DSpinSystem.AMINOACIDTYPE[AAindex]);
        button.setText(spinsystem.getAminoAcidType());
    }

}
