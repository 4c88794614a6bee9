/*
 * Static helpers that act on one SpectrumView and its shared SpectrumParameters. Perform gathers
 * the indices of the selected mark regions and passes them to Delete, Edit or Assign, which reach
 * each marked item through MarkRegion.getLink. The other methods move or zoom the plotted view:
 * they write slice points, overlaps, image size and location, and the re-extract and repaint flags
 * into the parameters, then ask the control panel to refresh. displayRegion must finish its X, Y,
 * Z and A steps before the flags it set are read at its end.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataBase.Grid;
import DalneRia.dataBase.GridEditor;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.LabelEditor;
import DalneRia.dataBase.MarkItem;
import DalneRia.dataBase.Peak;
import DalneRia.dataBase.PeakEditor;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.LogRecord;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.util.ArrayList;

public class SpectrumOperations {

    /**
     * Operation codes for Perform. These fields are not final, and a code that matches none of
     * them makes Perform do nothing.
     */
    public static int DELETE = 1;
    public static int EDIT = 2;
    public static int ASSIGN = 3;

    /**
     * Selection is read from the view panel's mark regions at call time. Only their list indices
     * are passed on, so the handlers index the same list that was scanned here.
     */
    public static void Perform(SpectrumView sv, int operation_code) {

        if (sv == null) {
            return;
        }

        ArrayList<MarkRegion> markregions = null;
        ArrayList<Integer> selectedItems = null;

        markregions = sv.getSpectrumcontrolpanel().getViewSpectrumPanel().getMarkRegions();

        selectedItems = new ArrayList();
        for (int i = 0; i < markregions.size(); i++) {
            if (markregions.get(i).isSelected()) {
                selectedItems.add(i);
            }
        }

        // With nothing selected no handler runs, so no dialog opens and no log is written.
        if (selectedItems.size() == 0) {
            return;
        }

        if (operation_code == DELETE) {
            Delete(sv, markregions, selectedItems);
        } else if (operation_code == EDIT) {
            Edit(sv, markregions, selectedItems);
        } else if (operation_code == ASSIGN) {
            Assign(sv, markregions, selectedItems);
        }


    }

    /**
     * Opens one PeakAssignDialog per selected region of type 1. Nothing happens unless a spectrum,
     * a sequence and a non-empty atom list are all present.
     */
    public static void Assign(SpectrumView sv, ArrayList<MarkRegion> markregions, ArrayList<Integer> selectedItems) {
        if (sv == null) {
            return;
        }

        if (selectedItems.size() == 0) {
            return;
        }

        if (sv.getSpectrumparameters().getSpectrum() == null) {
            return;
        }

        if (sv.getProject().getSequence() == null) {
            return;
        }

        if (sv.getProject().getAtomList() == null) {
            return;
        }

        if (sv.getProject().getAtomList().getAtoms().size() == 0) {
            return;
        }

        for (int i = 0; i < selectedItems.size(); i++) {
            int idx = selectedItems.get(i);
            MarkRegion mr = markregions.get(idx);
            // Only type 1 regions are offered for assignment. Type 2 regions, which Edit also
            // treats as peaks, are skipped here.
            if (mr.getType() == 1) {
                Peak p = (Peak) mr.getLink();
                PeakAssignDialog pad = new PeakAssignDialog(sv, p);
                pad.setVisible(true);
            }
        }

        // The marks are refreshed once, after all the dialogs have been created and shown.
        sv.getSpectrumcontrolpanel().markRefresh();

    }

    /**
     * Items are not removed. Each linked item gets status -1, and the project log receives a
     * summary record followed by one line per peak, label or grid.
     */
    public static void Delete(SpectrumView sv, ArrayList<MarkRegion> markregions, ArrayList<Integer> selectedItems) {

        if (sv == null) {
            return;
        }

        if (selectedItems.size() == 0) {
            return;
        }

        ArrayList<LogRecord> logs = new ArrayList();
        // Slot 0 reserves the summary record. It is replaced below once the count is known.
        logs.add(new LogRecord("item delete", 1));

        for (int i = 0; i < selectedItems.size(); i++) {
            int idx = selectedItems.get(i);
            MarkRegion mr = markregions.get(idx);
            MarkItem item = mr.getLink();
            // Every selected item gets status -1, whatever its type. A log line is added only for
            // types 1 to 5.
            item.setStatus(-1);

            if (mr.getType() == 1 || mr.getType() == 2) {
                logs.add(new LogRecord("Peak : " + item.getID() + " marked for deletion (status = -1).", 2));
            } else if (mr.getType() == 3) {
                logs.add(new LogRecord("Label : " + item.getID() + " marked for deletion (status = -1).", 2));
            } else if (mr.getType() == 4 || mr.getType() == 5) {
                logs.add(new LogRecord("Grid : " + item.getID() + " marked for deletion (status = -1).", 2));
            }

        }

        sv.getSpectrumcontrolpanel().markRefresh();

        // The count is the number of logged lines, excluding the summary. For example, two peaks
        // and one grid give 3, which yields the summary "3 items have been marked for deletion".
        int num = logs.size()-1;
        if(num==1) logs.set( 0, new LogRecord(num + " item has been marked for deletion (status = -1).", 1));
        if(num>1) logs.set( 0, new LogRecord(num + " items have been marked for deletion (status = -1).", 1));

        // When no line was logged, the placeholder summary is never added to the project.
        if(num>0)   sv.getProject().addLog(logs);
    }

    public static void Edit(SpectrumView sv, ArrayList<MarkRegion> markregions, ArrayList<Integer> selectedItems) {

        if (sv == null) {
            return;
        }

        if (selectedItems.size() == 0) {
            return;
        }

        // mark region types: 1, 2 = peaks; 3 = label; 4, 5 = grids

        for (int i = 0; i < selectedItems.size(); i++) {

            // A separate editor is created for each selected region. Each one is refreshed before
            // it is shown, so it displays the linked item's current values.
            int idx = selectedItems.get(i);
            int type = markregions.get(idx).getType();

            if (type == 1 || type == 2) {
                Peak p = (Peak) markregions.get(idx).getLink();
                PeakEditor pe = new PeakEditor(p, sv);
                pe.refresh();
                pe.setVisible(true);
            } else if (type == 3) {
                Label l = (Label) markregions.get(idx).getLink();
                LabelEditor pe = new LabelEditor(l, sv);
                pe.refresh();
                pe.setVisible(true);
            } else if (type == 4 || type == 5) {
                Grid p = (Grid) markregions.get(idx).getLink();
                GridEditor pe = new GridEditor(p, sv);
                pe.refresh();
                pe.setVisible(true);
            }

        }

    }

    /**
     * Steps the displayed Z slice by pixn data points from the point of the current Z ppm. A step
     * that would leave the range 0 to pointCount-1 is ignored; for example, at point 0 with pixn
     * -1 nothing changes.
     */
    public static void Z_change_by_pix(SpectrumView sv, int pixn) {

        if (sv == null) {
            return;
        }

        SpectrumParameters par = sv.getSpectrumparameters();

        if (par.getSpectrum().getDimensionCount() < 3) {
            return;
        }

        SPDimension dz = par.getSpectrum().getDimZ();

        double ppm = par.getPlotData().getZppm();
        int newpoint = dz.getPoint(ppm) + pixn;
        if (newpoint < 0 || newpoint >= dz.getPointCount()) {
            return;
        }

        // Overlap is cleared before extracting, so the view shows a single Z slice even if the
        // extraction then fails.
        par.setOverlapZ(0);//clear overlap
        try {
            if (par.getSpectrum().getDimensionCount() == 3) {
                par.setPlotData(par.getSpectrum().extractData(newpoint), true);
            }
            if (par.getSpectrum().getDimensionCount() == 4) {
                // For 4D data the current A point is kept, and only Z moves.
                int apoint = par.getSpectrum().getDimA().getPoint(par.getPlotData().getAppm());
                par.setPlotData(par.getSpectrum().extractData(newpoint, apoint), true);
            }
            sv.getSpectrumcontrolpanel().viewRefresh();
            sv.getSpectrumcontrolpanel().zScrollRefresh();
        } catch (Exception exception) {
            // Extraction and refresh failures are passed to ZYErrorHandle instead of propagating.
            ZYErrorHandle.raise(exception);
        }

    }

    /**
     * Same stepping as the Z version, but along A for 4D data only. The current Z point is
     * recomputed from the plot data's Z ppm and kept fixed.
     */
    public static void A_change_by_pix(SpectrumView sv, int pixn) {

        if (sv == null) {
            return;
        }

        SpectrumParameters par = sv.getSpectrumparameters();

        if (par.getSpectrum().getDimensionCount() < 4) {
            return;
        }

        SPDimension dz = par.getSpectrum().getDimZ();

        double zppm = par.getPlotData().getZppm();
        int zpoint = dz.getPoint(zppm);

        SPDimension da = par.getSpectrum().getDimA();

        double ppm = par.getPlotData().getAppm();
        int newpoint = da.getPoint(ppm) + pixn;
        if (newpoint < 0 || newpoint >= da.getPointCount()) {
            return;
        }

        par.setOverlapA(0);//clear overlap
        try {
            par.setPlotData(par.getSpectrum().extractData(zpoint, newpoint), true);
            sv.getSpectrumcontrolpanel().viewRefresh();
            sv.getSpectrumcontrolpanel().aScrollRefresh();
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
        }

    }

    /**
     * Zooms the view to the given ppm box. The start and end arguments may be in either order.
     * Changes are only written into par, and the final re-extract and refresh each run only if
     * their flag is set.
     */
    public static void displayRegion(SpectrumView sv,
            double xppmstart, double xppmend,
            double yppmstart, double yppmend,
            double zppmstart, double zppmend,
            double appmstart, double appmend) throws Exception {

        if (sv == null) {
            return;
        }

        SpectrumParameters par = sv.getSpectrumparameters();

        Spectrum sp = par.getSpectrum();

        //step 1: X dimension
        ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();
        SPDimension xd = par.getSpectrum().getDimX();
        int viewWidth = vsp.getWidth();
        double minPPMX = vsp.getMinPPMX();
        double maxPPMX = vsp.getMaxPPMX();

        double xst = StrictMath.min(xppmstart, xppmend);
        double xen = StrictMath.max(xppmstart, xppmend);
        if (xst == xen) {
            return; //empty region
        }
        double xtol = xd.getResolution() / 2d;
        // The region is applied only if either edge is more than half a point away from the
        // currently visible edge, so re-requesting the current view causes no rescale.
        if (StrictMath.abs(xst - minPPMX) > xtol
                || StrictMath.abs(xen - maxPPMX) > xtol) {

            // Scales the full image so that the selected span of points fills the view. For
            // example, 800 px of view, 1024 points and a 256-point span give a width of 3200. Here
            // the higher ppm maps to the lower point index, and max(1, …) prevents division by
            // zero.
            int spwidth = (viewWidth * xd.getPointCount()) / StrictMath.max(1, xd.getPoint(xst) - xd.getPoint(xen));
            // The left edge is the pixel of the higher-ppm bound. Continuing the example, point
            // 512 gives 3200*512/1024 = 1600. The long cast keeps the product from overflowing
            // int.
            int xloc = (int) (((long) spwidth * xd.getPoint(xen)) / xd.getPointCount());

            par.setSpectrumWidth(spwidth);
            par.setImageLocationX(xloc);
            par.setRepaint(true);
        }

        //step 2: y dimension
        SPDimension yd = par.getSpectrum().getDimY();
        int viewHeight = vsp.getHeight();
        double minPPMY = vsp.getMinPPMY();
        double maxPPMY = vsp.getMaxPPMY();

        double yst = StrictMath.min(yppmstart, yppmend);
        double yen = StrictMath.max(yppmstart, yppmend);
        if (yst == yen) {
            // An empty Y span returns before the final refresh, so any X values already written
            // into par are not redrawn by this call.
            return; //empty region
        }
        double ytol = yd.getResolution() / 2d;
        if (StrictMath.abs(yst - minPPMY) > ytol
                || StrictMath.abs(yen - maxPPMY) > ytol) {

            int spheight = (viewHeight * yd.getPointCount()) / StrictMath.max(1, yd.getPoint(yst) - yd.getPoint(yen));
            int yloc = (int) (((long) spheight * yd.getPoint(yen)) / yd.getPointCount());

            par.setSpectrumHeight(spheight);
            par.setImageLocationY(yloc);
            par.setRepaint(true);
        }

        //step 3 : z dimension
        int zp = 0;
        if (sp.getDimensionCount() >= 3) {
            SPDimension zd = par.getSpectrum().getDimZ();
            
            zp = zd.getPoint(par.getPlotData().getZppm()); //start from current z point
            
            double zst = StrictMath.min(zppmstart, zppmend);
            double zen = StrictMath.max(zppmstart, zppmend);
            
            double ztol = zd.getResolution() / 2d;

            // A Z span narrower than one point is treated as a single slice. It is re-extracted
            // only if it lies more than half a point from the slice already shown.
            if (StrictMath.abs(zen - zst) < zd.getResolution()) {
                par.setOverlapZ(0);
                if(StrictMath.abs(zen-par.getPlotData().getZppm())>ztol) {
                    zp = zd.getPoint(zen);
                    par.setReExtractData(true);
                    //only approaching to currently extracted slide if cross-section size is one.
                }
            } else {
                //larger cross-section data slice
                zp = zd.getPoint(zen);
                int zendp = zd.getPoint(zst);
                par.setOverlapZ(zendp - zp);
                par.setReExtractData(true);//need update z overlaid data slice
            }

        }

        //step 4 : A dim, if necessary
        int ap = 0;
        if (sp.getDimensionCount() >= 4) {
            SPDimension ad = par.getSpectrum().getDimA();
            
            ap = ad.getPoint(par.getPlotData().getAppm()); //start from current A point
            
            double ast = StrictMath.min(appmstart, appmend);
            double aen = StrictMath.max(appmstart, appmend);
            
            double atol = ad.getResolution() / 2d;

            // Same single-slice or overlay rule as for Z, applied to the fourth dimension.
            if (StrictMath.abs(aen - ast) < ad.getResolution()) {
                par.setOverlapA(0);
                if(StrictMath.abs(aen-par.getPlotData().getAppm())>atol) {
                    ap = ad.getPoint(aen);
                    par.setReExtractData(true);
                }
                //only approaching to currently extracted slide if cross-section size is one.
            } else {
                //larger than cross-section data slice
                ap = ad.getPoint(aen);
                int aendp = ad.getPoint(ast);
                par.setOverlapA(aendp - ap);
                par.setReExtractData(true);//need update A overlaid data slice
            }

        }


        //step 5: re-extract data and redraw
        int xup = par.getSpectrum().getDimX().getPointCount() - 1;
        int yup = par.getSpectrum().getDimY().getPointCount() - 1;

        //update data in memory
        if(par.isReExtractData())
            par.setPlotData(par.getSpectrum().extractData(0, xup, 0, yup, zp, ap), false);
        
        if(par.isRepaint())
            sv.getSpectrumcontrolpanel().refresh();
    }

    /**
     * Shifts the image so that the given ppm pair sits at the view's center. When synchronize is
     * set, the movement is sent to the project's synchronize manager once for X and once for Y.
     */
    public static void centerOn(SpectrumView sv, double xppm, double yppm, boolean synchronize) {
        if (sv == null) {
            return;
        } //null happens

        if (sv.getSpectrumcontrolpanel() == null) {
            return;
        } //null happens

        if (sv.getProject() == null) {
            return;
        } //null happens

        SpectrumParameters par = sv.getSpectrumparameters();

        if (par.getSpectrum() == null) {
            return;
        } //null happens

        ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

        SPDimension xd = par.getSpectrum().getDimX();
        SPDimension yd = par.getSpectrum().getDimY();

        // Pixel of the ppm within the full scaled image. For example, width 3200 and point 511 of
        // 1024 give 3200*511/1023, which truncates to 1598. Subtracting half of an 800 px view
        // gives a location of 1198.
        int centerx = (int) (par.getSpectrumWidth() * 1d * xd.getPoint(xppm) / (xd.getPointCount() - 1));
        int centery = (int) (par.getSpectrumHeight() * 1d * yd.getPoint(yppm) / (yd.getPointCount() - 1));

        int newx = centerx - vsp.getWidth() / 2;
        int newy = centery - vsp.getHeight() / 2;

        par.setImageLocationX(newx);
        par.setImageLocationY(newy);
        
        // Only the view panel is refreshed here. No data is re-extracted, because centering
        // changes the image location and nothing else.
        vsp.refresh();
        
            if (synchronize) {
                Project pro = sv.getProject();
                long spid = sv.getID();
                pro.
                        getSynchronizeManager().synchronizeMovement(spid, xd.getOrigFID(), xppm, xd.getWidth(), true);
                pro.
                        getSynchronizeManager().synchronizeMovement(spid, yd.getOrigFID(), yppm, yd.getWidth(), true);
            }
    }
    
    /**
     * only change X dim, center on ppmX
     * @param sv
     * @param xppm
     * @param synchronize
     */
    public static void centerOnPPMX(SpectrumView sv,
            double xppm, 
            boolean synchronize) {
        if (sv == null) {
            return;
        } //null happens

        if (sv.getSpectrumcontrolpanel() == null) {
            return;
        } //null happens

        SpectrumParameters par = sv.getSpectrumparameters();

        ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

        SPDimension xd = par.getSpectrum().getDimX();

        int centerx = (int) (par.getSpectrumWidth() * 1d * xd.getPoint(xppm) / (xd.getPointCount() - 1));
        int newx = centerx - vsp.getWidth() / 2;

        par.setImageLocationX(newx);

        vsp.refresh();
        
            if (synchronize) {
                Project pro = sv.getProject();
                long spid = sv.getID();
                pro.
                        getSynchronizeManager().synchronizeMovement(spid, xd.getOrigFID(), xppm, xd.getWidth(), true);
            }
    }
    
    /**
     * only change Y dim, center on ppmY
     * @param sv
     * @param yppm
     * @param synchronize
     */
    public static void centerOnPPMY(SpectrumView sv,
            double yppm, 
            boolean synchronize) {
        if (sv == null) {
            return;
        } //null happens

        if (sv.getSpectrumcontrolpanel() == null) {
            return;
        } //null happens

        SpectrumParameters par = sv.getSpectrumparameters();

        ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

        SPDimension yd = par.getSpectrum().getDimY();

        int centery = (int) (par.getSpectrumHeight() * 1d * yd.getPoint(yppm) / (yd.getPointCount() - 1));
        int newy = centery - vsp.getHeight() / 2;

        par.setImageLocationY(newy);

        vsp.refresh();
        
            if (synchronize) {
                Project pro = sv.getProject();
                long spid = sv.getID();
                pro.
                        getSynchronizeManager().synchronizeMovement(spid, yd.getOrigFID(), yppm, yd.getWidth(), true);
            }
    }

    /**
     * Fits the whole X and Y range into the view by making the image the same size as the panel.
     * It then centers on the midpoint of each dimension; for example, a low limit of 0 with a
     * width of 12 gives 6.
     */
    public static void drawFullSpectrum(SpectrumView sv) {
        if (sv == null) {
            return;
        } //null happens

        SpectrumParameters par = sv.getSpectrumparameters();

        ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

        par.setSpectrumWidth(vsp.getWidth());
        par.setSpectrumHeight(vsp.getHeight());

        SPDimension xd = par.getSpectrum().getDimX();
        SPDimension yd = par.getSpectrum().getDimY();

        double cxppm = xd.getLowLimit() + xd.getWidth() / 2d;
        double cyppm = yd.getLowLimit() + yd.getWidth() / 2d;

        // Synchronization is always requested, so linked views follow the reset.
        centerOn(sv, cxppm, cyppm, true);
    }
}
