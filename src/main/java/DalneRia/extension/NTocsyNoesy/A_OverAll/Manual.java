/*
 * Builds the help texts that the user interface shows, as static methods with no shared state.
 * Each call concatenates fixed paragraphs into a new string, separating them with blank lines, and
 * returns it.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

public class Manual
{

    
    public static String getResolutiontext() 
    {
        String text=new String();
        
        text="The spectra resolution values defined here will be used to match peaks and calculate scores. They are essential "
                + " for achieving proper results in the following steps.\n\n";
        
        text+="In NMR spectrum, the resolution of direct dimension depends on the number of acquired complex points whilst the resolution of the "
                + "indirect dimension is directly proportional to the number of acquired FIDs.\n\n";
        
        text+="The resolution of a dimension could be calculated using the equation:\n\n";
        
        // For example, with S=8000 Hz, n=1024 and F=800 MHz, R=8000/(1024*800), which is about
        // 0.0098 ppm per point.
        text+="R=S/(n*F)\n\n";
        
        text+="Where R is the resolution (ppm), S is the sweep width (Hz), "
                + "F is the frequency (MHz), n is the number of acquired complex points or the number of acquired FIDs.";
        
        return text;
    }

    /**
     * The text tells the user to hold Ctrl and left-click peaks, then press the named button. It
     * also names the Save and Next buttons, so the wording must match those labels.
     */
    public static String getIsolatedHSQCPeakSelectiontext() 
    {
        String text=new String();
        
        text="15 isolated, strong peaks are selected and highlighted in HSQC spectrum. Their HN and N chemical shifts will be used to calibrate the HN and N dimensions of TOCSY and NOESY spectra.\n";
        
        // A lone line break after a paragraph's own one leaves a blank line before the next
        // instruction.
        text+="\n";    
        
        text+="If your are unsatisfied with the automatic result, please manually un-select or re-select peaks in the HSQC spectrum by "
                + "holding Ctrl and left click them, then press the \"Use selected HSQC peaks\" button below.\n";
        
        text+="\n";
        
        text+="* Click red \"Save\" button to save the task.\n";
        
        text+="\n";
        
        text+="* Click \"Next\" button to go to next sept.\n";
        
        
        
        return text;
    }

    
    
    
    
    
}
