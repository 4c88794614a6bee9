/*
 * Pools the assignments from peaks into five index-aligned lists, with one entry per distinct
 * residue and atom pair found in a single collect call. Repeated pairs are merged into their mean
 * shift, with the population standard deviation stored as the deviation. Other methods return
 * index orderings by shift or residue, and the distinct atom or residue names in sorted order.
 */
package DalneRia.dataBase;

import DalneRia.overallControl.Project;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import tools.ProteinSequence;

public class AssignmentList
{
  /**
   * ArrayList of residues
   */
  private ArrayList<String> residues = new ArrayList<String> ();
  /**
   * ArrayList of atoms
   */
  private ArrayList<String> atoms = new ArrayList<String> ();
  /**
   * ArrayList of chemical shift values
   */
  private ArrayList<Double> ppms = new ArrayList<Double> ();
  /**
   * ArrayList of assignment counts
   */
  private ArrayList<Integer> counts = new ArrayList<Integer> ();
  /**
   * ArrayList of chemical shift derpartures
   */
  private ArrayList<Double> deviations = new ArrayList<Double> ();

  /**
   * To return the ArrayList of residues in the AssignmentList
   * @return ArrayList of residues
   */
  public ArrayList<String> getResidues(){
    // The getters return the live field lists, so changes made by a caller change this
    // AssignmentList directly.
    return residues;
  }

  /**
   * To return the ArrayList of atoms in the AssignmentList
   * @return ArrayList of atoms
   */
  public ArrayList<String> getAtoms(){
    return atoms;
  }

/**
 * To return the ArrayList of chemical shift values in the AssignmentList
 * @return ArrayList of chemical shift values
 */
    public ArrayList<Double> getPPMs(){
      return ppms;
    }

  /**
 * To return the ArrayList of assignment counts in the AssignmentList
 * @return ArrayList of assignment counts
 */
    public ArrayList<Integer> getCounts(){
      return counts;
    }

  /**
 * To return the ArrayList of chemical shift departuers in the AssignmentList
 * @return ArrayList of chemical shift departures
 */
    public ArrayList<Double> getDeviations(){
      return deviations;
    }

    /**
     * To collect all assignments of a project into the AssignmentList
     * @param project a project containing assignments
     */
    public void collect(Project project)
    {
      // Collects across every dataset that the project lists.
      collect(project.getDataSetList());
    }

    public void collect(DataSet dataset)
    {
      // Wraps the single dataset in a list so that the shared multi-dataset path does the work.
      ArrayList<DataSet> datasets = new ArrayList<DataSet> ();
      datasets.add(dataset);
      collect(datasets);
    }

    public void collect(ArrayList<DataSet> datasets)
    {
      // exist is local to each call, so pairs already stored by an earlier call are not merged;
      // new entries are appended after start.
      HashSet<String> exist = new HashSet<String> ();
      HashMap<String, ArrayList<Double>> exist_ppms = new HashMap<String, ArrayList<Double>> ();
      int start = ppms.size();

      for (int dn = 0; dn < datasets.size(); dn++) {
        ArrayList<Peak> peaks = datasets.get(dn).getPeakList();
        for (int i = 0; i < peaks.size(); i++) {
          Peak p = peaks.get(i);
          // Peaks whose getFullyAssigned() returns 0 add nothing.
          if (p.getFullyAssigned()==0) {
            continue;
          }
          for (int j = 1; j <= 4; j++) {
            String r = p.getResidue(j);
            String a = p.getAtom(j);
            double cs = p.getChemicalShift(j);
            // An axis with "?" as residue or atom is skipped, but the peak's other axes still
            // count.
            if (r.equals("?") || a.equals("?")) {
              continue;
            }
            String key = r + "." + a;
            if (exist.contains(key)) {
              boolean found = false;
              for (int k = start; k < ppms.size(); k++) {
                if (residues.get(k).equals(r) &&
                    atoms.get(k).equals(a)) {
                  int count = counts.get(k);
                  counts.set(k, count + 1);
                  // On the second sighting, the first shift is taken back from ppms, so the list
                  // then holds both values.
                  if (count == 1) {
                    ArrayList<Double> ppm_list = new ArrayList<Double> ();
                    // first deviation calculated, also add the firstppm in
                    ppm_list.add(ppms.get(k));
                    ppm_list.add(cs);
                    exist_ppms.put(key, ppm_list);
                  }
                  else {
                    exist_ppms.get(key).add(cs);
                  }
                  found = true;
                  break;
                }
              }
              // The key is in exist but has no entry at or after start, which breaks the lists'
              // alignment; an error is raised and the shift is not counted.
              if (!found) {
                ZYErrorHandle.raise(new Exception(
                      "AssignmentList collection error 1."));
              }
            }
            else {
              exist.add(key);
              residues.add(r);
              atoms.add(a);
              ppms.add(cs);
              counts.add(1);
              deviations.add(0.0);
            }
          }
        }
      }

      /**
       * for deviation calculation
       */
      for (int i = start; i < ppms.size(); i++) {
        // Only entries added in this call are averaged; entries seen once keep their own shift and
        // a deviation of 0.
        int n = counts.get(i);
        if (n > 1) {
          // more than 1 assignments
          // find the ppm_list
          String key = residues.get(i) + "." + atoms.get(i);
          ArrayList<Double> ppm_list = exist_ppms.get(key);
          // On a missing list or a count mismatch, the method returns at once, and entries after
          // this one keep their unaveraged first shift.
          if (ppm_list == null) {
            ZYErrorHandle.raise(new Exception(
                "AssignmentList collection error 2."));
            return;
          }
          if (ppm_list.size() != n) {
            ZYErrorHandle.raise(new Exception(
                "AssignmentList collection error 3."));
            return;
          }
          // calculate the deviation
          double totalppm = 0.0;
          for (int k = 0; k < n; k++) {
            totalppm = totalppm + ppm_list.get(k);
          }
          // For example, shifts 8.10, 8.20 and 8.30 give a mean of 8.20.
          double averppm = totalppm * 1.0 / n;
          double sigma = 0.0;
          for (int l = 0; l < n; l++) {
            sigma = sigma + StrictMath.pow(ppm_list.get(l) - averppm, 2.0);
          }
          // This divides by n, not n − 1; for the example above, (0.01 + 0 + 0.01) / 3 is about
          // 0.00667, and its square root is about 0.0816.
          double s = StrictMath.pow(sigma / n, 0.5);

          // The stored shift is replaced by the mean, so ppms then holds averages and no longer
          // holds raw first values.
          ppms.set(i, averppm);
          deviations.set(i, s);
        }
      }
    }

    public int[] indexOrderByPPM()
    {
      // Returns a permutation in which order[k] is the list index of the k-th smallest shift; the
      // lists themselves are not reordered, and an empty list gives an empty array.
      int n=ppms.size();
      int[] order=new int[n];
      if (n==0) return order;

      Double[] ppm=new Double[n];
      for (int i=0; i<n; i++)
      {
        order[i]=i;
        ppm[i]=ppms.get(i);
      }

      for (int i=0; i<n-1; i++)
      {
        for (int j=i+1; j<n; j++)
        {
          // An exchange sort on a copy, so equal shifts may not keep their original order; for
          // example, shifts [8.2, 7.1, 9.0] give order [1, 0, 2].
          if (ppm[j]<ppm[i])
          {
            double temp=ppm[i];
            ppm[i]=ppm[j];
            ppm[j]=temp;
            int tem=order[i];
            order[i]=order[j];
            order[j]=tem;
          }
        }
      }
      return order;
    }

    public int[] indexOrderByRES()
    {
      // Works like indexOrderByPPM, but orders by ProteinSequence.compare on the residue strings.
      int n=residues.size();
      int[] order=new int[n];
      if (n==0) return order;

      String[] res=new String[n];
      for (int i=0; i<n; i++)
      {
        order[i]=i;
        res[i]=residues.get(i);
      }

      for (int i=0; i<n-1; i++)
      {
        for (int j=i+1; j<n; j++)
        {
          if (ProteinSequence.compare(res[j], res[i])<0)
          {
            byte[] temp=res[i].getBytes();
            res[i]=res[j];
            res[j]=new String(temp);
            int tem=order[i];
            order[i]=order[j];
            order[j]=tem;
          }
        }
      }
      return order;
    }

    public String[] getAtomList()
    {
      // Gives the distinct atom names, sorted alphabetically through a set, so duplicates
      // collapse.
      if (atoms.size()==0) return new String[0];
          ArrayList<String> atoms = getAtoms();
          HashSet<String> atomset = new HashSet<String> ();
          for (int i = 0; i < atoms.size(); i++) {
            atomset.add(atoms.get(i));
          }
          Object[] temp = atomset.toArray();
          String[] atom = new String[temp.length];
          for (int i = 0; i < temp.length; i++) {
            atom[i] = (String) temp[i];
          }
          Arrays.sort(atom);
          return atom;
    }

    public String[] getResidueList()
    {
      // Gives the distinct residues, sorted by ProteinSequence.compare instead of alphabetically.
      if (residues.size()==0) return new String[0];
          ArrayList<String> ress = getResidues();
          HashSet<String> resset = new HashSet<String> ();
          for (int i = 0; i < residues.size(); i++) {
            resset.add(ress.get(i));
          }
          Object[] tempres = resset.toArray();
          String[] res = new String[tempres.length];
          for (int i = 0; i < tempres.length; i++) {
            res[i] = (String) tempres[i];
          }
          // Sort by residue order
          for (int i = 0; i < res.length - 1; i++) {
            for (int j = i + 1; j < res.length; j++) {
              if (ProteinSequence.compare(res[j], res[i]) < 0) {
                byte[] temp = res[i].getBytes();
                res[i] = res[j];
                res[j] = new String(temp);
              }
            }
          }
          return res;
    }

  public static void main(String[] args)
  {
    // Only constructs an empty list; nothing is collected or printed.
    new AssignmentList();
  }
}
