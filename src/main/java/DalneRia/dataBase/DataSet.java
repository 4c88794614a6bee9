/*
 * Holds one data set's peaks, grids and labels in three lists, each backed by a lazily built
 * HashMap from ID to item that is rebuilt whenever its size no longer matches its list. New items
 * go through addItems or addItem, which pick the next ID above the current maximum and then pass
 * the item to addItem(ID, item, type); that method checks the ID against the map before appending
 * the item. The per-type public methods (addPeak, sortGrids, compressLabels and so on) forward a
 * PEAK, GRID or LABEL code to the shared *Items methods, and those methods choose the matching
 * list by that code. Sorting, compression and degapping change the lists in place and record what
 * they did as LogRecord entries on the owning Project, so a project must be set before they run.
 * Compression and degapping can first ask for confirmation in a Swing dialog.
 */
package DalneRia.dataBase;

import DalneRia.overallControl.LogRecord;
import DalneRia.overallControl.Project;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class DataSet {
    
    /**
     * Item-type codes passed as itemtype throughout the class; each code is also the index of its
     * display word in ITEM_TYPE.
     */
    public static final int PEAK = 0;
    public static final int GRID = 1;
    public static final int LABEL = 2;

    /**
     * Indexed by PEAK, GRID or LABEL to build log, error and dialog text, so its order must match
     * those codes.
     */
    public static final String[] ITEM_TYPE = {"Peak","Grid","Label"};
    
    /**
     * Sort keys for sortItems; each value is also the index of its name in ORDER_LABELS, which is
     * written into the sort log message.
     */
    public static final int ORDER_NONE = 0;
    public static final int ORDER_ID = 1;
    public static final int ORDER_LABEL = 2;
    public static final int ORDER_STATUS = 3;
    public static final int ORDER_COLOR = 4;
    public static final int ORDER_ASSIGNMENT = 5;
    public static final int ORDER_DATAHEIGHT = 6;
    public static final int ORDER_CHEMICALSHIFT1 = 7;
    public static final int ORDER_CHEMICALSHIFT2 = 8;
    public static final int ORDER_CHEMICALSHIFT3 = 9;
    public static final int ORDER_CHEMICALSHIFT4 = 10;
    /**
     * Must stay aligned with the ORDER_* values, because sortItems reads ORDER_LABELS[SortBy] when
     * it logs a sort.
     */
    public static final String[] ORDER_LABELS = {"none","ID","Label","Status","Color",
        "Assignment","DataHeight",
        "ChemicalShift 1","ChemicalShift 2","ChemicalShift 3","ChemicalShift 4"};
    
    public static final int NAMELENGTH = 30;
    public static final int DIMENSIONLABELLENGTH = 15;

    private String fileName = "none";
    private String name = "none";
    /**
     * Working lists in the order sortItems leaves them; the ID maps below are built from these
     * lists.
     */
    ArrayList<Peak> peaklist = new ArrayList<Peak>();
    ArrayList<Grid> gridlist = new ArrayList<Grid>();
    ArrayList<Label> labellist = new ArrayList<Label>();
    /**
     * Owning project, which receives the log records; setProject also registers this data set with
     * it.
     */
    public Project project = null;
    private int dimensionCount = 0;
    /**
     * Four label slots, one per dimension, addressed with a 1-based dimension number through
     * getDimensionLabel and setDimensionLabel (slot = number - 1).
     */
    String[] dimensionLabels = {"","","",""};
    
    /**
     * ID lookup caches, null until the first getXMap or creatItemMap call; getXMap rebuilds a
     * cache when its size differs from its list.
     */
    HashMap<Integer,Peak> peakmap = null;
    HashMap<Integer,Grid> gridmap = null;
    HashMap<Integer,Label> labelmap = null;

    /**
     * Default name built from the current time in milliseconds; clone replaces it straight away
     * with the source's name.
     */
    public DataSet() {
        name = "DataSet#" + System.currentTimeMillis();
    }

    /**
     * Full copy that includes all three item kinds.
     */
    @Override
    public DataSet clone () {
        return clone(true,true,true);
    }

    /**
     * Builds a new DataSet with the same project and dimension data, and copies each chosen item
     * list by calling clone on every item. The file name is not copied, so the copy keeps the
     * default "none".
     */
    public DataSet clone (boolean clonepeaks, boolean clonegrids, boolean clonelabels) {
        DataSet ds = new DataSet();
        // The copy's name is the source name with "#" appended, for example "DataSet#12" becomes
        // "DataSet#12#".
        ds.setName(this.getName() + "#");
        // Guarded because setProject calls addDataSet on its argument; when a project is present
        // the copy is registered with it as a second data set.
        if (this.getProject() != null) {
            ds.setProject(this.getProject());
        }
        ds.dimensionCount = this.dimensionCount;
        // Copies element by element into the copy's own array, so changing one set's labels later
        // does not affect the other.
        for (int i=0; i<ds.dimensionLabels.length; i++) {
            ds.dimensionLabels[i] = this.dimensionLabels[i];
        }
        // Items are appended directly to the copy's lists without renumbering, and the copy's maps
        // are built lazily from those lists on first use.
        if (clonepeaks) {
            ArrayList<Peak> peaks = this.getPeakList();
            for (int i=0; i<peaks.size(); i++) {
                Peak p = peaks.get(i).clone();
                ds.getPeakList().add(p);
            }
        }
        if (clonegrids) {
            ArrayList<Grid> grids = this.getGridList();
            for (int i=0; i<grids.size(); i++) {
                Grid g = grids.get(i).clone();
                ds.getGridList().add(g);
            }
        }
        if (clonelabels) {
            ArrayList<Label> labels = this.getLabelList();
            for (int i=0; i<labels.size(); i++) {
                Label l = labels.get(i).clone();
                ds.getLabelList().add(l);
            }
        }
        return ds;
    }

    /**
     * Returns the live internal array, so writes into it change this data set's labels.
     */
    public String[] getDimensionLabels () {
        return dimensionLabels;
    }

    /**
     * orgfid is 1-based; any value outside 1..4 gives an empty string rather than an index error.
     */
    public String getDimensionLabel (int orgfid) {
        if (orgfid<1 || orgfid>4) { return "";}
        return dimensionLabels[orgfid-1];
    }

    /**
     * Values of orgfid outside 1..4 are ignored without any message.
     */
    public void setDimensionLabel (int orgfid, String label) {
        if (orgfid<1 || orgfid>4) { return;}
        dimensionLabels[orgfid-1] = label;
    }

    /**
     * Appends a batch of items and renumbers each one with consecutive IDs that follow the largest
     * ID already in the target list; itemtype must be PEAK, GRID or LABEL. For example, existing
     * IDs 3 and 7 give 8 and 9 to two new items, and on an empty list the numbering starts at 1.
     */
    public void addItems(ArrayList newitems, int itemtype) {
        // Starts at 1 and is raised past every existing ID, so the new IDs never collide with IDs
        // already in the list, even when the list has gaps.
        int indexno = 1;
        ArrayList itemlist = null;
        if (itemtype == PEAK) itemlist = peaklist;
        else if (itemtype == GRID) itemlist = gridlist;
        else if (itemtype == LABEL) itemlist = labellist;
       
        // to avoid id conflict, find a suitable id.
        for (int i=0; i<itemlist.size(); i++) {
            int id = ((MarkItem)itemlist.get(i)).getID();
            if (id>=indexno) { indexno = id + 1;}
        }

        //add the items into the matching list of this DataSet.
        for (int i=0; i<newitems.size(); i++) {
            // Any ID the incoming item already carries is overwritten.
            MarkItem p = (MarkItem)newitems.get(i);
            p.setID(indexno);
            indexno++;
            // Each item is placed through the checked addItem, which appends it to the list picked
            // by itemtype.
            this.addItem(p.getID(), p, itemtype);
        }
    }

    /**
     * Single-item version of addItems: the item gets the largest existing ID plus one (1 if the
     * list is empty), which overwrites any ID it already had.
     */
    public void addItem(MarkItem item, int itemtype) {
        int indexno = 1;
        ArrayList itemlist = null;
        if (itemtype == PEAK) itemlist = peaklist;
        else if (itemtype == GRID) itemlist = gridlist;
        else if (itemtype == LABEL) itemlist = labellist;

        // Scans the whole list on each call, so adding n items one at a time costs time
        // proportional to n squared.
        for (int i=0; i<itemlist.size(); i++) {
            int id = ((MarkItem)itemlist.get(i)).getID();
            if (id>=indexno) { indexno = id + 1;}
        }

        item.setID(indexno);
        this.addItem(item.getID(), item, itemtype);
    }
    
    /**
     * Adds an item under an ID chosen by the caller. An ID below 1, or one already in the matching
     * map, raises an exception that goes straight to ZYErrorHandle.raise, and in that case the
     * item is not appended.
     */
    public void addItem(int ID, MarkItem item, int itemtype) {
        // Every rejection is thrown and caught within this method, so callers such as addPeak(int,
        // Peak) get no exception or return value telling them whether the add succeeded.
        try {
        // IDs start at 1; 0 and negative values are refused here before the item is touched.
        if (ID<1) {
            throw new Exception(ID + " is a illegal ID number.");
        }

        // The item's ID is set before the duplicate check, so a rejected item still leaves with
        // the requested ID.
        item.setID(ID);
        
        if (itemtype == PEAK) {
            // getPeakMap rebuilds the map when its size differs from the list, so items appended
            // since the last lookup are seen here.
            if (this.getPeakMap().containsKey(ID)) {
                throw new Exception(ITEM_TYPE[itemtype]+" : " + ID + " already in the list.");
            }
            this.peaklist.add((Peak)item);
        }
        else if (itemtype == GRID) {
            if (this.getGridMap().containsKey(ID)) {
                throw new Exception(ITEM_TYPE[itemtype]+" : " + ID + " already in the list.");
            }
            this.gridlist.add((Grid)item);
        }
        else if (itemtype == LABEL) {
            if (this.getLabelMap().containsKey(ID)) {
                throw new Exception(ITEM_TYPE[itemtype]+" : " + ID + " already in the list.");
            }
            this.labellist.add((Label)item);
        }
        }catch (Exception exception) {ZYErrorHandle.raise(exception);}
    }

    /**
     * Reorders one item list in place with a selection sort: for each position i it finds the
     * smallest remaining key and swaps it into place. Keys are compared with < or compareTo, so
     * the result is ascending. Some keys apply to only one item type, and a key that matches no
     * branch leaves the list unchanged. A log entry naming the key is written in every case that
     * gets past the two early returns, so a project must be set.
     */
    public void sortItems (int SortBy, int itemtype) {
        ArrayList items = null;
        if (itemtype == PEAK) items = peaklist;
        else if (itemtype == GRID) items = gridlist;
        else if (itemtype == LABEL) items = labellist;

        // Empty lists and ORDER_NONE return before logging, so neither writes a sort record.
        if (items.size()==0) { return;}
        if (SortBy == 0) { return;}

        // Assignment order uses String.compareTo, so for example "A10" sorts before "A2".
        if (SortBy == ORDER_ASSIGNMENT && itemtype == PEAK) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((Peak)items.get(j)).getAssignment().compareTo(((Peak)items.get(f)).getAssignment())<0) {
                        f = j;
                    }
                }
                // Swaps even when f == i; in that case the swap changes nothing.
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_ID) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((MarkItem)items.get(j)).getID()<((MarkItem)items.get(f)).getID()) {
                        f = j;
                    }
                }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_LABEL) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((MarkItem)items.get(j)).getLabel().compareTo(((MarkItem)items.get(f)).getLabel())<0) {
                        f = j;
                    }
                }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_DATAHEIGHT && itemtype == PEAK) {
            // Only peaks carry a data height; with any other item type this key falls through to
            // the log step without reordering.
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((Peak)items.get(j)).getDataHeight()<((Peak)items.get(f)).getDataHeight()) {
                        f = j;
                    }
                }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_COLOR && itemtype == GRID) {
            // Grids are compared by their packed RGB int, a signed value, so this order does not
            // follow the visible colour.
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((Grid)items.get(j)).getColor().getRGB()<((Grid)items.get(f)).getColor().getRGB()) {
                        f = j;
                    }
                }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_STATUS) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                    if (((MarkItem)items.get(j)).getStatus()<((MarkItem)items.get(f)).getStatus()) {
                        f = j;
                    }
                }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_CHEMICALSHIFT1) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                        // The four chemical-shift keys compare getChemicalShift(n) for peaks and
                        // getPosition(n) for grids and labels, where n is the 1-based dimension,
                        // from 1 for ORDER_CHEMICALSHIFT1 to 4 for ORDER_CHEMICALSHIFT4.
                        if (itemtype==PEAK) {
                            if (((Peak)items.get(j)).getChemicalShift(1)
                                    <((Peak)items.get(f)).getChemicalShift(1)) {
                                f = j;
                            }
                        }
                        else {
                            if (((MarkItem)items.get(j)).getPosition(1)
                                    <((MarkItem)items.get(f)).getPosition(1)) {
                                f = j;
                            }
                        }
                 }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_CHEMICALSHIFT2) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                        if (itemtype==PEAK) {
                            if (((Peak)items.get(j)).getChemicalShift(2)
                                    <((Peak)items.get(f)).getChemicalShift(2)) {
                                f = j;
                            }
                        }
                        else {
                            if (((MarkItem)items.get(j)).getPosition(2)
                                    <((MarkItem)items.get(f)).getPosition(2)) {
                                f = j;
                            }
                        }
                 }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_CHEMICALSHIFT3) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                        if (itemtype==PEAK) {
                            if (((Peak)items.get(j)).getChemicalShift(3)
                                    <((Peak)items.get(f)).getChemicalShift(3)) {
                                f = j;
                            }
                        }
                        else {
                            if (((MarkItem)items.get(j)).getPosition(3)
                                    <((MarkItem)items.get(f)).getPosition(3)) {
                                f = j;
                            }
                        }
                 }
                Collections.swap(items, i, f);
            }
        }
        else if (SortBy == ORDER_CHEMICALSHIFT4) {
            for (int i=0; i<items.size()-1; i++) {
                int f = i;
                for (int j=i+1; j<items.size(); j++) {
                        if (itemtype==PEAK) {
                            if (((Peak)items.get(j)).getChemicalShift(4)
                                    <((Peak)items.get(f)).getChemicalShift(4)) {
                                f = j;
                            }
                        }
                        else {
                            if (((MarkItem)items.get(j)).getPosition(4)
                                    <((MarkItem)items.get(f)).getPosition(4)) {
                                f = j;
                            }
                        }
                 }
                Collections.swap(items, i, f);
            }
        }
        
        // items is the same list object that was sorted in place, so these assignments store the
        // reference that was already there; the ID maps need no rebuild because sorting changes
        // neither the IDs nor the counts.
        if (itemtype == PEAK) {
            peaklist = items;
        }
        else if (itemtype == GRID) {
            gridlist = items;
        }
        else if (itemtype == LABEL) {
            labellist = items;
        }
        // Log level 1, the same level compress and degap use for their summary lines.
        getProject().addLog(new LogRecord("Dataset <"+ getName() + "> "
                +ITEM_TYPE[itemtype]+"-List sorted by " +ORDER_LABELS[SortBy], 1));
    }

    /**
     * Compresses after showing the confirmation dialog.
     */
    public void compressItems (int itemtype) {
        compressItems(true, itemtype);
    }
    
    /**
     * Permanently removes items whose status is below zero. Only an explicit Yes proceeds. Nothing
     * is logged when no item was removed.
     */
    public void compressItems (boolean showWanning, int itemtype) {
        // Collects the removed IDs in the order they are removed, which runs from the end of the
        // list to the start.
        ArrayList<Integer> delids = new ArrayList<Integer>();
        String str = ITEM_TYPE[itemtype];

        // With showWanning false the removal runs without asking, which lets callers compress
        // without any user interaction.
        if (showWanning) {
            int answer=-1;
            answer = JOptionPane.showConfirmDialog(null,"All the "
                    +str+"s that have been marked for deletion (status = -1) will be permanently removed. \n"
                    + "After compression, deleted "+str+"s cannot be restored!\nDo you really want to continue?",
                    str+" List Compression", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer!=javax.swing.JOptionPane.YES_OPTION) {return;}
        }

        if (itemtype == PEAK) {
            // Walks backwards so that removing index i does not shift the indices still to be
            // checked.
            for (int i=peaklist.size()-1; i>=0; i--) {
                if (peaklist.get(i).getStatus()<0) {
                    delids.add(peaklist.get(i).getID());
                    peaklist.remove(i);
                }
            }
        }
        else if (itemtype == GRID) {
            for (int i=gridlist.size()-1; i>=0; i--) {
                if (gridlist.get(i).getStatus()<0) {
                    delids.add(gridlist.get(i).getID());
                    gridlist.remove(i);
                }
            }
        }
        else if (itemtype == LABEL) {
            for (int i=labellist.size()-1; i>=0; i--) {
                if (labellist.get(i).getStatus()<0) {
                    delids.add(labellist.get(i).getID());
                    labellist.remove(i);
                }
            }
        }

        // The ID map is not rebuilt here; because the list is now shorter, the next getXMap call
        // sees the size mismatch and rebuilds it.
        ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
        int n = delids.size();
        logs.add(new LogRecord("Dataset <"+ getName() + "> "+str+"-List compressed. " + n+" " + str + "s have been removed.", 1));
        if (n>0) {
            logs.add(new LogRecord(str + "s removed :", 2));
            // Writes the removed IDs ten per log line, each line prefixed by its block range; for
            // example, 12 removed IDs give "[1-10] : a , b , ..." and then "[11-20] : k , l".
            for (int i=0; i<n; i+=10) {
                String ids = "["+ (i+1) + "-" + (i+10) + "] : ";
                for (int j=0; j<10; j++) {
                    ids += delids.get(i+j);
                    // Ends the line at the last ID so no trailing separator is added.
                    if ((i+j)==(n-1)) {break;}
                    ids += " , ";
                }
                logs.add(new LogRecord(ids, 2));
            }
            getProject().addLog(logs);
        }
    }

    /**
     * Degaps after showing the confirmation dialog.
     */
    public void degapItems (int itemtype) {
        degapItems(true, itemtype);
    }

    /**
     * Renumbers the chosen list to 1..n in ID order and logs each ID that changed. Unlike
     * compression, the summary log is always written, even when nothing changed, so a project must
     * be set.
     */
    public void degapItems (boolean showWanning, int itemtype) {
        String str = ITEM_TYPE[itemtype];
        if (showWanning) {
            int answer=-1;
            answer = JOptionPane.showConfirmDialog(null,"All the gaps in the "+str+" ID numbers of current list will be removed. \n"
                    + "ID numbers of some "+str+"s will be changed, these changing cannot be restored!\nDo you really want to continue?",
                    str+" List Degap", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer!=javax.swing.JOptionPane.YES_OPTION) {return;}
        }

        // Parallel lists: index k holds the old ID and the new ID of the k-th renumbered item.
        ArrayList<Integer> orgids = new ArrayList<Integer>();
        ArrayList<Integer> curids = new ArrayList<Integer>();
        if (itemtype == PEAK) {
            // Sorting by ID first makes position i hold the (i+1)-th smallest ID, so renumbering
            // keeps the relative order. For example, IDs 2, 5, 6 become 1, 2, 3, and IDs 1, 3
            // become 1, 2 with only 3->2 recorded. The sort writes its own log entry as well.
            this.sortPeaks(ORDER_ID);
            for (int i=0; i<peaklist.size(); i++) {
                // Items whose ID already equals their position are left alone and are not logged.
                if (peaklist.get(i).getID()!=(i+1)) {
                    orgids.add(peaklist.get(i).getID());
                    peaklist.get(i).setID(i+1);
                    curids.add(i+1);
                }
            }
        }
        else if (itemtype == GRID) {
            this.sortGrids(ORDER_ID);
            for (int i=0; i<gridlist.size(); i++) {
                if (gridlist.get(i).getID()!=(i+1)) {
                    orgids.add(gridlist.get(i).getID());
                    gridlist.get(i).setID(i+1);
                    curids.add(i+1);
                }
            }
        }
        else if (itemtype == LABEL) {
            this.sortLabels(ORDER_ID);
            for (int i=0; i<labellist.size(); i++) {
                if (labellist.get(i).getID()!=(i+1)) {
                    orgids.add(labellist.get(i).getID());
                    labellist.get(i).setID(i+1);
                    curids.add(i+1);
                }
            }
        }

        // Needed because renumbering keeps the list size, so getXMap would not notice that the map
        // still holds the old IDs.
        creatItemMap(itemtype);
        ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
        int n = orgids.size();
        logs.add(new LogRecord("Dataset <"+ getName() + "> "+str+"-List degaped. " + n+" " + str +"IDs have been changed.", 1));
        if (n>0) {
            logs.add(new LogRecord("Changed " + str +"IDs :", 2));
            for (int i=0; i<n; i+=10) {
                String ids = "["+ (i+1) + "-" + (i+10) + "] : ";
                for (int j=0; j<10; j++) {
                    ids += orgids.get(i+j) +"->"+ curids.get(i+j);
                    if ((i+j)==(n-1)) {break;}
                    ids += " , ";
                }
                logs.add(new LogRecord(ids, 2));
            }
        }
        // Logging uses the same ten-per-line grouping as compression, with each entry written as
        // old->new.
        getProject().addLog(logs);
    }
    
    /**
     * Lookups go through the cached ID map. The map is rebuilt when its size differs from the
     * list, but renumbering keeps the size the same, so a miss forces one more rebuild
     * before null is returned.
     */
    public MarkItem getItem (int ID, int itemtype) {
        // After a possible rebuild the fields are read directly, because getXMap would not rebuild
        // again while the sizes match.
        if (itemtype == PEAK) {
            if (this.getPeakMap().containsKey(ID)==false) {
                this.creatPeakMap();
            }
            if (peakmap.containsKey(ID)==false) {
                return null;
            }
            return peakmap.get(ID);
        }
        else if (itemtype == GRID) {
            if (this.getGridMap().containsKey(ID)==false) {
                this.creatGridMap();
            }
            if (gridmap.containsKey(ID)==false) {
                return null;
            }
            return gridmap.get(ID);
        }
        else if (itemtype == LABEL) {
            if (this.getLabelMap().containsKey(ID)==false) {
                this.creatLabelMap();
            }
            if (labelmap.containsKey(ID)==false) {
                return null;
            }
            return labelmap.get(ID);
        }
        return null;
    }

    /**
     * Builds a fresh ID-to-item map from the chosen list and replaces the cached one. When two
     * items share an ID the later one wins, and the map is then smaller than its list, so every
     * later getXMap call rebuilds it.
     */
    public void creatItemMap (int itemtype) {
        if (itemtype == PEAK) {
            HashMap<Integer,Peak> map = new HashMap<Integer,Peak>();
            for (int i=0; i<peaklist.size(); i++) {
                Peak p = peaklist.get(i);
                map.put(p.getID(), p);
            }
            peakmap = map;
        }
        else if (itemtype == GRID) {
            HashMap<Integer,Grid> map = new HashMap<Integer,Grid>();
            for (int i=0; i<gridlist.size(); i++) {
                Grid p = gridlist.get(i);
                map.put(p.getID(), p);
            }
            gridmap = map;
        }
        else if (itemtype == LABEL) {
            HashMap<Integer,Label> map = new HashMap<Integer,Label>();
            for (int i=0; i<labellist.size(); i++) {
                Label p = labellist.get(i);
                map.put(p.getID(), p);
            }
            labelmap = map;
        }
    }

    /**
     * Replaces the list reference; the cached map is rebuilt by getPeakMap only when the sizes
     * differ.
     */
    public void setPeakList (ArrayList<Peak> list) {
        peaklist = list;
    }

    /**
     * Returns the live list, so items added or removed through it bypass the ID checks in addItem.
     */
    public ArrayList<Peak> getPeakList () {
        return peaklist;
    }

    /**
     * Returns null when no peak has this ID.
     */
    public Peak getPeak (int ID) {
        return (Peak)getItem(ID, PEAK);
    }

    /**
     * Returns the cached map and rebuilds it only when it is null or its size differs from the
     * list. Changes that keep the count, such as setting an ID, are not detected here.
     */
    public HashMap<Integer,Peak> getPeakMap () {
        if (peakmap==null) {
            creatPeakMap();
        }
        else if (peakmap.size()!=peaklist.size()) {
            creatPeakMap();
        }
        return peakmap;
    }

    /**
     * Rebuilds the cached map from the peak list without checking it first.
     */
    public void creatPeakMap () {
        creatItemMap(PEAK);
    }

    /**
     * Peaks receive fresh IDs that follow the current maximum; any IDs they already carry are
     * replaced.
     */
    public void addPeaks (ArrayList<Peak> newpeaks) {
        this.addItems(newpeaks, PEAK);
    }

    public void addPeak (Peak peak) {
        this.addItem(peak, PEAK);
    }
    
    public void addPeak (int ID, Peak peak) {
        addItem(ID, peak, PEAK);
    }

    /**
     * Takes one of the ORDER_* keys.
     */
    public void sortPeaks (int SortBy) {
        this.sortItems(SortBy, PEAK);
    }
    
    /**
     * Asks for confirmation before compressing.
     */
    public void compressPeaks () {
        compressPeaks(true);
    }
    
    public void compressPeaks (boolean showWanning) {
        compressItems(showWanning, PEAK);
    }
    
    /**
     * Asks for confirmation before degapping.
     */
    public void degapPeaks () {
        degapPeaks(true);
    }
    
    public void degapPeaks (boolean showWanning) {
        degapItems(showWanning, PEAK);
    }

    public void setLabelList (ArrayList<Label> list) {
        labellist = list;
    }

    public ArrayList<Label> getLabelList () {
        return labellist;
    }

    public Label getLabel (int ID) {
        return (Label)getItem(ID, LABEL);
    }

    public HashMap<Integer,Label> getLabelMap () {
        if (labelmap==null) {
            creatLabelMap();
        }
        else if (labelmap.size()!=labellist.size()) {
            creatLabelMap();
        }
        return labelmap;
    }

    public void creatLabelMap () {
        creatItemMap(LABEL);
    }

    public void addLabels (ArrayList<Label> newlabels) {
        this.addItems(newlabels, LABEL);
    }

    public void addLabel (Label label) {
        this.addItem(label, LABEL);
    }
    
    public void addLabel (int ID, Label label) {
        addItem(ID, label, LABEL);
    }

    public void sortLabels (int SortBy) {
        this.sortItems(SortBy, LABEL);
    }
    
    public void compressLabels () {
        compressLabels(true);
    }
    
    public void compressLabels (boolean showWanning) {
        compressItems(showWanning, LABEL);
    }
    
    public void degapLabels () {
        degapLabels(true);
    }
    
    public void degapLabels (boolean showWanning) {
        degapItems(showWanning, LABEL);
    }

    public void setGridList (ArrayList<Grid> list) {
        gridlist = list;
    }

    public ArrayList<Grid> getGridList () {
        return gridlist;
    }

    public Grid getGrid (int ID) {
        return (Grid)getItem(ID, GRID);
    }

    public HashMap<Integer,Grid> getGridMap () {
        if (gridmap==null) {
            creatGridMap();
        }
        else if (gridmap.size()!=gridlist.size()) {
            creatGridMap();
        }
        return gridmap;
    }

    public void creatGridMap () {
        creatItemMap(GRID);
    }

    public void addGrids (ArrayList<Grid> newgrids) {
        addItems(newgrids, GRID);
    }

    public void addGrid (Grid grid) {
        addItem(grid, GRID);
    }
    
    public void addGrid (int ID, Grid grid) {
        addItem(ID, grid, GRID);
    }

    public void sortGrids (int SortBy) {
        this.sortItems(SortBy, GRID);
    }
    
    public void compressGrids () {
        compressGrids(true);
    }
    
    public void compressGrids (boolean showWanning) {
        compressItems(showWanning, GRID);
    }
    
    public void degapGrids () {
        degapGrids(true);
    }
    
    public void degapGrids (boolean showWanning) {
        degapItems(showWanning, GRID);
    }

    /**
     * Clears every selection flag on peaks, labels and grids and returns how many flags were
     * cleared.
     */
    public int deselectAll () {
        int count = 0;
        for (int i=0; i<this.getPeakList().size(); i++) {
            if (this.getPeakList().get(i).isSelected()) {
                this.getPeakList().get(i).setSelected(false);
                count++;
            }
            // A peak's own selection and its label selection are counted separately, so one peak
            // can add 2 to the count.
            if (this.getPeakList().get(i).isLabelSelected()) {
                this.getPeakList().get(i).setLabelSelected(false);
                count++;
            }
        }

        for (int i=0; i<this.getLabelList().size(); i++) {
            if (this.getLabelList().get(i).isSelected()) {
                this.getLabelList().get(i).setSelected(false);
                count++;
            }
        }

        for (int i=0; i<this.getGridList().size(); i++) {
            if (this.getGridList().get(i).isSelected()) {
                this.getGridList().get(i).setSelected(false);
                count++;
            }
        }
        return count;
    }
    
    /**
     * Only peaks are checked; grids and labels are not touched. Returns how many peaks were
     * un-highlighted.
     */
    public int dehighlightAll () {
        int count = 0;
        for (int i=0; i<this.getPeakList().size(); i++) {
            if (this.getPeakList().get(i).isHighlighted()) {
                this.getPeakList().get(i).setHighlighted(false);
                count++;
            }
        }
        return count;
    }
    
    /**
     * Adds shiftPPM to one dimension's coordinate on every peak, label and grid; orgfid is 1-based
     * and values outside 1..4 are ignored.
     */
    public void shiftWholeDataset (int orgfid, double shiftPPM) {
        if (orgfid<1 || orgfid>4) {return;}
        for (int i=0; i<peaklist.size(); i++) {
            Peak p = peaklist.get(i);
            int status = p.getStatus();
            // Status is set to 0 for the position update and then put back, so each item's stored
            // status is the same after the shift.
            p.setStatus(0);
            double ppm = p.getPosition(orgfid)+shiftPPM;
            p.setPosition(orgfid, ppm);
            double orgppm = p.getLabelPosition(orgfid);
            // A label position of -990 or below counts as unset and is not moved; for example,
            // 120.5 with shiftPPM 0.2 becomes 120.7.
            if (orgppm>-990) {
                double labelppm = orgppm+shiftPPM;
                p.setLabelPosition(orgfid, labelppm);
            }
            p.setStatus(status);
        }
        for (int i=0; i<labellist.size(); i++) {
            Label l = labellist.get(i);
            int status = l.getStatus();
            l.setStatus(0);
            double ppm = l.getPosition(orgfid)+shiftPPM;
            l.setPosition(orgfid, ppm);
            l.setStatus(status);
        }
        for (int i=0; i<gridlist.size(); i++) {
            Grid g = this.getGridList().get(i);
            // Grids whose position in this dimension is below -990 are skipped entirely, with
            // their status left unchanged.
            if (g.getPosition(orgfid)<-990) { continue;}
            int status = g.getStatus();
            g.setStatus(0);
            double ppm = g.getPosition(orgfid)+shiftPPM;
            g.setPosition(orgfid, ppm);
            g.setStatus(status);
        }
    }

    
    public void setFileName (String fileName) {
        this.fileName = fileName;
    }

    /**
     * The argument must not be null, because addDataSet is called on it at once.
     */
    public void setProject (Project project) {
        this.project = project;
        // Registers this data set with the project, so every call adds this set to the project
        // again, clone included.
        project.addDataSet(this);
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setDimensionCount (int dimensionCount) {
        this.dimensionCount = dimensionCount;
    }

    public String getFileName () {
        return fileName;
    }

    /**
     * May return null until setProject is called; sort, compress and degap call addLog on this
     * value.
     */
    public Project getProject () {
        return this.project;
    }
    
    public String getName () {
        return this.name;
    }

    public int getDimensionCount () {
        return this.dimensionCount;
    }
}
