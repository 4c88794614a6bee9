package DalneRia.extension.NTocsyNoesy.A_OverAll;

import DalneRia.dataBase.Peak;

import com.ralvolin.utli.AminoAcid;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One cluster: its HN/N shifts, the TOCSY and NOE peak IDs grouped under it, and its amino acid
 * scores. It is stored as one whitespace-separated line that toString() writes and set() reads
 * back.
 */
public class NTocsyNoesyCluster
{

    //the file version of NTocsyNoesyCLuster
    public static final int VERSION=1; 
    
    //the line begin SYMBOL for NTocsyNoesyCluster
    public static final String SYMBOL="ID  Label  Status  Overlapped  Hppm  Nppm  TOCSY-peak-IDs intra-NOE-peak-IDs inter-NOESY-peak-IDs AminoAcidType  AminoAcidscores ";
    
    //20 amino acid type + 3 confirmed amino acid masker Residue + None
    public static final String[] AMINOACIDTYPE=
    {
        "Ala", "Arg", "Asn", "Asp", "Cys", "Gln", "Glu", "Gly", "His", "Ile", 
        "Leu", "Lys", "Met", "Phe", "Pro", "Ser", "Thr", "Trp", "Tyr", "Val",
        "DNYF","EQM","WHC","None"
    }; 
    
    //identifier of this cluster
    private int ID=-1;
    
    //user can add a label for each cluster
    private String label="none"; 
    
    //cluster status; 1 means overlapped with other clusters
    private int status=0; 
    
    //the number of clusters with which this cluster is overlapped 
    private int overlappedClustersNumber=0; 
    
    //amino H frequency in ppm
    private double Hppm=-999;
    
    //nitrogen frequency in ppm
    private double Nppm=-999;
    
    //the TOCSY peakIDs in this cluster
    private ArrayList<Integer> TOCSYpeakIDs=new ArrayList<Integer>();
        
    //intra NOESY peaks in this cluster
    private ArrayList<Integer> IntraNOEIDs=new ArrayList<Integer>();
    
    //inter-residue NOESY peaks in this cluster
    private ArrayList<Integer> InterNOEIDs=new ArrayList<Integer>(); 
    
    //user assigned most likely amino acid.
    private String AminoAcidType="None";
    
    //20 amino acid score correlate to AMINOACIDTYPE;
    private int[] AminoAcidScores=new int[20];
    

    //---------------------------------------------------- basic part ----------------------------------------------------------
    public NTocsyNoesyCluster() 
    {
    
    }
    
    //initial method that use a line contain information of NTocsyNoesyCLuster
    public NTocsyNoesyCluster(String line)
    {
       set(line);
    }
    
    // generate a String contains NTocsyNoesyCluster information
    // should follow the initial method.
    @Override
    public String toString()
    {
        //generate TOCSY peak label
        String tocsypeakids="TOCSYpeak";
        // Example: IDs 2, 4 and 6 give "TOCSYpeak,2,4,6". With no IDs only the prefix is written.
        // set() skips that prefix token.
        for(int i=0;i<TOCSYpeakIDs.size();i++)
        {
            tocsypeakids+=",";
            tocsypeakids+=TOCSYpeakIDs.get(i)+"";
        }
        
        //generate Intra NOE peak label
        String intrapeakids="intraNOEpeak";
        for(int i=0;i<IntraNOEIDs.size();i++)
        {
            intrapeakids+=",";
            intrapeakids+=IntraNOEIDs.get(i)+"";
        }
        
        //generate Inter-residue NOE peak label
        String interpeakids="interNOEpeak";
        for(int i=0;i<InterNOEIDs.size();i++)
        {
            interpeakids+=",";
            interpeakids+=InterNOEIDs.get(i)+"";
        }
        
        // generate amino acid score label
        String aas="AminoAcidScores";
        for(int i=0;i<AminoAcidScores.length;i++)
        {
            aas+=",";
            aas+=AminoAcidScores[i];
        }
        
        // set() reads fields by splitting on whitespace, so no field may contain a space. The
        // widths only pad, and longer values still print in full. Hppm and Nppm keep four
        // decimals, so a round trip rounds them.
        String result=String.format(Locale.ROOT,"NTocsyNoesyCLUSTER %5d %10s %3d %2d %12.4f %12.4f %-30s  %-30s  %-30s %5s %s",
                ID,label,status,overlappedClustersNumber,Hppm,Nppm,tocsypeakids,intrapeakids,interpeakids,AminoAcidType,aas
                );
        return result; 
    }
    
    //set method should process information from toString() method
    public void set(String line)
    {
        // Any text that does not start with the NTocsyNoesyCLUSTER token leaves the cluster
        // unchanged.
        line=line.trim(); //remove white empty in head and tail.
        
        // split line into elements by white space
        String[] elements=line.split("[ \t\f\r\n]+"); 
        
        //check file header
        if(!elements[0].equals("NTocsyNoesyCLUSTER"))
        {
            //if wrong header return
            return;
        }
        
        // The lists are emptied only after the header check passes. A number that fails to parse,
        // or a line with fewer than twelve tokens, throws and leaves the cluster part-filled.
        TOCSYpeakIDs.clear(); // clear all current TOCSY peak
        IntraNOEIDs.clear();
        InterNOEIDs.clear();
        
        //set up each information part
        ID=Integer.parseInt(elements[1]);
        
        label=elements[2];
        
        status=Integer.parseInt(elements[3]);
        
        overlappedClustersNumber=Integer.parseInt(elements[4]);
        
        Hppm=Double.parseDouble(elements[5]);
        
        Nppm=Double.parseDouble(elements[6]);
        
        //add each TOCSY peak ID
        String[] tocsyids=elements[7].split(",");
        // Starts at 1 because token 0 is the "TOCSYpeak" prefix, not an ID.
        for(int i=1;i<tocsyids.length;i++)
        {
            int id=Integer.parseInt(tocsyids[i]);
            TOCSYpeakIDs.add(id);
        }
        
        //add each intra NOESY peak ID
        String[] intraids=elements[8].split(",");
        for(int i=1;i<intraids.length;i++)
        {
            int id=Integer.parseInt(intraids[i]);
            IntraNOEIDs.add(id);
        }
        
        //add each inter residue NOESY peak ID
        String[] interids=elements[9].split(",");
        for(int i=1;i<interids.length;i++)
        {
            int id=Integer.parseInt(interids[i]);
            getInterNOEpeakIDs().add(id);
        }
        
        AminoAcidType=elements[10];
        
        String[] scores=elements[11].split(",");
        // Token i goes to score i-1 because token 0 is the "AminoAcidScores" prefix. More than 20
        // values throw an index exception.
        for(int i=1;i<scores.length;i++)
        {
            AminoAcidScores[i-1]=Integer.parseInt(scores[i]);
        }
        
        //set overlap cluster number to 0 if this cluster is not in status 1
        if(getStatus()!=1)
        {
            overlappedClustersNumber=0;
        }
    }
    
//---------------------------------------------------- get & set method ----------------------------------------------------------
    public void addTOCSYPeak(Peak p)
    {
        if(p.getStatus()<0)//deleted peak cannot be added
        {
            return;
        }
        TOCSYpeakIDs.add(p.getID());
    }
    
    public void addIntraNOEPeak(int id)
    {
        IntraNOEIDs.add(id);
    }
    
    public void addInterNOEPeak(int id)
    {
        InterNOEIDs.add(id);
    }
    
    public void setStatus(int status)
    {
        this.status=status;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public void setLabel(String label)
    {
        // Only the first whitespace-separated word is kept, so the label stays a single token in
        // toString(). "testCluster 123" becomes "testCluster".
        this.label=label.trim().split("[ \t\f\r\n]+")[0];
    }
    
    public void setOverlappedClustersNumber(int n)
    {
        if(n>=2&&n<=15) // only 2 to 15 overlapped clusters are accepted, other values are ignored
        {
            this.overlappedClustersNumber=n;
        }
    }
    
    public void setTOCSYpeakIDs(ArrayList<Integer> TOCSYpeakIDs) 
    {
        this.TOCSYpeakIDs = TOCSYpeakIDs;
    }

    public void setPrevTOCSYpeakIDs(ArrayList<Integer> TOCSYpeakIDs)
    {
        this.IntraNOEIDs = TOCSYpeakIDs;
    }

    public void setNppm(double Nppm) 
    {
        this.Nppm = Nppm;
    }

    public void setHppm(double Hppm) 
    {
        this.Hppm = Hppm;
    }

    public void setID(int ID) 
    {
        this.ID = ID;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public int getOverlappedClustersNumber()
    {
        return this.overlappedClustersNumber;
    }

    /**
     * Returns the cluster's own list, so adding to it changes the cluster. main() fills the TOCSY
     * IDs this way.
     */
    public ArrayList<Integer> getTOCSYpeakIDs() 
    {
        return TOCSYpeakIDs;
    }

    public ArrayList<Integer> getIntraNOEpeakIDs() 
    {
        return IntraNOEIDs;
    }

    public ArrayList<Integer> getInterNOEpeakIDs() 
    {
        return InterNOEIDs;
    }
    
    public double getNppm()
    {
        return Nppm;
    }
    
    public double getHppm()
    {    
        return Hppm;
    }

    public int getID() 
    {
        return ID;
    }

    /**
     * The hash follows ID. Changing ID after the cluster is placed in a hash-based collection
     * leaves it in the wrong bucket.
     */
    @Override
    public int hashCode()
    {
        return ID;
    }

    /**
     * Stores the given array itself, so later score writes, including those in set(), go into the
     * caller's array.
     */
    public void setAminoAcidScores(int[] AminoAcidScores) 
    {
        this.AminoAcidScores = AminoAcidScores;
    }
    
    public void setAminoAcidScores(int index, int scores) 
    {
        if(index<0||index>=AminoAcidScores.length) //index must be inside the score array
        {
            return;
        }
        this.AminoAcidScores[index] = scores;
    }

    public int[] getAminoAcidScores() 
    {
        return AminoAcidScores;
    }

    public int getAminoAcidScores(int index)
    {
        if(index<0||index>=AminoAcidScores.length) //index must be inside the score array
        {
            return 0;
        }
        return AminoAcidScores[index];
    }  
    
    public int getAminoAcidScores(String AminoAcidType)
    {
        // An unknown type gives -1, which is reported as a score of 0 rather than an index error.
        int index=AminoAcid.getAminoAcidIndex(AminoAcidType);
        if(index==-1)
            return 0;
        return AminoAcidScores[index];
    }  
    
    
    /**
     * With no confirmed type, this returns the stored score. Once a type or residue group is
     * confirmed, it returns 100 for each member index and 0 for all others. Example: for "EQM",
     * index 6 (Glu) gives 100 and index 0 (Ala) gives 0.
     */
    public int getConfirmedAminoAcidScores(int index)
    {
        if(index<0||index>=20) //there are 20 amino acid types, index 0 to 19
        {
            return 0;
        }
        
        if(AminoAcidType.equals("None"))
        {
            return AminoAcidScores[index];
        }
        
        //if the confirmed result is exact( A...Y ), than return its confirmed score as 100.
        if(AminoAcid.getAminoAcidIndex(AminoAcidType)==index)
        {
            return 100;
        }
        
        //residue mask DNYF: Asn, Asp, Phe, Tyr
        if(AminoAcidType.equals("DNYF")&&(index==2||index==3||index==13||index==18))
        {
            return 100;
        }
        
        //residue mask EQM: Gln, Glu, Met
        if(AminoAcidType.equals("EQM")&&(index==5||index==6||index==12))
        {
            return 100;
        }
        
        //residue mask WHC: Cys, His, Trp
        if(AminoAcidType.equals("WHC")&&(index==4||index==8||index==17))
        {
            return 100;
        }
        
        return 0;
    }    

    
    public String getAminoAcidType()
    {
        return AminoAcidType;
    }

    /**
     * The group labels DNYF, EQM and WHC are not single residues, so they are returned as they are
     * instead of being converted.
     */
    public String getAminoAcidType1L()
    {
        if(AminoAcidType.equals("DNYF")
                ||AminoAcidType.equals("EQM")
                ||AminoAcidType.equals("WHC"))
        {
            return AminoAcidType;
        }
        return AminoAcid.getAminoAcid1L(AminoAcidType);
    }
    
    public void setAminoAcidType(String aa) 
    {
        this.AminoAcidType = aa;
    }
    
    
    /**
     * Round-trip check: the line printed from the second cluster should match the first.
     */
    public static void main(String[] args) throws Exception
    {
        NTocsyNoesyCluster clu1=new NTocsyNoesyCluster();
        clu1.setID(123);
        clu1.setLabel("testCluster 123");
        clu1.setStatus(1);
        clu1.setOverlappedClustersNumber(2);
        clu1.setHppm(45.67);
        clu1.setNppm(67.89);
        
        clu1.getTOCSYpeakIDs().add(2);
        clu1.getTOCSYpeakIDs().add(4);
        clu1.getTOCSYpeakIDs().add(6);
        clu1.getTOCSYpeakIDs().add(234);
       
        String str=clu1.toString();
        
        System.out.println(clu1);
        
        NTocsyNoesyCluster clu2=new NTocsyNoesyCluster();
        clu2.set(str);
        
        System.out.println(clu2);
        
    }
    
}
