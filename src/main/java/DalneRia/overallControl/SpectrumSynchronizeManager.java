package DalneRia.overallControl;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;
import DalneRia.spectrumInterface.viewpanel.ViewSkinPanel;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.util.ArrayList;

/**
 * Keeps the groups of linked view dimensions of one project. A member of a group is a view ID
 * with one of its dimensions, given by the dimension's original FID (1 to 4). A view dimension
 * belongs to one group at most. Positions reported on a member reach the other members of its
 * group: as cursor lines (project synchronize status 1 or 2), or as a movement (status 2).
 */
public class SpectrumSynchronizeManager {

    private Project project = null;
    /**
     * Each group is a list of {viewID, origFid} pairs.
     */
    private ArrayList<ArrayList<long[]>> groups = new ArrayList<ArrayList<long[]>>();

    public SpectrumSynchronizeManager(Project pro) {
        project = pro;
    }

    /**
     * Links dimension origFids[i] of view viewIDs[i] into one group. Groups that already hold one
     * of these dimensions are merged into it, so calling it again for the same views adds no
     * group. Fewer than two members make no group.
     */
    public void synchronize(ArrayList<Long> viewIDs, ArrayList<Integer> origFids) {
        ArrayList<long[]> group = new ArrayList<long[]>();
        for (int i = 0; i < viewIDs.size() && i < origFids.size(); i++) {
            addMember(group, viewIDs.get(i), origFids.get(i));
        }
        for (int i = groups.size() - 1; i >= 0; i--) {
            ArrayList<long[]> g = groups.get(i);
            boolean shared = false;
            for (int j = 0; j < g.size(); j++) {
                if (indexOf(group, g.get(j)[0], (int) g.get(j)[1]) >= 0) shared = true;
            }
            if (shared) {
                for (int j = 0; j < g.size(); j++) addMember(group, g.get(j)[0], (int) g.get(j)[1]);
                groups.remove(i);
            }
        }
        if (group.size() > 1) groups.add(group);
    }

    /**
     * Takes a view dimension out of its group. A group left with one member is dropped.
     */
    public void unsynchronize(long viewID, int origFid) {
        int n = getGroupIndex(viewID, origFid);
        if (n < 0) return;
        ArrayList<long[]> g = groups.get(n);
        g.remove(indexOf(g, viewID, origFid));
        if (g.size() < 2) groups.remove(n);
    }

    /**
     * The index of the group holding this view dimension, or -1.
     */
    public int getGroupIndex(long viewID, int origFid) {
        for (int i = 0; i < groups.size(); i++) {
            if (indexOf(groups.get(i), viewID, origFid) >= 0) return i;
        }
        return -1;
    }

    /**
     * A view reports the position ppm on its dimension origFid; width is that dimension's sweep
     * width in ppm. The position may stand for ppm + k * width (folding), so in each linked view
     * every such position within its range counts. With move true the linked views are recentred
     * on it, or their plane is changed, without reporting back; this needs status 2. With move
     * false they show it as cursor lines; -9999 (the cursor left the spectrum) clears them.
     */
    public void synchronizeMovement(long viewID, int origFid, double ppm, double width, boolean move) {
        int status = project.getSynchronizeStatus();
        if (status < 1 || (move && status != 2)) return;
        int n = getGroupIndex(viewID, origFid);
        if (n < 0) return;
        ArrayList<long[]> g = groups.get(n);
        for (int i = 0; i < g.size(); i++) {
            long id = g.get(i)[0];
            int fid = (int) g.get(i)[1];
            if (id == viewID && fid == origFid) continue;
            SpectrumView sv = getSpectrumView(id);
            if (sv == null || sv.getSpectrumcontrolpanel() == null) continue;
            SpectrumParameters par = sv.getSpectrumparameters();
            Spectrum sp = par.getSpectrum();
            if (sp == null) continue;
            int did = sp.getDimensionID(fid);
            if (did == 0) continue;
            SPDimension td = sp.getDimension(did);

            ArrayList<Double> ppms = new ArrayList<Double>();
            double target = ppm;
            if (ppm > -9990) {
                double low = td.getLowLimit();
                double up = td.getUpLimit();
                if (width > 0) {
                    for (double p = ppm - width * Math.floor((ppm - low) / width); p <= up; p += width) ppms.add(p);
                } else if (ppm >= low && ppm <= up) ppms.add(ppm);
                // The move goes to ppm itself when it is in range, else to the nearest such position.
                for (int j = 0; j < ppms.size(); j++) {
                    if (target < low || target > up || Math.abs(ppms.get(j) - ppm) < Math.abs(target - ppm)) target = ppms.get(j);
                }
            }

            try {
                if (move) {
                    if (ppm <= -9990) continue;
                    if (did == 1) SpectrumOperations.centerOnPPMX(sv, target, false);
                    else if (did == 2) SpectrumOperations.centerOnPPMY(sv, target, false);
                    else {
                        double z = par.getPlotData().getZppm();
                        double a = par.getPlotData().getAppm();
                        if (did == 3) z = target;
                        else a = target;
                        par.setPlotData(sp.extractData(z, a), false);
                        par.setRepaint(true);
                    }
                    sv.getSpectrumcontrolpanel().refresh();
                } else {
                    ViewSkinPanel vsk = sv.getSpectrumcontrolpanel().getViewSkinPanel();
                    if (did == 1) vsk.drawXlines(ppms, ppms);
                    else if (did == 2) vsk.drawYlines(ppms, ppms);
                }
            } catch (Exception exception) {
                ZYErrorHandle.raise(exception);
            }
        }
    }

    /**
     * Reads one project-file line, "SpectrumSynchronized: id fid id fid ...", as one group.
     */
    public void addString(String line) {
        String[] elements = line.trim().split("[ \t\f\r\n]+");
        ArrayList<Long> ids = new ArrayList<Long>();
        ArrayList<Integer> fids = new ArrayList<Integer>();
        for (int i = 1; i + 1 < elements.length; i += 2) {
            ids.add(Long.parseLong(elements[i]));
            fids.add(Integer.parseInt(elements[i + 1]));
        }
        synchronize(ids, fids);
    }

    /**
     * One project-file line a group, as addString reads it.
     */
    public String[] getStrings() {
        String[] lines = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            String str = "SpectrumSynchronized:";
            ArrayList<long[]> g = groups.get(i);
            for (int j = 0; j < g.size(); j++) str += " " + g.get(j)[0] + " " + g.get(j)[1];
            lines[i] = str;
        }
        return lines;
    }

    private SpectrumView getSpectrumView(long id) {
        ArrayList<SpectrumView> list = project.getSpectrumViewList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getID() == id) return list.get(i);
        }
        return null;
    }

    private static void addMember(ArrayList<long[]> group, long viewID, int origFid) {
        if (indexOf(group, viewID, origFid) < 0) group.add(new long[] {viewID, origFid});
    }

    private static int indexOf(ArrayList<long[]> group, long viewID, int origFid) {
        for (int i = 0; i < group.size(); i++) {
            if (group.get(i)[0] == viewID && group.get(i)[1] == origFid) return i;
        }
        return -1;
    }
}
