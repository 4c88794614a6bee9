/*
 * Holds constants for reading and writing NMRPipe binary headers: word positions of header
 * parameters inside a header of FDATASIZE values, generic per-axis parameter codes offset from
 * NDPARM, and the coded values that some parameters take. Every member is a static final int or
 * float, so the class is used through its constants, not through instances. A string parameter's
 * position marks the first of a run of consecutive words, and the gaps between neighbouring
 * positions match the SIZE_ character lengths at four characters per word.
 */
package DalneRia.dataHandle.nmrpipe;

public class Fdatap_loc {
    /**
     * Number of values in the header; every FD position below is smaller than this, while the ND
     * codes start above 1000 and lie outside it.
     */
    public static final int FDATASIZE    =512;

/* -------------------------------------------------------------------- */
/* Binary header locations and related constants			*/
/* -------------------------------------------------------------------- */


/* -------------------------------------------------------------------- */
/*** These define binary header info ***/

/** Floating Point Format Codes **/

    public static final int FDIEEECONS	=	-286331154;
    /**
     * FDFMTCONS is set equal to FDIEEECONS further down, so that is the format code this class
     * treats as the default.
     */
    public static final int FDVAXCONS	=	286331153;
    /**
     * Same value that Thread_Pipe2nmr stores as ORDERCONS in its nmrf header.
     */
    public static final float FDORDERCONS = 2.345f;
    public static final float ZERO_EQUIV    =       -666.0f;
    public static final int FDFMTCONS     =       FDIEEECONS;

/** Fixed File Format Parms **/
    public static final int FDMAGIC      =0;
    /**
     * FDMAGIC, FDFLTFORMAT and FDFLTORDER take the first three header words, 0 to 2.
     */
    public static final int FDFLTFORMAT  =1;
    public static final int FDFLTORDER   =2;

/** Basic Parms **/
    public static final int FDSIZE       =99;
    public static final int FDREALSIZE   =97;
    public static final int FDSPECNUM    =219;
    public static final int FDQUADFLAG   =106;
    public static final int FD2DPHASE    =256;
    public static final int FDTRANSPOSED =221;
    public static final int FDDIMCOUNT   =9;     /* dimension count */
    /**
     * Start of a four-word array; FDDIMORDER1 to FDDIMORDER4 are its entries at 24 to 27, so
     * FDDIMORDER equals FDDIMORDER1.
     */
    public static final int FDDIMORDER   =24;    /* The Array */
    public static final int FDDIMORDER1  =24;    /* Fast Dim	*/
    public static final int FDDIMORDER2  =25;
    public static final int FDDIMORDER3  =26;
    public static final int FDDIMORDER4  =27;

/* when stream's not tranposed, dims order: 1 2 3 4			*/
/* when streams transposed, dims order:     y1 y2 y3 4  (y=z or x)	*/

/** Extended Parms **/
    public static final int FDPIPEFLAG   =57;
    public static final int FDPIPECOUNT  =75;
    public static final int FDSLICECOUNT =443;
    public static final int FDFILECOUNT  =442;

    public static final int FDFIRSTPLANE =77;
    public static final int FDLASTPLANE  =78;
    public static final int FDPARTITION  =65;
    public static final int FDPLANELOC   =14;

/** Validity Check Parms **/
    public static final int FDMAX        =247;
    public static final int FDMIN        =248;
    public static final int FDSCALEFLAG  =250;
    public static final int FDDISPMAX    =251;
    public static final int FDDISPMIN    =252;

    public static final int FDUSER1      =70;
    public static final int FDUSER2      =71;
    public static final int FDUSER3      =72;
    public static final int FDUSER4      =73;
    public static final int FDUSER5      =74;
    public static final int FDUSER6      =76;

    public static final int FDLASTBLOCK  =359;
    public static final int FDCONTBLOCK  =360;
    public static final int FDBASEBLOCK  =361;
    public static final int FDPEAKBLOCK  =362;
    public static final int FDBMAPBLOCK  =363;
    public static final int FDHISTBLOCK  =364;
    public static final int FD1DBLOCK    =365;

    public static final int FDMONTH      =294;
    public static final int FDDAY        =295;
    public static final int FDYEAR       =296;
    public static final int FDHOURS      =283;
    public static final int FDMINS       =284;
    public static final int FDSECS       =285;

    public static final int FDMCFLAG     =135;
    public static final int FDNOISE      =153;
    public static final int FDRANK       =180;
    public static final int FDTEMPERATURE=157;
    public static final int FD2DVIRGIN   =399;
    public static final int FDTAU        =199;

/** String Parms **/
    public static final int FDSRCNAME    =286;	/* char fdSrcName[16]; */
    /**
     * FDSRCNAME at 286 holds 16 characters, four words from 286 to 289, so FDUSERNAME starts at
     * 290; its own four words end at 293, just before FDMONTH at 294.
     */
    public static final int FDUSERNAME   =290;	/* char fdUserName[16];	*/
    public static final int FDOPERNAME   =464;	/* char fdOperName[32];	*/
    /**
     * The 60-character title spans 15 words, 297 to 311, so FDCOMMENT begins at 312; the
     * 160-character comment then takes 40 words, 312 to 351.
     */
    public static final int FDTITLE      =297;	/* char fdTitle[60]; */
    public static final int FDCOMMENT    =312;	/* char fdComment[160]; */

/** Data Parmaters **/
    public static final int FDF2LABEL	=16;	/* char fdF2LABEL[8] */
    public static final int FDF2APOD	=95;
    public static final int FDF2SW		=100;
    public static final int FDF2OBS		=119;
    public static final int FDF2ORIG	=101;
    public static final int FDF2UNITS	=152;
    public static final int FDF2QUADFLAG=56;
    public static final int FDF2FTFLAG	=220;
    public static final int FDF2AQSIGN	=64;
    public static final int FDF2LB		=111;
    public static final int FDF2CAR		=66;
    public static final int FDF2CENTER	=79;
    public static final int FDF2OFFPPM	=480;

    public static final int FDF2P0		=109;
    public static final int FDF2P1		=110;
    public static final int FDF2APODCODE=413;
    public static final int FDF2APODQ1	=415;
    public static final int FDF2APODQ2	=416;
    public static final int FDF2APODQ3	=417;
    public static final int FDF2C1		=418;

    public static final int FDF2ZF		=108;
    public static final int FDF2X1		=257;
    public static final int FDF2XN		=258;

    public static final int FDF2FTSIZE	=96;
    public static final int FDF2TDSIZE	=386;

    public static final int FDDMXVAL	=40;
    public static final int FDDMXFLAG	=41;


    /**
     * Each 8-character axis label takes two words: F2 at 16 and 17, F1 at 18 and 19, F3 at 20 and
     * 21, F4 at 22 and 23, so the labels end just before the FDDIMORDER array at 24.
     */
    public static final int FDF1LABEL	=18;	/* char fdF1LABEL[8] */
    public static final int FDF1APOD	=428;
    public static final int FDF1SW		=229;
    public static final int FDF1OBS		=218;
    public static final int FDF1ORIG	=249;
    public static final int FDF1UNITS	=234;
    public static final int FDF1FTFLAG	=222;
    public static final int FDF1AQSIGN	=475;
    public static final int FDF1LB		=243;
    public static final int FDF1QUADFLAG=55;
    public static final int FDF1CAR		=67;
    public static final int FDF1CENTER	=80;
    public static final int FDF1OFFPPM	=481;

    public static final int FDF1P0		=245;
    public static final int FDF1P1		=246;
    public static final int FDF1APODCODE=414;
    public static final int FDF1APODQ1	=420;
    public static final int FDF1APODQ2	=421;
    public static final int FDF1APODQ3	=422;
    public static final int FDF1C1		=423;

    public static final int FDF1ZF		=437;
    public static final int FDF1X1		=259;
    public static final int FDF1XN		=260;

    public static final int FDF1FTSIZE	=98;
    public static final int FDF1TDSIZE	=387;


    /**
     * The F3 and F4 groups repeat the F2 and F1 parameter kinds at their own positions and add a
     * size entry each, FDF3SIZE and FDF4SIZE.
     */
    public static final int FDF3LABEL	=20;	/* Z-axis=F3 (char fdF3LABEL[8];)*/
    public static final int FDF3APOD	=50;
    public static final int FDF3OBS		=10;
    public static final int FDF3SW		=11;
    public static final int FDF3ORIG	=12;
    public static final int FDF3FTFLAG	=13;
    public static final int FDF3AQSIGN	=476;
    public static final int FDF3SIZE	=15;
    public static final int FDF3QUADFLAG=51;
    public static final int FDF3UNITS	=58;
    public static final int FDF3P0		=60;
    public static final int FDF3P1		=61;
    public static final int FDF3CAR		=68;
    public static final int FDF3CENTER	=81;
    public static final int FDF3OFFPPM	=482;
    public static final int FDF3APODCODE=400;
    public static final int FDF3APODQ1	=401;
    public static final int FDF3APODQ2	=402;
    public static final int FDF3APODQ3	=403;
    public static final int FDF3C1		=404;
    public static final int FDF3ZF		=438;
    public static final int FDF3X1		=261;
    public static final int FDF3XN		=262;
    public static final int FDF3FTSIZE	=200;
    public static final int FDF3TDSIZE	=388;


    public static final int FDF4LABEL	=22;	/* Time-axis=F4 (char fdF4LABEL[8])*/
    public static final int FDF4APOD	=53;
    public static final int FDF4OBS		=28;
    public static final int FDF4SW		=29;
    public static final int FDF4ORIG	=30;
    public static final int FDF4FTFLAG	=31;
    public static final int FDF4AQSIGN	=477;
    public static final int FDF4SIZE	=32;
    public static final int FDF4QUADFLAG=54;
    public static final int FDF4UNITS	=59;
    public static final int FDF4P0		=62;
    public static final int FDF4P1		=63;
    public static final int FDF4CAR		=69;
    public static final int FDF4CENTER	=82;
    public static final int FDF4OFFPPM	=483;
    public static final int FDF4APODCODE=405;
    public static final int FDF4APODQ1	=406;
    public static final int FDF4APODQ2	=407;
    public static final int FDF4APODQ3	=408;
    public static final int FDF4C1		=409;
    public static final int FDF4ZF		=439;
    public static final int FDF4X1		=263;
    public static final int FDF4XN		=264;
    public static final int FDF4FTSIZE	=201;
    public static final int FDF4TDSIZE	=389;


/** nmrpipe Standard Sizes **/
    public static final int SIZE_NDLABEL=8;
    /**
     * SIZE_ values are character counts; the FD string positions above are spaced by these counts
     * at four characters per word.
     */
    public static final int SIZE_F2LABEL=8;
    public static final int SIZE_F1LABEL=8;
    public static final int SIZE_F3LABEL=8;
    public static final int SIZE_F4LABEL=8;

    public static final int SIZE_SRCNAME	=16;	/* fdSrcName */
    public static final int SIZE_USERNAME	=16;	/* fdUserName	*/
    public static final int SIZE_OPERNAME 	=32;	/* fdOperName	*/
    public static final int SIZE_COMMENT	=160;	/* fdComment  */
    public static final int SIZE_TITLE	=60;	/* fdTitle  */

/*** These define binary header info ***/
/*** New 'Generic' definitions for any axis in any header position ***/
/*** These are largely equivalent to the fd*** definitions above ***/
/*** Initial 'ND' stands for 'N-Dimensional'  ***/
/*** Final 'DIM' stands for 'DIMension-order-index' (1, 2, 3, 4, ...) ***/
/*** Do not 'overrun' these values -- extra values not available ****/

    public static final int NDPARM	=1000;    	/* Basic offset for 'ND' values  */

    /**
     * ND codes are NDPARM plus 1 to 26 and, per the header comment above, name a parameter for any
     * axis; being above FDATASIZE, they cannot serve as header positions themselves.
     */
    public static final int NDSIZE	=(NDPARM+1);
    public static final int NDAPOD	=(NDPARM+2);
    public static final int NDSW		=(NDPARM+3);
    public static final int NDORIG	=(NDPARM+4);
    public static final int NDOBS		=(NDPARM+5);
    public static final int NDFTFLAG	=(NDPARM+6);
    public static final int NDQUADFLAG=(NDPARM+7);
    public static final int NDUNITS	=(NDPARM+8);
        public static final int NDLABEL	=(NDPARM+9);
        /**
         * NDLABEL and NDLABEL1 share 1009, and NDLABEL2 takes 1010, so the label uses two codes
         * just as an 8-character label uses two header words; NDP0 follows at 1011.
         */
        public static final int NDLABEL1	=(NDPARM+9);
        public static final int NDLABEL2	=(NDPARM+10);

    public static final int NDP0		=(NDPARM+11);
    public static final int NDP1		=(NDPARM+12);
    public static final int NDCAR		=(NDPARM+13);
    public static final int NDCENTER	=(NDPARM+14);
    public static final int NDAQSIGN	=(NDPARM+15);
    public static final int NDAPODCODE=(NDPARM+16);
    public static final int NDAPODQ1	=(NDPARM+17);
    public static final int NDAPODQ2	=(NDPARM+18);
    public static final int NDAPODQ3	=(NDPARM+19);
    public static final int NDC1		=(NDPARM+20);
    public static final int NDZF		=(NDPARM+21);
    public static final int NDX1		=(NDPARM+22);
    public static final int NDXN		=(NDPARM+23);
    public static final int NDOFFPPM	=(NDPARM+24);
    public static final int NDFTSIZE	=(NDPARM+25);
    public static final int NDTDSIZE	=(NDPARM+26);

    /**
     * One more than the largest offset used, 26, so an array indexed by code minus NDPARM fits in
     * 27 entries.
     */
    public static final int MAX_NDPARM	=27;   /* number of ND parms  */



    /**
     * Unit codes run from 1 to 4; 0 is not one of them.
     */
    public static final int FD_SEC		=1;	/* XUNITS values */
    public static final int FD_HZ		=2;
    public static final int FD_PPM		=3;
    public static final int FD_PTS		=4;

    public static final int FD_MAGNITUDE	=0;	/* FTFLAG  values */
    public static final int FD_TPPI		=1;
    public static final int FD_STATES		=2;
    public static final int FD_IMAGE		=3;
    public static final int FD_ARRAY		=4;

    /**
     * Aliased names share values: FD_QUAD and FD_COMPLEX are both 0, FD_SINGLATURE and FD_REAL are
     * both 1, so a stored value cannot tell the paired names apart.
     */
    public static final int FD_QUAD		=0;	/* data QUADFLAG */
    public static final int FD_COMPLEX	=0;	/* alias */
    public static final int FD_SINGLATURE=1;
    public static final int FD_REAL		=1;
    public static final int FD_PSEUDOQUAD=2;
    public static final int FD_SE		=3;
    public static final int FD_GRAD		=4;

    public static final int ALT_NONE	=0;   /* AQSIGN values */
    public static final int ALT_SEQUENTIAL	=1;
    public static final int ALT_STATES	=2;
    /**
     * Each _NEG code is its base code plus 16 (0+16, 1+16, 2+16), so the base mode fits in the low
     * bits and the 16 bit marks the negated variant.
     */
    public static final int ALT_NONE_NEG	=16;
    public static final int ALT_SEQUENTIAL_NEG =17;
    public static final int ALT_STATES_NEG	=18;

    /**
     * Fold codes run from -1 to 1, with 0 for the bad case.
     */
    public static final int FOLD_INVERT	=-1;  /* fold values */
    public static final int FOLD_BAD	=0;
    public static final int FOLD_ORDINARY	=1;


   /**
    * The three DMX codes are 1 for on, -1 for off and 0 for auto.
    */
   public static final int DMX_ON =1;
   public static final int DMX_OFF =-1;
   public static final int DMX_AUTO =0;


    /**
     * Creating an instance changes nothing: the constructor only calls jbInit, whose body is
     * empty, and prints the stack trace of any exception it throws.
     */
    public Fdatap_loc() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void jbInit() throws Exception {

    }
}
