/*
 * Turns key presses in the spectrum view into view actions: each press is matched by key code
 * against an else-if chain, so at most one action runs, and unmapped keys do nothing. Some
 * branches open the settings frame or flip the layout flag, and the arrows step the Z or A slice
 * through SpectrumOperations. The rest replay toolbar button handlers. Every action reaches its
 * target through the SpectrumView held since construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.spectrumInterface.SpectrumSettingFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class defines keyboard shortcuts in the spectrum view panel.
 *
 * @see SpectrumView
 * @see ViewSpectrumPanel
 */
public class DalneRiaKeyAdapter
    extends KeyAdapter {

    /**
     * Set only by the constructor; every shortcut reads its parameters, control panel and toolbar
     * through this one view.
     */
    private SpectrumView sv;

    /**
     * Generates a new key adapter with a spectrum view instance.
     *
     * @param spectrumView SpectrumView
     */
    public DalneRiaKeyAdapter(SpectrumView spectrumView) {
        sv = spectrumView;
    }

    /**
     * Gets the spectrum view panel attached to this key adapter.
     *
     * @return SpectrumView
     */
    public SpectrumView getSpectrumView() {
        return sv;
    }

    /**
     * When key pressed.
     *
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        // Key codes name physical keys, so '=' zooms in without Shift and the letter shortcuts
        // work in either case.
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_SPACE) {
            SpectrumSettingFrame ssf = sv.getSpectrumsettingframe();
            // Refreshing before showing makes the frame display the current settings rather than
            // those left from its last showing.
            ssf.refresh();
            ssf.setVisible(true);
        }
        else if (code == KeyEvent.VK_ESCAPE) {
            // Escape toggles the simple-layout flag by writing back its negation, so pressing it
            // twice restores the original layout.
            boolean sl = sv.getSpectrumparameters().isSimpleLayout();
            sv.getSpectrumparameters().setSimpleLayout(!sl);
            // The control panel reads the flag, so it must be refreshed after the write to show
            // the new layout.
            sv.getSpectrumcontrolpanel().refresh();
        }
        else if (code == KeyEvent.VK_UP) {
            // Up and Down step the Z slice by +1 and -1 pixel units, while Left and Right step A
            // by -1 and +1.
            SpectrumOperations.Z_change_by_pix(sv, 1);
        }
        else if (code == KeyEvent.VK_DOWN) {
            SpectrumOperations.Z_change_by_pix(sv, -1);
        }
        else if (code == KeyEvent.VK_LEFT) {
            SpectrumOperations.A_change_by_pix(sv, -1);
        }
        else if (code == KeyEvent.VK_RIGHT) {
            SpectrumOperations.A_change_by_pix(sv, 1);
        }
        else if (code == KeyEvent.VK_DELETE) {
            // Delete, Enter and A go through SpectrumOperations.Perform with a constant that picks
            // the operation.
            SpectrumOperations.Perform(sv, SpectrumOperations.DELETE);
        }
        else if (code == KeyEvent.VK_ENTER) {
            SpectrumOperations.Perform(sv, SpectrumOperations.EDIT);
        }
        else if (code == KeyEvent.VK_A) {
            SpectrumOperations.Perform(sv, SpectrumOperations.ASSIGN);
        }
        else if (code == KeyEvent.VK_D) {
            // Toolbar handlers get null in place of an ActionEvent, so each handler must not read
            // its event argument or this shortcut would fail.
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                drawButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_F) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                fullButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_PAGE_UP) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                previousButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_PAGE_DOWN) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                nextButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_EQUALS) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                zoominButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_MINUS) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                zoomoutButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_SLASH) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                autolevelButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_COMMA) {
            // Comma and period map to level up and level down, matching the '<' and '>' keys they
            // share.
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                levelupButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_PERIOD) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                leveldownButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_BACK_SLASH) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                fitratioButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_OPEN_BRACKET) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                broadenButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_CLOSE_BRACKET) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                narrowButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_SEMICOLON) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                heightenButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_QUOTE) {
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                lowerButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_INSERT ){
            // Insert duplicates and Pause stops, both through the same toolbar handlers as their
            // buttons.
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                duplicateButton_actionPerformed(null);
        }
        else if (code == KeyEvent.VK_PAUSE ){
            sv.getSpectrumcontrolpanel().getToolBarPanel().
                stopButton_actionPerformed(null);
        }
    }


}
