/*
 * Saves a SpectrumView as a text file of keyed lines (window geometry, then ViewParameter lines,
 * then SpectrumParameter lines) and rebuilds a view from such a file. On load, ViewParameter lines
 * go to ViewParameters.set and SpectrumParameter lines go to SpectrumParameters.set. The window is
 * then sized, the spectrum is loaded, and only then is the saved view applied with display. Files
 * under 1024 bytes are read in the older binary layout and at once rewritten as text.
 */
package DalneRia.overallControl;

import DalneRia.OverAllInfo;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ViewSaveFileHandle {

	public static void save(String filename, SpectrumView sv) throws Exception {

		// backup the previous file
		File f = new File(filename);
		// The old file is renamed to filename.BAK, and any earlier backup is deleted first so the
		// rename has no existing target. If the rename fails, the method throws before anything is
		// written, so the old file stays in place.
		if (f.exists()) {
			File bak = new File(filename + ".BAK");
			bak.delete();
			if (!f.renameTo(bak))
				throw new IOException("Cannot create backup: " + filename + ".BAK");
			sv.getProject().addLog(new LogRecord("Backup: " + filename + " --> " + filename + ".BAK", 1));
		}

		// The name is recorded on the view before writing, so the one-argument save can later
		// reuse it.
		sv.setFileName(filename);
		TextFile outfile = new TextFile();
		outfile.add("# Created at " + new Date());
		outfile.add("# Version 20101110");
		outfile.add("");
		outfile.add("");

		outfile.add("# window parameters");
		outfile.add("WindowWidth " + sv.getWidth());
		outfile.add("WindowHeight " + sv.getHeight());
		outfile.add("WindowLocationX " + sv.getX());
		outfile.add("WindowLocationY " + sv.getY());
		outfile.add("WindowID " + sv.getID());
		outfile.add("WindowName " + sv.getName());

		// view parameters
		outfile.add("");
		outfile.add("# view parameters");
		// Each entry is a "ViewParameter key value" line, taken from the view's current state,
		// that load later feeds back through ViewParameters.set.
		ArrayList<String> vp = new ViewParameters(sv).getStrings();
		for (int i = 0; i < vp.size(); i++)
			outfile.add(vp.get(i));

		// spectrum parameters
		outfile.add("");
		outfile.add("# spectrum parameters");
		SpectrumParameters par = sv.getSpectrumparameters();
		ArrayList<String> sp = par.getStrings();
		for (int i = 0; i < sp.size(); i++)
			outfile.add(sp.get(i));
		outfile.add("");

		// If the write fails, the error is passed to ZYErrorHandle and the method returns without
		// adding the save log entry.
		try {
			outfile.write(filename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return;
		}
		sv.getProject().addLog(new LogRecord("Save View: " + sv.getName() + " --> " + filename, 1));
	}

	public static SpectrumView load(String filename, Project project) throws Exception {
		SpectrumView sv = new SpectrumView();

		// if view file doesn't exist
		File f = new File(filename);
		// The user is offered a chance to relocate the file, and declining either dialog returns
		// null. The chosen file becomes both the new CURRENT_DIRECTORY and the name that is
		// loaded.
		if (!f.exists()) {
			// search for the view file
			int answer = JOptionPane.NO_OPTION;
			answer = JOptionPane.showConfirmDialog(null, "The SpectrumView-Window reference file: \n    " + filename
					+ "\ncannot be found."
					+ "\nWould you like to relocate this file?", "File no found.", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			if (answer != JOptionPane.YES_OPTION)
				return null;

			JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
			fc.setDialogTitle("Search File : " + filename);
			int denied = fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME);

			if (denied != JFileChooser.APPROVE_OPTION)
				return null;
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			filename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
			f = new File(filename);
		}

		// A file under 1024 bytes is taken as the binary layout. After reading it, save(sv) writes
		// it back as text under the same name, so the binary original ends up as the .BAK file.
		if (f.length() < 1024) {
			// use old version
			sv = load_oldversion(filename, project);
			sv.setProject(project);
			// also save the file in the new version
			save(sv);
			return sv;
		}

		// record the file name
		sv.setFileName(filename);

		SpectrumParameters par = sv.getSpectrumparameters();

		// process of the text file reading
		int width = 0;
		int height = 0;
		int x = 0;
		int y = 0;
		ViewParameters vp = new ViewParameters();

		try {
			TextFile infile;
			infile = new TextFile(filename);
			String line = new String();
			String elements[];
			// Lines whose first non-blank character is #, and lines with only whitespace, are
			// skipped.
			for (int i = 0; i < infile.size(); i++) {
				line = (String) infile.get(i);
				// skip comment and empty lines
				if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*"))
					continue;
				line = line.trim();
				elements = line.split("[ \t\f\r\n]+");
				// Only the first value token is used, except for WindowName, which keeps the rest of
				// the line. Any other key with no value throws ArrayIndexOutOfBoundsException.
				if (elements[0].equals("WindowWidth")) {
					width = Integer.parseInt(elements[1]);
				} else if (elements[0].equals("WindowHeight")) {
					height = Integer.parseInt(elements[1]);
				} else if (elements[0].equals("WindowLocationX")) {
					x = Integer.parseInt(elements[1]);
				} else if (elements[0].equals("WindowLocationY")) {
					y = Integer.parseInt(elements[1]);
				} else if (elements[0].equals("WindowID")) {
					sv.setID(Long.parseLong(elements[1]));
				} else if (elements[0].equals("WindowName")) {
					// The name is the rest of the line after the keyword, so a name with spaces is
					// kept whole.
					sv.setName(line.substring("WindowName".length()).trim());
					sv.setProject(project);
				} else if (elements[0].equals("ViewParameter")) {
					vp.set(line);
				} else if (elements[0].equals("SpectrumParameter")) {
					par.set(line);
				}

			}
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return null;
		}

		// Any window key missing from the file leaves its value at 0.
		sv.setPreferredSize(new Dimension(width, height));
		sv.pack();
		sv.setLocation(x, y);

		// The spectrum has to be built before display applies the saved ppm window, levels and
		// colours to it.
		sv.loadSpectrum(); // load and build the spectrum
		// apply the view paramters
		sv.display(vp);

		if (project != null)
			project.addLog(new LogRecord("Load View: " + sv.getName() + " <-- " + filename, 1));

		return sv;
	}

	/**
	 * Fields are read in a fixed order: four window ints, a long ID, three UTF strings, a
	 * ViewParameters.BYTESIZE block, flags, colours, font and peak settings, and last the dataset
	 * file name. Any change to this order misreads every later field.
	 */
	public static SpectrumView load_oldversion(String filename, Project project) throws Exception {
		SpectrumView sv = new SpectrumView();

		// record the file name
		sv.setFileName(filename);

		SpectrumParameters par = sv.getSpectrumparameters();

		// read the binary file
		RandomAccessFile rf = new RandomAccessFile(filename, "r");
		try {
		int width = rf.readInt();
		int height = rf.readInt();
		int x = rf.readInt();
		int y = rf.readInt();
		sv.setID(rf.readLong());
		sv.setName(rf.readUTF());
		par.setSpectrumFileName(rf.readUTF());
		par.setSpectrumFileFormat(rf.readUTF());
		ViewParameters vp = new ViewParameters();
		byte[] vpblock = new byte[ViewParameters.BYTESIZE];
		rf.read(vpblock);
		vp.setBytes(vpblock);
		// Simple layout is switched on only when the stored int is exactly 1; any other value
		// leaves the default.
		if (rf.readInt() == 1)
			par.setSimpleLayout(true);
		par.setBgColor(new Color(rf.readInt()));
		par.setCrosshairsColor(new Color(rf.readInt()));
		par.setOnColor(new Color(rf.readInt()));
		par.setOffColor(new Color(rf.readInt()));
		par.setVisibleDepth(rf.readInt());
		String fontname = rf.readUTF();
		int fontstyle = rf.readInt();
		int fontsize = rf.readInt();
		par.setLabelFont(new Font(fontname, fontstyle, fontsize));
		par.setPeakCrossHeight(rf.readInt());
		par.setPeakLabelStatus(rf.readInt());

		String datasetfile = rf.readUTF();

		rf.close();

		sv.setPreferredSize(new Dimension(width, height));
		sv.pack();
		sv.setLocation(x, y);

		sv.loadSpectrum(); // load and build the spectrum
		// The dataset is looked up by its stored file name, and only when a project is given.
		if (project != null)
			par.setDataset(project.getDataSet(datasetfile));

		sv.display(vp);

		if (project != null)
			project.addLog(new LogRecord("Load View: " + sv.getName() + " <-- " + filename, 1));

		return sv;
		} finally {
			rf.close();
		}
	}

	/**
	 * Writes to the file name that an earlier save or load recorded on the view.
	 */
	public static void save(SpectrumView sv) throws Exception {
		save(sv.getFileName(), sv);
	}

	public static void main(String[] args) {
		new ViewSaveFileHandle();
	}
}
