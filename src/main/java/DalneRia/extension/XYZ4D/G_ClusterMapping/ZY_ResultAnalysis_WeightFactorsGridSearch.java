/*
 * Grid-searches seven integer weights for the combination that makes a reference scheme's energy
 * smallest relative to a random scheme's energy. Both schemes are scored by calc_E from the scores
 * stored in their knots. main reads both schemes from fixed paths, tries every combination, keeps
 * the lowest ratio and writes the best line to an output file.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class ZY_ResultAnalysis_WeightFactorsGridSearch
{
    public ZY_ResultAnalysis_WeightFactorsGridSearch(){}
    
    public static void main(String[] args)
    {
        String dir = "D:\\My Documents\\00temp\\DdCAD-xyz";
        String file1 = "MappingScheme_energy.txt";
        String file2 = "ZY_ResultAnalysis_WeightingFactorsGridSearch.txt";
        String infilename = dir + File.separator + file1;
        String outfilename = dir + File.separator + file2;
        
        // Built without a core; only file reading and the knots' stored scores are used here.
        MappingScheme scheme = new MappingScheme( null );
        
        scheme.readFromFile( infilename );
        
        MappingScheme rscheme = new MappingScheme( null );
        rscheme.readFromFile( dir + File.separator + "randomScheme" + File.separator + "10_ranom_1.txt" );
        
        // minEr starts at 100, so a combination is recorded only when its ratio is strictly below
        // 100, meaning E is below Emax; if none qualifies, the best weights stay at their initial
        // 100.
        double minEr = 100;
        int bestGc1 = 100; int bestGc2 = 100; int bestGc3 = 100; int bestGc4 = 100;
        int bestGm1 = 100; int bestGm2 = 100; int bestGo = 100;
        TextFile outfile = new TextFile();
        outfile.add( "# Created at " + (new Date()) );
        outfile.add( "" );
        
        scheme.getKnots().size();
        
        int index = 1;
        // Each of the seven loops takes four values, so 4^7 = 16384 combinations are tried and
        // index ends at 16385.
        for( int Gc1=70; Gc1<=100; Gc1+=10 )
        {
            for( int Gc2=70; Gc2<=100; Gc2+=10 )
            {
                for( int Gc3=50; Gc3<=80; Gc3+=10 )
                {
                    for( int Gc4=30; Gc4<=60; Gc4+=10 )
                    {
                        for( int Gm1=50; Gm1<=80; Gm1+=10 )
                        {
                            for( int Gm2=50; Gm2<=80; Gm2+=10 )
                            {
                                for( int Go=50; Go<=80; Go+=10 )
                                {
                                    int Emax = calc_E( rscheme, Gc1, Gc2, Gc3, Gc4, Gm1, Gm2, Go );
                                    int E = calc_E( scheme, Gc1, Gc2, Gc3, Gc4, Gm1, Gm2, Go );
                                    double Er = 100;
                                    // Er is E as a percentage of Emax, e.g. E=3000 and Emax=12000
                                    // give 25; an Emax of 0 leaves Er at 100, which can never be
                                    // recorded.
                                    if( Emax != 0 ) Er = E * 1.0 / Emax * 100;
                                    
                                    index = index + 1;
                                    if( Er < minEr )
                                    {
                                        minEr = Er;
                                        bestGc1 = Gc1; bestGc2 = Gc2; bestGc3 = Gc3; bestGc4 = Gc4;
                                        bestGm1 = Gm1; bestGm2 = Gm2; bestGo = Go;
                                    }
                                    
                                    
                                    // One star is printed, at index 10000; with 16385 as the last
                                    // index the line break at a million is never reached.
                                    if( index % 10000 == 0 )
                                    {
                                        System.out.print("*");
                                        if( index % 1000000 == 0 ) System.out.println(" " + index);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        String fm = String.format( "Best Solution: E/Emax= %7.3f    Gc1= %3d  Gc2= %3d  Gc3= %3d  Gc4= %3d  Gm1= %3d  Gm2= %3d  Go=%3d",
                minEr, bestGc1, bestGc2, bestGc3, bestGc4, bestGm1, bestGm2, bestGo );
        outfile.add( fm );
        
        System.out.println( " " + index );
        System.out.println( "----==== END ====----");
        System.out.println( fm );
        
        try
        {
            outfile.write( outfilename );
        }
        catch ( IOException exception )
        {
            ZYErrorHandle.raise( exception );
        }
    }
    //end of main(){}
    
    
    public static int calc_E( MappingScheme scheme, int Gc1, int Gc2, int Gc3, int Gc4, int Gm1, int Gm2, int Go )
    {
        int E = 0;
        
        for( int i=0; i<scheme.getKnots().size(); i++ )
        {
            XYZ4DMappingKnot knot = scheme.getKnots().get( i );

            // Each knot adds weight*(100-score) for its seven scores, so a score of 100 adds
            // nothing; e.g. Gc1=70 with Sc1=90 adds 700.
            E = E + Gc1 * ( 100 - knot.getSc1() ) + Gc2 * ( 100 - knot.getSc2() )
                    + Gc3 * ( 100 - knot.getSc3() ) + Gc4 * ( 100 - knot.getSc4() )
                    + Gm1 * ( 100 - knot.getSm1() ) + Gm2 * ( 100 - knot.getSm2() )
                    + Go * ( 100 - knot.getSo() );
        }
        
        return E;
    }
}
