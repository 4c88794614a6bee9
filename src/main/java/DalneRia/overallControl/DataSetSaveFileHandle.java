/*
 * Writes a DataSet to a binary file and reads it back: a fixed 128-byte header followed by peak,
 * grid and label records in that order. save first calls check to fill in missing dimension info,
 * moves any existing file to a .BAK copy, then writes the header and each record's bytes.
 * loadDataSet parses the header, validates the record counts against the file length and rebuilds
 * each record from fixed-size slices. Both report the counts to the project log.
 */
package DalneRia.overallControl;

import DalneRia.OverAllInfo;
import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.Peak;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DataSetSaveFileHandle {
	/**
	 * Header length in bytes: the name takes bytes 0 to 29, the three counts sit at 40, 44 and 48,
	 * the dimension count at 52, and 15-byte dimension labels start at 56.
	 */
	final public static int HEADERSIZE = 128;
 
	/**
	 * Only acts when the dataset has no dimension count; it copies count and labels from the first
	 * spectrum view whose dataset has the same name, else uses the first peak's count with labels
	 * W1, W2 and so on; with neither, the count stays 0.
	 */
	public static void check(DataSet ds) {
		if (ds.getDimensionCount() != 0) return;
		SpectrumView sv = null;
		for (int i=0; i<ds.getProject().getSpectrumViewList().size(); i++) {
			if (ds.getProject().getSpectrumViewList().get(i).getSpectrumparameters().getDataset()==null)
				continue;
			if (ds.getProject().getSpectrumViewList().get(i).getSpectrumparameters().getDataset().getName().equals(ds.getName())) {
				sv = ds.getProject().getSpectrumViewList().get(i);
				break;
			}
		}
		if (sv != null) {
			SpectrumParameters par = sv.getSpectrumparameters();
			ds.setDimensionCount(par.getSpectrum().getDimensionCount());
			for (int i=1; i<=ds.getDimensionCount(); i++) {
				ds.setDimensionLabel(i,par.getSpectrum().getOrgDimension(i).getLabel());
			}
		} else {
			if (ds.getPeakList().size()>0) {
				ds.setDimensionCount( ds.getPeakList().get(0).getDimensionCount());
				for (int i=1; i<=ds.getDimensionCount(); i++) {
					ds.setDimensionLabel(i,"W"+i);
				}
			}
		}
	}

	public static void save(String filename, DataSet ds)
			throws Exception {
		
		// fill in dimension info, back up an existing file
		check(ds);
		// Labels need 15 bytes each from offset 56, so at most 4 dimensions fit: 56+15*4 = 116
		// fits in 128, while 5 would need 131.
		if (56+15*ds.getDimensionCount() > DataSetSaveFileHandle.HEADERSIZE)
			throw new IOException("Too many dimensions for the dataset file header: "+ds.getDimensionCount());
		File f = new File(filename);
		if (f.exists()) {
			// Any older .BAK is deleted first so the rename can succeed; a failed rename aborts
			// before the existing file is touched.
			File bak = new File(filename+".BAK");
			bak.delete();
			if (!f.renameTo(bak))
				throw new IOException("Cannot create backup: "+filename+".BAK");
			ds.getProject().addLog(new LogRecord(
				"Backup: "+filename+" --> "+filename+".BAK",
				1));
		}
		
		// save file header info
		ds.setFileName(filename);
		RandomAccessFile rf = new RandomAccessFile(filename,"rw");
		try {
		byte[] header = new byte[DataSetSaveFileHandle.HEADERSIZE];
		ByteBuffer buf = ByteBuffer.wrap(header);
		int len = ds.getName().length();
		// Names are cut to 30 characters; header bytes left unwritten stay zero, and loadDataSet
		// strips that padding with trim.
		if (len > 30) len = 30;
		byte[] bytes = ds.getName().getBytes();
		for (int i=0; i<len; i++) {
			buf.put(i,bytes[i]);
		}
		// ByteBuffer writes these ints big-endian, and loadDataSet reads them back from the same
		// offsets.
		buf.putInt(40, ds.getPeakList().size());
		buf.putInt(44, ds.getGridList().size());
		buf.putInt(48, ds.getLabelList().size());
		buf.putInt(52, ds.getDimensionCount());
		for (int i=1; i<=ds.getDimensionCount(); i++) {
			int l = ds.getDimensionLabel(i).length();
			if (l>15) l=15;
			byte[] bts = ds.getDimensionLabel(i).getBytes();
			for (int j=0; j<l; j++) {
				buf.put(56+15*(i-1)+j, bts[j]);
			}
		}
		rf.write(header);
		
		// save peaks, grids and labels
		for (int i=0; i<ds.getPeakList().size(); i++) {
			// Records go out in peak, grid, label order, matching the order of the header counts
			// and the order loadDataSet reads them.
			Peak p = ds.getPeakList().get(i);
			rf.write(p.getBytes());
		}
		for (int i=0; i<ds.getGridList().size(); i++) {
			Grid g = ds.getGridList().get(i);
			rf.write(g.getBytes());
		}
		for (int i=0; i<ds.getLabelList().size(); i++) {
			Label l = ds.getLabelList().get(i);
			rf.write(l.getBytes());
		}
		} finally { rf.close(); }
		
		// The log entries are built only after the file is closed, so a write that throws leaves
		// no save log.
		ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
		logs.add(new LogRecord("Save Dataset: "+ds.getName()+" --> "+filename, 1));
		logs.add(new LogRecord("Saved "+ds.getPeakList().size()+" peaks.", 2));
		logs.add(new LogRecord("Saved "+ds.getGridList().size()+" grids.", 2));
		logs.add(new LogRecord("Saved "+ds.getLabelList().size()+" labels.", 2));
		ds.getProject().addLog(logs);
	}
		
	/**
	 * Returns null if the file is missing and the user declines or cancels relocation; a chosen
	 * file also becomes the new current directory.
	 */
	public static DataSet loadDataSet(String filename, Project project)
		throws Exception {
		DataSet ds = new DataSet();
		File f = new File(filename);
		if (!f.exists()) {
			int answer = JOptionPane.NO_OPTION;
			answer = JOptionPane.showConfirmDialog(null,"The DataSet reference file: \n    "+filename+"\ncannot be found.\nWould you like to relocate this file?","File no found.",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION) return null;
			JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
			fc.setDialogTitle(
				"Search File : " + filename);
			if (JFileChooser.APPROVE_OPTION!=fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME)) return null;
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			filename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
		}
		ds.setFileName(filename);
		RandomAccessFile rf = new RandomAccessFile(filename,"r");
		try {
		byte[] header = new byte[DataSetSaveFileHandle.HEADERSIZE];
		rf.read(header);
		ByteBuffer buf = ByteBuffer.wrap(header);
		// The 30 name bytes are turned into a string and trimmed, which drops the zero padding
		// left by save.
		byte[] b = new byte[30];
		for (int i=0; i<30; i++) {
			b[i] = buf.get(i);
		}
		String str = new String(b).trim();
		ds.setName(str);
		int peakno = buf.getInt(40);
		int gridno = buf.getInt(44);
		int labelno = buf.getInt(48);
		ds.setDimensionCount(buf.getInt(52));
		for (int i=1; i<=ds.getDimensionCount(); i++) {
			byte[] b1 = new byte[15];
			for (int j=0; j<15; j++) {
				b1[j] = buf.get(56+15*(i-1)+j);
			}
			String str1 = new String(b1).trim();
			ds.setDimensionLabel(i, str1);		
		}
		// fixed record sizes: peak 512, grid 128, label 196 bytes
		long remaining = rf.length() - DataSetSaveFileHandle.HEADERSIZE;
		// Counts are checked against the bytes after the header in long arithmetic, so large
		// counts cannot overflow; for example 2 peaks, 1 grid and 0 labels need 2*512+128 = 1152
		// bytes.
		if (peakno < 0 || gridno < 0 || labelno < 0
				|| (long)peakno*512 + (long)gridno*128 + (long)labelno*196 > remaining) {
			rf.close();
			throw new IOException("Invalid record counts in dataset file: " + filename);
		}
		byte[] peakblock = new byte[peakno*512];
		byte[] gridblock = new byte[gridno*128];
		byte[] labelblock = new byte[labelno*196];
		rf.read(peakblock);
		rf.read(gridblock);
		rf.read(labelblock);
		rf.close();
		// The lists are cleared before filling so each loaded record appears once.
		ds.getPeakList().clear();
		ds.getGridList().clear();
		ds.getLabelList().clear();
		buf = ByteBuffer.wrap(peakblock);
		// The same array is refilled for every record before setBytes is called.
		byte[] peakbyte = new byte[512];
		for (int i=0; i<peakno; i++) {
			buf.get(peakbyte);
			Peak p = new Peak();
			p.setBytes(peakbyte);
			ds.getPeakList().add(p);
		}
		buf = ByteBuffer.wrap(gridblock);
		byte[] gridbyte = new byte[128];
		for (int i=0; i<gridno; i++) {
			buf.get(gridbyte);
			Grid p = new Grid();
			p.setBytes(gridbyte);
			ds.getGridList().add(p);
		}
		buf = ByteBuffer.wrap(labelblock);
		byte[] labelbyte = new byte[196];
		for (int i=0; i<labelno; i++) {
			buf.get(labelbyte);
			Label p = new Label();
			p.setBytes(labelbyte);
			ds.getLabelList().add(p);
		}
		// The project is attached only after parsing, and the log is written only when a project
		// was given.
		ds.setProject(project);
		
		// warn about old-format datasets without dimension info
		if (ds.getDimensionCount()==0) {
			String information = new String();
			information += "An old version DataSet : "+ds.getName()+" has been detected. \n";
			information += "It may cause error for some new functions. \n";
			information += "Please update it by resave the dataset while the spectrum is opened. \n";
			JOptionPane.showMessageDialog(null,information,"WARNING",JOptionPane.WARNING_MESSAGE);
		}
		
		ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
		logs.add(new LogRecord("Load Dataset: "+ds.getName()+" <-- "+filename, 1));
		logs.add(new LogRecord("Loaded "+peakno+" peaks.", 2));
		logs.add(new LogRecord("Loaded "+gridno+" grids.", 2));
		logs.add(new LogRecord("Loaded "+labelno+" labels.", 2));
		if (project != null) project.addLog(logs);
		return ds;
		} finally { rf.close(); }
	}

	/**
	 * Re-saves to the file name stored on the dataset, as set by an earlier save or load.
	 */
	public static void save(DataSet ds)
			throws Exception {
		save(ds.getFileName(),ds);		
	}
}
