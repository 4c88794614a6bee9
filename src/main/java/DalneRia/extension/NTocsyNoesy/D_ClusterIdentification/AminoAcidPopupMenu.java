/*
 * Popup menu that lists a cluster's amino-acid scores and lets the user set the cluster's
 * amino-acid type. show records the cluster and the button the menu was opened from, fills in all
 * 24 lines and opens the menu. actionPerformed(i) then sets type AMINOACIDTYPE[i] on that cluster
 * and copies the resulting type name onto the button, so show must run first.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;

import com.ralvolin.utli.AminoAcid;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AminoAcidPopupMenu
{
  JButton button = null;
  JPopupMenu aaPopupMenu = new JPopupMenu();
  JMenuItem aamark = new JMenuItem();
  JMenuItem[] aalines = new JMenuItem[24];
  NTocsyNoesyCluster cluster = null;

  public AminoAcidPopupMenu()
  {
    aamark.setFont(new Font("Monospaced", Font.PLAIN, 12));
    aamark.setForeground(Color.darkGray);
    aamark.setText("A.A. Score");
    aaPopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
    aaPopupMenu.setOpaque(false);
    aaPopupMenu.setRequestFocusEnabled(false);
    aaPopupMenu.add(aamark);
    aaPopupMenu.addSeparator();
    for(int i=0; i < aalines.length; i++)
    {
      aalines[i] = new JMenuItem();
      aalines[i].setFont(new Font("Monospaced", Font.PLAIN, 12));
      aalines[i].setOpaque(false);
      // Each line gets a listener built with its own index i.
      aalines[i].addActionListener(new actionAdapter(this,i));
      aaPopupMenu.add(aalines[i]);
      if(i == 19) aaPopupMenu.addSeparator();
      if(i == 22) aaPopupMenu.addSeparator();
    }
  }

  public void show(JButton comp, int x, int y, NTocsyNoesyCluster clu)
  {
    cluster = clu;
    button = comp;
    // Needs at least 20 scores. Score i is shown with the three-letter and one-letter codes of
    // AMINOACIDTYPE[i], right-aligned in 3 columns.
    int[] s = clu.getAminoAcidScores();
    for(int i=0; i < 20; i++)  aalines[i].setText(String.format("%s %s  %3d",
                                                                AminoAcid.getAminoAcid3L(
      NTocsyNoesyCluster.AMINOACIDTYPE[i]),
                                                                AminoAcid.getAminoAcid1L(
      NTocsyNoesyCluster.AMINOACIDTYPE[i]), s[i]));
    // Each group line shows the highest score among its members, floored at 0 because max starts
    // there; e.g. scores 5, 12, 7 and -3 at indices 2, 3, 13 and 18 show 12.
    int max = 0;
    if(s[2] > max) max = s[2];
    if(s[3] > max) max = s[3];
    if(s[13] > max) max = s[13];
    if(s[18] > max) max = s[18];
    aalines[20].setText(String.format("DNYF   %3d", max));
    max = 0;
    if(s[5] > max) max = s[5];
    if(s[6] > max) max = s[6];
    if(s[12] > max) max = s[12];
    aalines[21].setText(String.format("EQM    %3d", max));
    max = 0;
    if(s[4] > max) max = s[4];
    if(s[8] > max) max = s[8];
    if(s[17] > max) max = s[17];
    aalines[22].setText(String.format("WHC    %3d", max));
    aalines[23].setText("NONE      ");

    // Opens the menu 200 pixels above the requested point.
    aaPopupMenu.show(comp, x, y-200);
  }

  public void actionPerformed(int AAindex)
  {
    // Ignores calls made before show has recorded a cluster.
    if(cluster == null)  return;
    cluster.setAminoAcidType(NTocsyNoesyCluster.AMINOACIDTYPE[AAindex]);
    button.setText(cluster.getAminoAcidType());
  }
}
