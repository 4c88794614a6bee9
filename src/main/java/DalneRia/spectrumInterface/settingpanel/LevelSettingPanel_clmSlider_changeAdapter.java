/*
 * Forwards change events from the positive group's CLM slider to
 * LevelSettingPanel.clmSlider_stateChanged, which rewrites the CLM text field.
 */
package DalneRia.spectrumInterface.settingpanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LevelSettingPanel_clmSlider_changeAdapter implements ChangeListener {
	private LevelSettingPanel adaptee;

	LevelSettingPanel_clmSlider_changeAdapter(LevelSettingPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.clmSlider_stateChanged(e);
	}
}
