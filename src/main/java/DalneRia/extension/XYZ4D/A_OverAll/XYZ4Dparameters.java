/*
 * Holds the settings for five spectrum slots, indexed 0 to 4 in the order of SpectrumType, and
 * saves and loads them together with the project. Each slot has a view file path, the ID of its
 * open view (-1 when unset), a digit-coded dimension order, a signal value, and four-dimension
 * resolution, upper-limit and lower-limit values. getSpectrum turns a slot into an open
 * SpectrumView by matching IDs in the project, and can load the view file and record the new ID.
 * initializeSpectrumDataset then binds a named data set to that view. fileName drives every
 * derived path, so setFileName must come before getFilePath, getProjectFileName and the path
 * rebuilding in load.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import DalneRia.dataBase.DataSet;
import DalneRia.dataHandle.SPDimension;
import DalneRia.overallControl.Project;
import DalneRia.overallControl.ViewSaveFileHandle;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.Copy;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class XYZ4Dparameters
{
    /**
     * Slot names, in index order; save and load build each key from them, such as "HNCA_ORDER:"
     * for slot 1.
     */
    public static final String[] SpectrumType = { "HSQC", "HNCA", "HNCOCA", "CCH", "4DNOE" };

    private Project project = null;
    /**
     * "none" is the unset marker: getFilePath returns "", getProjectFileName returns "none" and
     * save(String) does nothing.
     */
    private String fileName = "none";
    private String[] ViewFiles = {
        "none", "none", "none", "none", "none"
    };
    /**
     * -1 means no view is assigned, so getSpectrum returns null and save skips the slot.
     */
    private long[] SpectrumIDs = {
        -1L, -1L, -1L, -1L, -1L };
    /**
     * Each value packs one digit per dimension, read by getOrgFid; for example 1230 gives digits
     * 1, 2, 3 and 0.
     */
    private int[] SpectrumOrders = {
        1200, 1230, 1230, 1230, 1234};
    private double[][] SpectrumResolutions = {{0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}};
    private double[][] SpectrumUplimits = {{0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}};
    private double[][] SpectrumLowlimits = {{0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}, {0, 0, 0, 0},
        {0, 0, 0, 0}};
    private int[] SpectrumSignal = {
        0, 0, 0, 0, 0 };

    private String SpectralCalibrationFile = null;

    public XYZ4Dparameters(Project project_in)
    {
        this.project = project_in;
    }

    // SpectrumOrdersの値(例: 1230)の各桁を次元ごとに取り出す
    public int getOrgFid(int spectrum_no, int dimension_no)
    {
        int value = getSpectrumOrders()[spectrum_no];

        int[] v = new int[4];

        v[0] = value / 1000;
        v[1] = (value - v[0] * 1000) / 100;
        v[2] = (value - v[0] * 1000 - v[1] * 100) / 10;
        v[3] = value - v[0] * 1000 - v[1] * 100 - v[2] * 10;

        return v[dimension_no];
    }

    /**
     * Copies only the upper and lower limits from dim and leaves the resolution unchanged. Indices
     * out of range are silently ignored, as in the setters below.
     */
    public void setDimension(int spectrum_no, int dimension_no, SPDimension dim)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return;
        if((dimension_no < 0) || (dimension_no > 3))
            return;

        setUplimit(spectrum_no, dimension_no, dim.getUpLimit());
        setLowlimit(spectrum_no, dimension_no, dim.getLowLimit());
    }

    /**
     * Out-of-range indices return 0.0, the same value as an unset entry, so a caller cannot tell
     * the two cases apart.
     */
    public double getResolution(int spectrum_no, int dimension_no)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return 0.0;
        if((dimension_no < 0) || (dimension_no > 3))
            return 0.0;

        return SpectrumResolutions[spectrum_no][dimension_no];
    }

    public void setResolution(int spectrum_no, int dimension_no, double resolution)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return;
        if((dimension_no < 0) || (dimension_no > 3))
            return;

        SpectrumResolutions[spectrum_no][dimension_no] = resolution;
    }

    public double getUplimit(int spectrum_no, int dimension_no)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return 0.0;
        if((dimension_no < 0) || (dimension_no > 3))
            return 0.0;

        return SpectrumUplimits[spectrum_no][dimension_no];
    }

    public void setUplimit(int spectrum_no, int dimension_no, double uplimit)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return;
        if((dimension_no < 0) || (dimension_no > 3))
            return;

        SpectrumUplimits[spectrum_no][dimension_no] = uplimit;
    }

    public double getLowlimit(int spectrum_no, int dimension_no)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return 0.0;
        if((dimension_no < 0) || (dimension_no > 3))
            return 0.0;

        return SpectrumLowlimits[spectrum_no][dimension_no];
    }

    public void setLowlimit(int spectrum_no, int dimension_no, double lowlimit)
    {
        if((spectrum_no < 0) || (spectrum_no > 4))
            return;
        if((dimension_no < 0) || (dimension_no > 3))
            return;

        SpectrumLowlimits[spectrum_no][dimension_no] = lowlimit;
    }

    /**
     * An open view with the stored ID always wins. Only when none matches and forciblyOpen is true
     * is ViewFiles read, and then only if that file exists. spectrum_no is not range-checked here.
     */
    public SpectrumView getSpectrum(int spectrum_no, boolean forciblyOpen)
    {
        long ID = SpectrumIDs[spectrum_no];
        if(ID == -1L)
            return null;

        if(project == null) {
            return null;
        }

        ArrayList<SpectrumView> list = project.getSpectrumViewList();

        // 開いているスペクトラムからIDが一致するものを探す
        for(int i = 0; i < list.size(); i++) {
            SpectrumView spectrumview = list.get(i);
            if(ID == spectrumview.getID()) {
                return spectrumview;
            }
        }

        if(forciblyOpen) {
            SpectrumView spectrumview = null;
            String file = ViewFiles[spectrum_no];
            File f = new File(file);
            if(!f.exists()) {
                return null;
            }

            // A load failure is only reported through ZYErrorHandle, so spectrumview stays null
            // and null is returned.
            try {
                spectrumview = ViewSaveFileHandle.load(file, project);
            } catch(Exception e) {
                ZYErrorHandle.raise(e);
            }

            if(spectrumview != null) {
                spectrumview.setVisible(true);
                // Records the loaded view's ID so that later calls find it in the open list and do
                // not reload the file.
                SpectrumIDs[spectrum_no] = spectrumview.getID();
            }
            return spectrumview;
        }

        return null;
    }

    public SpectrumView getHSQC(boolean forciblyOpen)
    {
        return getSpectrum(0, forciblyOpen);
    }

    public SpectrumView getHNCA(boolean forciblyOpen)
    {
        return getSpectrum(1, forciblyOpen);
    }

    public SpectrumView getHNCOCA(boolean forciblyOpen)
    {
        return getSpectrum(2, forciblyOpen);
    }

    public SpectrumView getCCH(boolean forciblyOpen)
    {
        return getSpectrum(3, forciblyOpen);
    }

    public SpectrumView get4DNOE(boolean forciblyOpen)
    {
        return getSpectrum(4, forciblyOpen);
    }

    /**
     * Returns null when the slot has no open view, since it never forces a load.
     */
    public DataSet initializeSpectrumDataset(int spectrum_number, int dataset_number)
    {
        SpectrumView sv = getSpectrum(spectrum_number, false);
        DataSet ds = null;
        if(sv == null)
            return ds;

        ds = sv.getSpectrumparameters().getDataset();
        String ds_name = "NONE";
        switch(spectrum_number) {
        case 0:
            ds_name = "XYZ4D_HSQC";
            break;
        case 1:
            ds_name = "XYZ4D_HNCA";
            break;
        case 2:
            ds_name = "XYZ4D_HNCOCA";
            break;
        case 3:
            ds_name = "XYZ4D_CCH";
            break;
        case 4:
            ds_name = "XYZ4D_4DNOE";
            break;
        default:
            return ds;
        }

        // HSQC is the only slot with a second data set: number 1 selects the cluster set, and any
        // other number selects the normal HSQC set.
        if((spectrum_number == 0) && (dataset_number == 1)) {
            ds_name = "XYZ4D_CLUSTER";
        }

        // The project is looked up only when the view has no data set or one with another name.
        // That looked-up set is then stored on the view, so a second call for the same slot keeps
        // the view's set.
        if((ds == null) || (!ds.getName().equals(ds_name))) {
            // データセットを取得
            if(project != null) {
                ds = project.getDataSetByName(ds_name);
                sv.getSpectrumparameters().setDataset(ds);
            }
        }

        // 選択状態と強調表示をすべて解除する
        if(ds != null) {
            // Any data set returned has all its selections and highlights cleared, so callers
            // start from a clean display state.
            ds.deselectAll();
            ds.dehighlightAll();
        }

        // スペクトラムView画面の再描画を予約
        sv.getSpectrumcontrolpanel().markRefresh();

        return ds;
    }

    public DataSet initializeHSQCdataset(int dataset_number)
    {
        return initializeSpectrumDataset(0, dataset_number);
    }

    public DataSet initializeHNCAdataset()
    {
        return initializeSpectrumDataset(1, 0);
    }

    public DataSet initializeHNCOCAdataset()
    {
        return initializeSpectrumDataset(2, 0);
    }

    public DataSet initializeCCHdataset()
    {
        return initializeSpectrumDataset(3, 0);
    }

    public DataSet initializeNOEdataset()
    {
        return initializeSpectrumDataset(4, 0);
    }

    /**
     * The setters here store the caller's array, and the getters return the internal array.
     * Changes through either reference therefore change this object's state directly.
     */
    public void setSpectrumIDs(long[] in)
    {
        SpectrumIDs = in;
    }

    public long[] getSpectrumIDs()
    {
        return SpectrumIDs;
    }

    public long getSpectrumID(int in)
    {
        return SpectrumIDs[in];
    }

    public void setViewFiles(String[] in)
    {
        ViewFiles = in;
    }

    public String[] getViewFiles()
    {
        return ViewFiles;
    }

    public void setViewFile(int spectrumNO, String filename)
    {
        ViewFiles[spectrumNO] = filename;
    }

    public String getViewFile(int spectrumNO)
    {
        return ViewFiles[spectrumNO];
    }

    /**
     * Derives a folder next to the settings file, cutting the file name at its first dot. For
     * example "/data/run1.xyz" gives "/data/run1", and "a.b.c" gives ".../a".
     */
    public String getFilePath()
    {
        if(this.fileName.equals("none"))
            return "";

        File f = new File(this.fileName);
        String name = f.getName();
        String filePath = f.getParent() + File.separator + name.split("[.]")[0];
        return filePath;
    }

    public String getFileName()
    {
        return this.fileName;
    }

    public String getSpectralCalibrationFile()
    {
        return SpectralCalibrationFile;
    }

    public double[][] getSpectrumResolutions()
    {
        return SpectrumResolutions;
    }

    public double[][] getSpectrumUplimits()
    {
        return SpectrumUplimits;
    }

    public double[][] getSpectrumLowlimits()
    {
        return SpectrumLowlimits;
    }

    public int[] getSpectrumSignal()
    {
        return SpectrumSignal;
    }

    public int[] getSpectrumOrders()
    {
        return SpectrumOrders;
    }

    public void setFileName(String in)
    {
        fileName = in;
    }

    public void setProject(Project project_in)
    {
        project = project_in;
    }

    public void setSpectralCalibrationFile(String in)
    {
        SpectralCalibrationFile = in;
    }

    public void setSpectrumResolutions(double[][] in)
    {
        SpectrumResolutions = in;
    }

    public void setSpectrumUplimits(double[][] in)
    {
        SpectrumUplimits = in;
    }

    public void setSpectrumLowlimits(double[][] in)
    {
        SpectrumLowlimits = in;
    }

    public void setSpectrumSignal(int[] in)
    {
        SpectrumSignal = in;
    }

    public void setSpectrumOrders(int[] in)
    {
        SpectrumOrders = in;
    }

    /**
     * For example "/data/run1.xyz" gives "/data/run1/Project.pro".
     */
    public String getProjectFileName()
    {
        if(fileName.equals("none"))
            return "none";

        String file = getFilePath() + File.separator + "Project.pro";
        return file;
    }

    public void save()
    {
        save(fileName);
    }

    /**
     * The order of steps matters. The new name is set first, so getFilePath points at the new
     * folder. An existing file is renamed to name.BAK before the folder is created. The project is
     * then saved into the folder, and the spectrum slots are resolved before the text file is
     * written from the updated ViewFiles.
     */
    public void save(String filename)
    {
        if(filename.equals("none"))
            return;

        String orgFileName = getFileName();

        setFileName(filename);

        File f = new File(filename);
        File path = new File(getFilePath());
        if(f.exists())
            f.renameTo(new File(filename + ".BAK"));
        path.mkdir();

        // プロジェクトファイルを保存
        project.save(getProjectFileName());
        // スペクトラムファイルを保存
        for(int i = 0; i < 5; i++) {
            if(SpectrumIDs[i] >= 0) {
                boolean copy = true;
                for(int j = 0; j < project.getSpectrumViewList().size(); j++) {
                    SpectrumView sv = project.getSpectrumViewList().get(j);
                    if(SpectrumIDs[i] == sv.getID()) {
                        setViewFile(i, sv.getFileName());
                        copy = false;
                    }
                }
                // プロジェクトで開いていない場合は、既存のデータをコピーする
                if(copy) {
                    String source = getViewFile(i);
                    String destination = project.getFilePath();
                    // When saving under the same name, the source is taken from a directory named
                    // after the file's parent directory with ".BAK" added, keeping the file's own
                    // name.
                    if(orgFileName.equals(filename)) {
                        File sf = new File(source);
                        File df = new File(sf.getParent() + ".BAK", sf.getName());
                        source = df.getPath();
                    }
                    try {
                        setViewFile(i, Copy.copy(source, destination));
                    } catch(IOException exception) {
                        ZYErrorHandle.raise(exception);
                    }
                }
            }
        }

        // Writes one block per slot with the keys _FILE, _ID, _ORDER, _SIGNAL, _RESOLUTION,
        // _UPLIMIT and _LOWLIMIT, and a blank line after each block. A line such as
        // "HSQC_RESOLUTION: 0.0,0.0,0.0,0.0" is what load splits back into four values.
        try {
            TextFile outfile = new TextFile();
            outfile.add("# Created at " + new Date());
            outfile.add("");
            for(int i = 0; i < 5; i++) {
                // Only the bare file name is stored. load rebuilds the full path as
                // getFilePath()/Project/name.
                outfile.add(SpectrumType[i] + "_FILE: " + new File(ViewFiles[i]).getName());
                outfile.add(SpectrumType[i] + "_ID: " + SpectrumIDs[i]);
                outfile.add(SpectrumType[i] + "_ORDER: " + SpectrumOrders[i]);
                outfile.add(SpectrumType[i] + "_SIGNAL: " + SpectrumSignal[i]);
                outfile.add(SpectrumType[i] + "_RESOLUTION: "
                        + SpectrumResolutions[i][0] + "," + SpectrumResolutions[i][1] + "," + SpectrumResolutions[i][2] + "," + SpectrumResolutions[i][3]);
                outfile.add(SpectrumType[i] + "_UPLIMIT: "
                            + SpectrumUplimits[i][0] + "," + SpectrumUplimits[i][1] + "," + SpectrumUplimits[i][2] + "," + SpectrumUplimits[i][3]);
                outfile.add(SpectrumType[i] + "_LOWLIMIT: "
                            + SpectrumLowlimits[i][0] + "," + SpectrumLowlimits[i][1] + "," + SpectrumLowlimits[i][2] + "," + SpectrumLowlimits[i][3]);
                outfile.add("");
            }
            if(SpectralCalibrationFile != null) {
                outfile.add("SpectralCalibrationFile " + SpectralCalibrationFile);
            }

            outfile.write(filename);
        } catch(Exception exception) {
            ZYErrorHandle.raise(exception);
        }

        // 拡張機能ファイルをフォルダにコピー
        if(!orgFileName.equals(filename)) {
            f = new File(orgFileName);
            String name = f.getName();

            String sourcePath = f.getParent() + File.separator + name.split("[.]")[0];
            String targetPath = getFilePath();

            ArrayList<String> files = XYZ4Dcore.getFiles();
            for(int i = 0; i < files.size(); i++) {
                f = new File(sourcePath + File.separator + files.get(i));
                if(f.exists()) {
                    try {
                        Copy.copy(sourcePath + File.separator + files.get(i), targetPath);
                    } catch(IOException exception) {
                        ZYErrorHandle.raise(exception);
                    }
                }
            }
        }
    }

    /**
     * Parses the format written by save, in file order, so a later duplicate key overwrites an
     * earlier one. setFileName runs first because the _FILE entries are resolved against
     * getFilePath().
     */
    public void load(String filename)
    {
        try {
            setFileName(filename);

            TextFile infile = new TextFile(filename);

            String line = new String();
            for(int i = 0; i < infile.size(); i++) {
                line = (String)infile.get(i);

                // Skips lines whose first non-space character is '#', and also lines with nothing
                // but spaces, tabs or form feeds.
                if(line.matches("^[ \t\f]*(#+).*"))
                    continue;
                if(line.matches("^[ \t\f]*"))
                    continue;

                line = line.trim();

                // The first whitespace-separated token, including its trailing colon, selects
                // which field the line sets.
                String flag = line.split("[ \t\f\r\n]+")[0];

                if(flag.equals("SpectralCalibrationFile")) {
                    String str = line.split("SpectralCalibrationFile[ \t\f]+")[1];
                    str.trim();
                    SpectralCalibrationFile = str;
                } else {
                    // Tries every slot prefix until one key matches. A line whose key matches none
                    // of them is ignored.
                    for(int j = 0; j < 5; j++) {
                        String spt = SpectrumType[j];
                        if(flag.equals(spt + "_FILE:")) {
                            String str = line.split(spt + "_FILE:[ \t\f]+")[1];
                            str.trim();
                            setViewFile(j, getFilePath() + File.separator + "Project" + File.separator + str);
                            break;
                        } else if(flag.equals(spt + "_ID:")) {
                            String str = line.split(spt + "_ID:[ \t\f]+")[1];
                            str = str.trim();
                            SpectrumIDs[j] = Long.parseLong(str);
                            break;
                        } else if(flag.equals(spt + "_ORDER:")) {
                            String str = line.split(spt + "_ORDER:[ \t\f]+")[1];
                            str.trim();
                            SpectrumOrders[j] = Integer.parseInt(str);
                            break;
                        } else if(flag.equals(spt + "_SIGNAL:")) {
                            String str = line.split(spt + "_SIGNAL:[ \t\f]+")[1];
                            str.trim();
                            SpectrumSignal[j] = Integer.parseInt(str);
                            break;
                        } else if(flag.equals(spt + "_RESOLUTION:")) {
                            String str = line.split(spt + "_RESOLUTION:[ \t\f]+")[1];
                            str.trim();
                            String[] res = str.split(",");
                            // A list that does not have exactly four comma-separated parts is
                            // ignored, and the slot keeps its previous values.
                            if(res.length == 4) {
                                for(int k = 0; k < 4; k++) {
                                    SpectrumResolutions[j][k] = Double.parseDouble(res[k].trim());
                                }
                            }
                            break;
                        } else if(flag.equals(spt + "_UPLIMIT:")) {
                            String str = line.split(spt + "_UPLIMIT:[ \t\f]+")[1];
                            str.trim();
                            String[] res = str.split(",");
                            if(res.length == 4) {
                                for(int k = 0; k < 4; k++) {
                                    SpectrumUplimits[j][k] = Double.parseDouble(res[k].trim());
                                }
                            }
                            break;
                        } else if(flag.equals(spt + "_LOWLIMIT:")) {
                            String str = line.split(spt + "_LOWLIMIT:[ \t\f]+")[1];
                            str.trim();
                            String[] res = str.split(",");
                            if(res.length == 4) {
                                for(int k = 0; k < 4; k++) {
                                    SpectrumLowlimits[j][k] = Double.parseDouble(res[k].trim());
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch(Exception exception) {
            ZYErrorHandle.raise(exception);
        }

        project.load(getProjectFileName());
    }
}
