/*
 * Supplies fixed help texts shown to the user for the resolution setup step and for the isolated
 * HSQC peak selection step. Each text is built by string concatenation, with blank lines
 * separating paragraphs.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

public class Manual {
    public Manual() {
    }

    /**
     * The help text gives R=S/(n*F); e.g. a 2000 Hz sweep at 600 MHz with 1000 points gives
     * 2000/(1000*600) ≈ 0.0033 ppm.
     */
    public static String getResolutiontext() {
        String text = new String();
        text =
                "The spectra resolution values defined here will be used to match peaks and calculate scores. They are essential " +
                        " for achieving proper results in the following steps.\n\n";
        text =
                text +
                        "In NMR spectrum, the resolution of direct dimension depends on the number of acquired complex points whilst the resolution of the indirect dimension is directly proportional to the number of acquired FIDs.\n\n";
        text = text + "The resolution of a dimension could be calculated using the equation:\n\n";
        text = text + "R=S/(n*F)\n\n";
        text =
                text +
                        "Where R is the resolution (ppm), S is the sweep width (Hz), F is the frequency (MHz), n is the number of acquired complex points or the number of acquired FIDs.";
        return text;
    }

    /**
     * Help for the step that picks 15 isolated HSQC peaks, telling the user how to reselect peaks
     * with Ctrl-click and which buttons save or move on.
     */
    public static String getIsolatedHSQCPeakSelectiontext() {
        String text = new String();
        text =
                "15 isolated, strong peaks are selected and highlighted in HSQC spectrum. Their HN and N chemical shifts will be used to calibrate the HN and N dimensions of HNCA，HN(CO)CA and 4D-NOESY spectra.\n";
        text = text + "\n";
        text =
                text +
                        "If your are unsatisfied with the automatic result, please manually un-select or re-select peaks in the HSQC spectrum by holding Ctrl and left click them, then press the \"Use selected HSQC peaks\" button below.\n";
        text = text + "\n";
        text = text + "* Click red \"Save\" button to save the task.\n";
        text = text + "\n";
        text = text + "* Click \"Next\" button to go to next sept.\n";
        return text;
    }

}
