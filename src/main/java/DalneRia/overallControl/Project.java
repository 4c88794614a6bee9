/*
 * Holds one open project in memory: its data sets, spectrum views, log records, settings, protein
 * sequence and atom list. It reads and writes the project as a line-based text file. load parses
 * keyed lines and collects .DST and .VIW paths inside a folder derived from the project file name,
 * then loads the data sets before the views through DataSetSaveFileHandle and ViewSaveFileHandle.
 * save writes the same keys, after moving any existing file and folder aside with a .BAK suffix.
 * Adding a data set or view whose name is already taken asks the user to rename it, overwrite the
 * old one or abort, because the name lookups return only the first match.
 */
package DalneRia.overallControl;

import DalneRia.dataBase.DataSet;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import tools.ProteinAtomList;
import tools.ProteinSequence;

public class Project {
    /**
     * With this constructor overAllControlFrame and synchronizeManager stay null, so addLog skips
     * the frame refresh and load builds a manager only if it meets a SpectrumSynchronized: line.
     */
    public Project() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private OverAllControlFrame overAllControlFrame = null;
    public final static int LOGCHECK = 600000;
    /**
     * Static, so it is shared by every Project instance; save sets it to the current time in
     * milliseconds, and only after a successful write.
     */
    public static long LASTSAVE = 0;
    /**
     * "none" means no file is set: getFilePath then returns "", getDataSet and getSpectrumView
     * return null, and close restores this value.
     */
    private String fileName = "none";
    private int maxLog = 300;
    private int autoSave = 0;
    /**
     * Defaults to 1, is restored to 1 by close, and is persisted under the SYNCHRONIZE_STATUS:
     * key.
     */
    private int synchronizeStatus = 1; // status of view synchronize function
    private SpectrumSynchronizeManager synchronizeManager = null;
    private ArrayList<SpectrumView> SpectrumViewList = new ArrayList<SpectrumView>();
    private ArrayList<DataSet> DataSetList = new ArrayList<DataSet>();
    private ArrayList<LogRecord> logs = new ArrayList<LogRecord>();

    private SpectrumView SpectrumViewSelected = null;
    private ProteinSequence sequence = null;
    /**
     * Rebuilt by setSequence whenever the sequence changes; ATOM lines in a project file take
     * effect only after a Sequence: line has created it.
     */
    private ProteinAtomList AtomList = null;
    
    
    public Project(OverAllControlFrame oac) {
        setOverAllControlFrame(oac);
        // Built here, so the null check in load only creates a manager for projects made with the
        // no-arg constructor.
        synchronizeManager = new SpectrumSynchronizeManager(this);
    }


    public SpectrumView getSelectedSpectrumView() {
        return SpectrumViewSelected;
    }

    public void setSelectedSpectrumView(SpectrumView sv) {
        SpectrumViewSelected = sv;
    }

    public ArrayList<SpectrumView> getSpectrumViewList() {
        return SpectrumViewList;
    }

    public void addSpectrumView(SpectrumView sv) {
        // Names must be unique within the view list, because getSpectrumViewByName returns the
        // first view whose name matches.
        if (getSpectrumViewByName(sv.getName()) != null){
            int answer = -1;
            answer = JOptionPane.showConfirmDialog(
                    null, "Current project already have a SpectrumView-Window named \"" +
                    sv.getName() + "\" . \n Do you want to specify another name for the new-opened window?",
                    "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // NO discards the new view without adding it. On YES, cancelling the name input also
            // discards it.
            if (answer == JOptionPane.NO_OPTION) return;
            else if (answer == JOptionPane.YES_OPTION) {
                String in = JOptionPane.showInputDialog(
                        null, "Change " + sv.getName() + " to ...",
                        "Specify a new name",
                        JOptionPane.QUESTION_MESSAGE);
                if (in == null) return;
                sv.setName(in);
            }
            // The recursive call checks the new name again, so a second clash prompts the user
            // again; the view is added only once its name is free.
            addSpectrumView(sv);
            return;
        }
        SpectrumViewList.add(sv);
        // Back-links the view to this project, and only after it has actually entered the list.
        sv.project = this;
    }

    public ArrayList<DataSet> getDataSetList() {
        return DataSetList;
    }

    public void addDataSet(DataSet ds) {
        DataSet fds = getDataSetByName(ds.getName());
        if (fds != null){
            // The answer index follows this array: 0 renames, 1 overwrites and 2 aborts (the
            // default). Closing the dialog gives -1, which, like 2, returns without adding.
            String []options = {"Re-name new DataSet", "Overwrite old DataSet", "Abort"};
            String message = "Fail to add DataSet into Project. \n";
            message += "Current project already have a DataSet named \"" + ds.getName() + "\" . \n";
            message += "Would you like to specify another name for the new-opened data set?";
            int answer = JOptionPane.showOptionDialog(
                    null,message,
                    "Fail In Adding DataSet",
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    options, options[2]);
            if (answer == 0) {
                String in = JOptionPane.showInputDialog(
                        null, "Change " + ds.getName() + " to ...",
                        "Specify a new name",
                        JOptionPane.QUESTION_MESSAGE);
                if (in == null) return;
                ds.setName(in);
                addDataSet(ds);
                return;
            }
            else if (answer == 1) {
                // Removes the old entry by name, so the recursive call finds no clash and adds the
                // new data set directly.
                removeDataSet(ds.getName());
                addDataSet(ds);
                return;
            }
            return;
        }
        DataSetList.add(ds);
        ds.project = this;
    }
    
    public void load(String filename) {

        ZYProgressBar pb = new ZYProgressBar();
        pb.setTitle("Open Project");
        pb.setText("Waitting ...");
        pb.setVisible(true);
        ArrayList<String> SpectrumViewFiles = new ArrayList<String> ();
        ArrayList<String> DataSetFiles = new ArrayList<String> ();
        try {
            setFileName(filename);
            TextFile infile = new TextFile(filename);
            String line = new String();
            pb.setMAX(infile.size());
            pb.setProgress(0);
            pb.setText("Loading Project ...");
            for (int i = 0; i < infile.size(); i++){
                // A cancelled load returns from here. It skips the "Project loaded" log entry and
                // pb.dispose at the end of the method.
                if (pb.isContinueprogress() == false) return;
                pb.setProgress(i);
                line = (String)infile.get(i);
                // Lines whose first non-blank character is # are comments. The next check drops
                // lines that hold only blanks.
                if (line.matches("^[ \t\f]*(#+).*")) continue;
                if (line.matches("^[ \t\f]*")) continue;
                line = line.trim();
                // The key is the first whitespace-separated token; for example, "DataSet:   A"
                // yields "DataSet:".
                String flag = line.split("[ \t\f\r\n]+")[0];
                if (flag.equals("MAXLOG:")){
                    // The key is followed by one or more blanks or tabs. "MAXLOG: 300" splits into
                    // ["", "300"], and a key with no value leaves no [1].
                    String str = line.split("MAXLOG:[ \t\f]+")[1];
                    str = str.trim();
                    setMaxLog(Integer.parseInt(str));
                }
                else if (flag.equals("AUTOSAVE:")){
                    String str = line.split("AUTOSAVE:[ \t\f]+")[1];
                    str = str.trim();
                    setAutoSave(Integer.parseInt(str));
                }
                else if (flag.equals("SYNCHRONIZE_STATUS:")){
                    String str = line.split("SYNCHRONIZE_STATUS:[ \t\f]+")[1];
                    str = str.trim();
                    setSynchronizeStatus(Integer.parseInt(str));
                }
                else if (flag.equals("SpectrumView:")){
                    String file = line.split("SpectrumView:[ \t\f]+")[1];
                    file = file.trim();
                    // Paths are relative to the project folder. For a project dir/proj.prj, the
                    // line "SpectrumView: V1" becomes dir/proj/V1.VIW.
                    SpectrumViewFiles.add(getFilePath() + java.io.File.separator + file + ".VIW");
                }
                else if (flag.equals("DataSet:")){
                    String file = line.split("DataSet:[ \t\f]+")[1];
                    file = file.trim();
                    DataSetFiles.add(getFilePath() + java.io.File.separator + file + ".DST");
                }
                else if (flag.equals("SpectrumSynchronized:")){
                    if (synchronizeManager == null) {
                        SpectrumSynchronizeManager ssm = new SpectrumSynchronizeManager(this);
                        setSynchronizeManager(ssm);
                    }
                    // The whole trimmed line, key included, is handed to the manager to parse.
                    synchronizeManager.addString(line);
                }
                else if (flag.equals("Sequence:")){
                    String str = line.split("Sequence:[ \t\f]+")[1];
                    ProteinSequence seq = new ProteinSequence();
                    seq.setSequence(str);
                    // setSequence also rebuilds AtomList from the new sequence, which is what lets
                    // any ATOM lines that follow be applied.
                    setSequence(seq);
                }else if(flag.equals("ATOM")&&AtomList!=null){
                    AtomList.assignString(line);
                }
            }
            // Referenced files are read only after the whole project file has been parsed: all
            // data sets first, then all views.
            pb.setMAX(DataSetFiles.size());
            pb.setProgress(0);
            pb.setText("Loading DataSet ...");
            for (int i = 0; i < DataSetFiles.size(); i++){
                if (pb.isContinueprogress() == false) return;
                pb.setProgress(i);
                DataSetSaveFileHandle.loadDataSet(DataSetFiles.get(i),this);
            }
            pb.setMAX(SpectrumViewFiles.size());
            pb.setProgress(0);
            pb.setText("Opening SpectrumView ...");
            for (int i = 0; i < SpectrumViewFiles.size(); i++){
                if (pb.isContinueprogress() == false) return;
                pb.setProgress(i);
                ViewSaveFileHandle.load(SpectrumViewFiles.get(i), this);
            }
        } catch (Exception exception) {
            // Any exception is reported through ZYErrorHandle. Execution then still adds the log
            // entry and disposes the progress bar.
            ZYErrorHandle.raise(exception);
        }

        // out log
        addLog(new LogRecord("Project loaded from " + filename, 1));
        pb.dispose();
    }

    public void save(String filename){
        
        // The new name is stored first because getFilePath derives the data folder from it.
        setFileName(filename);
        File f = new File(filename);
        File path = new File(getFilePath());
        if (f.exists()) {
            // The existing project file becomes filename.BAK and its folder becomes folder.BAK. A
            // fresh empty folder is then created to hold the .DST and .VIW files.
            f.renameTo(new File(filename + ".BAK"));
        }
        if (path.exists()) {
            path.renameTo(new File(getFilePath() + ".BAK"));
        }
        path.mkdir();

        try {
            TextFile outfile = new TextFile();
            String str;
            outfile.add("# Created at " + new java.util.Date());
            outfile.add("MAXLOG: " + getMaxLog());
            outfile.add("AUTOSAVE: " + getAutoSave());
            outfile.add("SYNCHRONIZE_STATUS: " + getSynchronizeStatus());
            for (int i = 0; i < DataSetList.size(); i++){
                DataSet ds = DataSetList.get(i);
                String file = getFilePath() + java.io.File.separator + ds.getName() + ".DST";
                // Each data set's file name is reset to <folder>/<name>.DST, which matches the
                // path load rebuilds from the "DataSet: <name>" line.
                ds.setFileName(file);

                DataSetSaveFileHandle.save(ds);
                String str2 = "DataSet: " + ds.getName();
                outfile.add(str2);
            }
            for (int i = 0; i < SpectrumViewList.size(); i++){
                SpectrumView sv = SpectrumViewList.get(i);
                String file = getFilePath() + java.io.File.separator + sv.getName() + ".VIW";
                // Views follow the same rule, <folder>/<name>.VIW, which matches what load
                // rebuilds from the "SpectrumView: <name>" line.
                sv.setFileName(file);

                ViewSaveFileHandle.save(sv);
                str = "SpectrumView: " + sv.getName();
                outfile.add(str);
            }
            if (synchronizeManager != null){
                String[] lines = synchronizeManager.getStrings();
                for (int i = 0; i < lines.length; i++)
                    outfile.add(lines[i]);
            }

            // The Sequence: line is written before the atom-list lines. Load applies ATOM lines
            // only after a Sequence: line has built AtomList.
            if (sequence != null){
                str = "Sequence: " + sequence.toString();
                outfile.add(str);
            }
            if (AtomList != null){
                ArrayList<String> lines = AtomList.getStrings(true);
                for (int i = 0; i < lines.size(); i++)
                    outfile.add(lines.get(i));
            }
            outfile.write(filename);
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
            // On failure the method returns before the "Project saved" log entry and the LASTSAVE
            // update.
            return;
        }

        addLog(new LogRecord("Project saved to " + filename, 1));
        LASTSAVE = System.currentTimeMillis();
    }

    public void save(){
        // Saves again under the current fileName, including its data folder.
        save(fileName);
    }

    public void close(){
        for (int i = 0; i < getSpectrumViewList().size(); i++){
            // Disposes every open view window before the list is dropped.
            getSpectrumViewList().get(i).dispose();
        }
        fileName = "none";
        maxLog = 300;
        autoSave = 0;
        synchronizeStatus = 1;
        // Fresh lists replace the old ones instead of being cleared, so lists handed out earlier
        // by getters keep their old contents. synchronizeManager and overAllControlFrame are left
        // as they are.
        SpectrumViewList = new ArrayList<SpectrumView>();
        DataSetList = new ArrayList<DataSet>();
        logs = new ArrayList<LogRecord>();
        SpectrumViewSelected = null;
        sequence = null;
        AtomList = null;


    }

    public DataSet getDataSetByName(String name) {
        // Linear scan by name; it returns the first match, or null if no entry matches.
        for (int i = 0; i < DataSetList.size(); i++){
            if (DataSetList.get(i).getName().equals(name)) 
                return DataSetList.get(i); }
        return null;
    }

    /**
     * First looks for an already-loaded data set with this exact file name, then tries to load the
     * file from disk. It returns null for "none", for a missing file, or when the load leaves the
     * data set's file name as "none".
     */
    public DataSet getDataSet(String filename){
        
        if (filename.equals("none")) return null;
        for (int i = 0; i < DataSetList.size(); i++) {
            if (DataSetList.get(i).getFileName().equals(filename))
                return DataSetList.get(i); }

        File f = new File(filename);
        if ( !f.exists()) return null;
        DataSet ds = null;
        try {
            ds = DataSetSaveFileHandle.loadDataSet(filename, this);
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
            
        }
        // A loaded data set whose file name is still "none" is treated as a failed load.
        if (ds != null && ds.getFileName().equals("none")) ds = null;
        return ds;
    }

    public SpectrumView getSpectrumViewByName(String name) {
        for (int i = 0; i < SpectrumViewList.size(); i++){
            if (SpectrumViewList.get(i).getName().equals(name))
                return SpectrumViewList.get(i); }
        return null;
    }

    /**
     * Same lookup order as getDataSet, but for views; a view found on disk is also made visible.
     */
    public SpectrumView getSpectrumView(String filename){
        
        if (filename.equals("none")) return null;
        for (int i = 0; i < SpectrumViewList.size(); i++) {
            if (SpectrumViewList.get(i).getFileName().equals(filename))
                return SpectrumViewList.get(i); }

        File f = new File(filename);
        if ( !f.exists()) return null;
        SpectrumView sv = null;
        try {
            sv = ViewSaveFileHandle.load(filename, this);
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
            
        }
        if (sv != null && sv.getFileName().equals("none")) sv = null;
        if (sv != null) sv.setVisible(true);
        return sv;
    }

    public void removeDataSet(String name){

        // Removes data set entries whose name equals the argument.
        for (int i = 0; i < DataSetList.size(); i++){
            if (DataSetList.get(i).getName().equals(name))
                DataSetList.remove(i);
        }
    }

    //GETTING AND SETTING
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOverAllControlFrame(OverAllControlFrame overAllControlFrame) {
        this.overAllControlFrame = overAllControlFrame;
    }

    public void setMaxLog(int maxLog) {
        this.maxLog = maxLog;
    }

    public void setAutoSave(int autoSave) {
        this.autoSave = autoSave;
    }

    public void setSynchronizeManager(SpectrumSynchronizeManager synchronizeManager) {
        this.synchronizeManager = synchronizeManager;
    }

    public void setSequence(ProteinSequence sequence){
        // A null sequence clears both the sequence and the atom list. Otherwise a new atom list is
        // built from the sequence, and the residue count is logged at level 1, followed by each
        // entry of getA at level 2.
        if (sequence == null){
            this.sequence = null;
            AtomList = null;
        }else{
            this.sequence = sequence;
            AtomList = new ProteinAtomList();
            AtomList.assign(sequence);
            addLog(new LogRecord("Import Protein Sequence: " + sequence.getResidueCount() + " residues loaded.",
            1));
            addLog(new LogRecord("Loaded Protein Sequence: ", 2));
            ArrayList<String> seq = sequence.getA();
            for(int i=0;i<seq.size();i++){
                addLog(new LogRecord(seq.get(i), 2));
            }
        }
    }

    public void setSynchronizeStatus(int synchronizeStatus) {
        this.synchronizeStatus = synchronizeStatus;
    }

    public String getFilePath(){
        // Returns the folder beside the project file, named after the file name up to its first
        // dot. For example, dir/proj.v1.prj gives dir/proj.
        if (fileName.equals("none")) return "";
        File f = new File(fileName);
        String name = f.getName();
        String filePath = f.getParent() + File.separator + name.split("[.]")[0];
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void addLog(LogRecord log){
        // Records are appended without any limit being checked here. The control frame is
        // refreshed only when one is attached.
        logs.add(log);
        if (getOverAllControlFrame() == null) return;
        getOverAllControlFrame().refresh();
    }

    public void addLog(ArrayList<LogRecord> logs){
        // Appends the whole batch and then refreshes the frame only once, instead of once per
        // record.
        for (int i = 0; i < logs.size(); i++)
            this.logs.add(logs.get(i));
        if (getOverAllControlFrame() == null) return;
        getOverAllControlFrame().refresh();
    }

    public ArrayList<LogRecord> getLogs(){
        // Returns the live list, not a copy.
        return logs;
    }

    public OverAllControlFrame getOverAllControlFrame() {
        return overAllControlFrame;
    }

    public int getMaxLog() {
        return maxLog;
    }

    public int getAutoSave() {
        return autoSave;
    }

    public SpectrumSynchronizeManager getSynchronizeManager() {
        return synchronizeManager;
    }

    public ProteinSequence getSequence() {
        return sequence;
    }



    /**
     * getSynchronizeStatus
     *
     * @return int
     */
    public int getSynchronizeStatus() {
        return synchronizeStatus;
    }


    /**
     * getAtomList
     *
     * @return ProteinAtomList
     */
    public ProteinAtomList getAtomList() {
        return AtomList;
    }
    private void jbInit() throws Exception {
    }
}
