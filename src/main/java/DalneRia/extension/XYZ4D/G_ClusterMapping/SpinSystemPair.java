/*
 * Plain record pairing two spin systems, each with a cluster number, plus four partial scores, a
 * total score and a flag; -1 marks an unset index. clone gives an independent copy of every field,
 * and toString prints all of them except perfectCluster.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

/**
 * Two spin systems with their cluster assignments and partial scores.
 */
class SpinSystemPair {
    int ss1 = -1;
    int clu1 = -1;
    int ss2 = -1;
    int clu2 = -1;
    int sc1 = 0;
    int sc2 = 0;
    int sc3 = 0;
    int sc4 = 0;
    int score = 0;
    boolean perfectCluster = false;

    public SpinSystemPair() {}

    /**
     * For each member, the arguments give the cluster first and then the spin system.
     */
    public SpinSystemPair(int c1, int s1, int c2, int s2) {
        this.clu1 = c1;
        this.ss1 = s1;
        this.clu2 = c2;
        this.ss2 = s2;
    }

    @Override
    public SpinSystemPair clone() {
        SpinSystemPair sp = new SpinSystemPair();
        sp.ss1 = this.ss1;
        sp.clu1 = this.clu1;
        sp.ss2 = this.ss2;
        sp.clu2 = this.clu2;
        sp.sc1 = this.sc1;
        sp.sc2 = this.sc2;
        sp.sc3 = this.sc3;
        sp.sc4 = this.sc4;
        sp.score = this.score;
        sp.perfectCluster = this.perfectCluster;
        return sp;
    }

    @Override
    public String toString() {
        return String.format(
                "Clu1= %-5d SS1= %-5d  Clu2= %-5d SS2= %-5d  Sc1=%-3d  Sc2=%-3d  Sc3=%-3d  Sc4=%-3d  Score= %d"
                , this.clu1, this.ss1
                , this.clu2, this.ss2, this.sc1, this.sc2, this.sc3, this.sc4, this.score);
    }
}
