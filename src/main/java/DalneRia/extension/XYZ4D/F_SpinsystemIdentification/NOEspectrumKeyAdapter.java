/*
 * Forwards each key press to NOEspectrumKeyPressed on the SpinsystemIdentificationPanel2 given at
 * construction, so that panel does the key handling.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NOEspectrumKeyAdapter extends KeyAdapter {
    private SpinsystemIdentificationPanel2 adaptee;

    public NOEspectrumKeyAdapter( SpinsystemIdentificationPanel2 adaptee ) {
        this.adaptee = adaptee;
    }

    public void keyPressed( KeyEvent e ) {
        adaptee.NOEspectrumKeyPressed( e );
    }
}
