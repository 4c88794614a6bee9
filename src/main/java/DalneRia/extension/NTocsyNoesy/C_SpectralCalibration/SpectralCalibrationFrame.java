/*
 * Hosts a five-step calibration wizard in one window and shows a single step panel at a time. Each
 * activePanelN method replaces the content pane with a fresh panel built on the shared core.
 * Panels switch steps, or close the window, through the core's getInterface(). A popup menu with
 * load and save items is built once in jbInit, and adapter classes route its clicks to
 * loadMI_actionPerformed and saveMI_actionPerformed. The constructor then sizes the frame to
 * 450x400, shrinks it to fit the screen, and centres it.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class SpectralCalibrationFrame extends JFrame{

	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * One core is passed to every panel this frame creates, so all steps read and write the same
	 * task state.
	 */
	private SpectralCalibrationCore core;
	/**
	 * Package-visible so a step panel can pop this menu up under its own Task button.
	 */
	JPopupMenu taskPM = new JPopupMenu();
	JMenuItem loadMI = new JMenuItem();
	JMenuItem saveMI = new JMenuItem();

	public SpectralCalibrationFrame(SpectralCalibrationCore scc) {

		core = scc;
		// A failure while building the menu is printed and swallowed, so the frame is still sized
		// and placed.
		try {
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension(450, 400));
		Dimension frameSize = this.getPreferredSize();
		// Each side is clamped to the screen before centring. For example, a 1366x768 screen gives
		// the location ((1366-450)/2, (768-400)/2) = (458, 184), and a screen only 300 high clamps
		// the height to 300 and puts y at 0.
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		setSize(frameSize);
	}

	private void jbInit() throws Exception {

		// Closing the window disposes only this frame and leaves the application running.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle("Spectral Calibration");

		loadMI.setText("Load Task ...");
		loadMI.addActionListener(new SpectralCalibrationFrame_loadMI_actionAdapter(this));
		saveMI.setText("Save Task As ...");
		saveMI.addActionListener(new SpectralCalibrationFrame_saveMI_actionAdapter(this));
		taskPM.add(loadMI);
		taskPM.add(saveMI);
	}

	public void activePanel1() {

		// The current size is read before the swap and set as the preferred size, so pack() keeps
		// the window at the size the user chose rather than resizing it to the new panel.
		Dimension d = getSize();
		SpectralCalibrationPanel1 p = new SpectralCalibrationPanel1(this.getCore());
		getContentPane().removeAll();
		getContentPane().add(p, BorderLayout.CENTER);
		setPreferredSize(d);
		pack();
	}

	/**
	 * Same swap as activePanel1, using the step-2 panel; steps 3 to 5 below follow the same
	 * pattern.
	 */
	public void activePanel2() {

		Dimension d = getSize();
		SpectralCalibrationPanel2 p = new SpectralCalibrationPanel2(this.getCore());
		getContentPane().removeAll();
		getContentPane().add(p, BorderLayout.CENTER);
		setPreferredSize(d);
		pack();
	}

	public void activePanel3() {

		Dimension d = getSize();
		SpectralCalibrationPanel3 p = new SpectralCalibrationPanel3(this.getCore());
		getContentPane().removeAll();
		getContentPane().add(p, BorderLayout.CENTER);
		setPreferredSize(d);
		pack();
	}

	public void activePanel4() {

		Dimension d = getSize();
		SpectralCalibrationPanel4 p = new SpectralCalibrationPanel4(this.getCore());
		getContentPane().removeAll();
		getContentPane().add(p, BorderLayout.CENTER);
		setPreferredSize(d);
		pack();
	}

	public void activePanel5() {

		Dimension d = getSize();
		SpectralCalibrationPanel5 p = new SpectralCalibrationPanel5(this.getCore());
		getContentPane().removeAll();
		getContentPane().add(p, BorderLayout.CENTER);
		setPreferredSize(d);
		pack();
	}

	public static void main(String[] args) {

		new SpectralCalibrationFrame(null);
	}

	public void setCore(SpectralCalibrationCore core) {
		this.core = core;
	}

	public SpectralCalibrationCore getCore() {
		return core;
	}

	/**
	 * Loading goes to the core, and nothing here refreshes the visible panel, so the dialog tells
	 * the user to refresh it by hand.
	 */
	public void loadMI_actionPerformed(ActionEvent e) {
		getCore().loadTask();
		String information = "Press \"Update\" button to refresh the data.";
		JOptionPane.showMessageDialog(this, information, "Tip",
				JOptionPane.INFORMATION_MESSAGE);
	}

	public void saveMI_actionPerformed(ActionEvent e) {
		getCore().saveTaskAs();
	}

}
