package DalneRia.dataHandle;

public class DataCube {

    public float[][][][] data; //data[x][y][z][a] for a 4D data cube.
    public int[] startpoint; // Starting points of this cube.
    public int[] endpoint; // Ending points of this cube.
    public int[] totalpoint; // Total points of this cube.
    public int[] tilesize; // Tile size of each dimension of this tile.

    public long lastUsedTime=0;

    /**
     * All four arrays have five entries, and every entry starts at zero.
     */
    public DataCube() {

        startpoint=new int[5];
        endpoint=new int[5];
        totalpoint=new int[5];
        tilesize=new int[5];

        for (int i=0;i<5;i++) {
            startpoint[i]=0;
            endpoint[i]=0;
            totalpoint[i]=0;
            tilesize[i]=0;
        }

    }

    public boolean ifContains(DataCube dc) {

        boolean result=true;

        // Index 0 is skipped, so containment is decided by indices 1 to 4 only. A cube contains dc
        // when dc lies inside its start and end on each of these.
        for (int i=1;i<5;i++) {
            if (dc.startpoint[i]<startpoint[i]) result=false;
            if (dc.endpoint[i]>endpoint[i]) result=false;
        }

        return result;
    }

    public static void main(String[] args) {
        new DataCube();
    }
}
