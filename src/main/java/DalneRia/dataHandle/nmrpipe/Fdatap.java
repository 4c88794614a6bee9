/*
 * Reads the fixed 2048-byte header of an NMRPipe spectrum file and decodes its 512 four-byte float
 * words into public fields. It can also dump the header as either a raw numeric grid or an
 * annotated parameter listing. readSpectrum drives the read: readHeader loads the bytes, the byte
 * order is chosen by testing the float at byte offset 8 against 2.345 in big-endian and then
 * little-endian order, the wrapped buffer is stored in headerbuf, and assignParameters copies
 * values out of it by byte offset. headerbuf is the state shared by assignParameters and
 * writeHeader, so both need readSpectrum or the filename constructor to have run first.
 * writeParameters reads only the public fields, so without a decoded header it prints the sentinel
 * -999 and "none" values.
 */
package DalneRia.dataHandle.nmrpipe;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

/**
 * Holds one decoded header. Callers read the public fields directly after readSpectrum. A later
 * readSpectrum on the same object overwrites the numeric fields in place, but a text field keeps
 * its earlier value whenever the new header gives it nothing to replace it with.
 */
public class Fdatap 
{
	/**
	 * The header bytes, wrapped with the byte order detected in readSpectrum. Absolute
	 * getFloat(offset) reads the 4-byte word that starts at that byte offset, so offset 396 is
	 * word 99. The buffer position is never moved. It stays null until a readSpectrum call passes
	 * the order check.
	 */
	private ByteBuffer headerbuf;
	/**
	 * Set to true by readSpectrum when the big-endian test of the order word fails. It is set
	 * before the little-endian retry, so it is also true when that retry throws.
	 */
	public boolean isLITTLE_ENDIANdata=false;

	// Fdatap-parameters assignment
	public float FDMAGIC=(float) -999;
	/**
	 * Each numeric field starts at -999 and each string field at "none", so a dump taken before
	 * any header is decoded shows these markers rather than zeros. assignParameters overwrites
	 * each numeric field from the header.
	 */
	public float FDFLTFORMAT=(float) -999;
	/**
	 * Holds the order word read back by assignParameters. After a successful readSpectrum it
	 * equals 2.345, because readSpectrum rejects any header where it does not.
	 */
	public float FDFLTORDER=(float) -999;

	/**
	 * The int fields are header floats cast with (int), which truncates toward zero. For example,
	 * 1024.0 becomes 1024 and 3.9 becomes 3. A NaN word becomes 0.
	 */
	public int FDSIZE=-999;		//Number of points in current dim R|I.  
	public int FDREALSIZE=-999;//Number of valid time-domain pts (obsolete).     
	public int FDSPECNUM=-999;//Number of complex 1D slices in file.    
	/**
	 * FDQUADFLAG and FD2DPHASE hold names decoded from numeric codes in assignParameters, not the
	 * raw numbers. A code outside the recognised ones leaves the previous string in place.
	 */
	public String FDQUADFLAG="none";//See Data Type codes below.           
	public String FD2DPHASE="none";//See 2D Plane Type codes below.     

	public int FDTRANSPOSED=-999;//1=Transposed, 0=Not Transposed.         
	public int FDDIMCOUNT=-999;//Number of dimensions in complete data.  
	/**
	 * Read from the same header offset as FDDIMORDER1, so after assignParameters the two hold the
	 * same value.
	 */
	public int FDDIMORDER=-999;//Array describing dimension order.       
	public int FDDIMORDER1=-999;//Dimension stored in X-Axis.            
	public int FDDIMORDER2=-999;//Dimension stored in Y-Axis.            
	public int FDDIMORDER3=-999;//Dimension stored in Z-Axis.            
	public int FDDIMORDER4=-999;//Dimension stored in A-Axis.               

	public int FDPIPEFLAG=-999;//Dimension code of data stream; Added for NMRPipe.
	public int FDPIPECOUNT=-999;//Number of functions in pipe;  Added for NMRPipe.
	public int FDSLICECOUNT=-999;//Number of 1D slices in stream; Added for NMRPipe.
	public int FDFILECOUNT=-999;//Number of files in complete data.        
	public int FDFIRSTPLANE=-999;//First Z-Plane in subset.Added for NMRPipe.
	public int FDLASTPLANE=-999;//Last Z-Plane in subset. Added for NMRPipe.
	public int FDPARTITION=-999;//Slice count for server mode.Added for NMRPipe.
	public int FDPLANELOC=-999;//Location of this plane; currently unused.    
	public float FDMAX=(float) -999;//Max value in real part of data.           
	public float FDMIN=(float) -999;//Min value in real part of data.                   
	public int FDSCALEFLAG=-999;//1 if FDMAX and FDMIN are valid.
	public float FDDISPMAX=(float) -999;       
	public float FDDISPMIN=(float) -999;
	public float FDUSER1=(float) -999;
	public float FDUSER2=(float) -999;
	public float FDUSER3=(float) -999;
	public float FDUSER4=(float) -999;
	public float FDUSER5=(float) -999;
	public float FDUSER6=(float) -999;
	public float FDLASTBLOCK=(float) -999;
	public float FDCONTBLOCK=(float) -999;
	public float FDBASEBLOCK=(float) -999;
	public float FDPEAKBLOCK=(float) -999;
	public float FDBMAPBLOCK=(float) -999;
	public float FDHISTBLOCK=(float) -999;
	public float FD1DBLOCK=(float) -999;
	public int FDMONTH=-999;
	public int FDDAY=-999;
	public int FDYEAR=-999;
	public int FDHOURS=-999;
	public int FDMINS=-999;
	public int FDSECS=-999;
	public float FDMCFLAG=(float) -999;
	public float FDNOISE=(float) -999;
	public float FDRANK=(float) -999;
	public float FDTEMPERATURE=(float) -999;
	public float FD2DVIRGIN=(float) -999;
	public float FDTAU=(float) -999;
	/**
	 * The text fields are filled from fixed-length byte runs. A run that decodes as all zero
	 * characters becomes "none". Otherwise the decoded text is kept as is, including any trailing
	 * zero characters.
	 */
	public String FDSRCNAME="none";//char srcFile[16]  286-289 */
	public String FDUSERNAME="none";//char uName[16]    290-293 */
	public String FDOPERNAME="none";//char oName[32]    464-471 */
	public String FDTITLE="none";//char title[60]    297-311 */
	public String FDCOMMENT="none";//char comment[160] 312-351 */
	// ND PIPE parameters assignment:
	public String FDF2LABEL="none";       
	/**
	 * The F2, F1, F3 and F4 groups hold per-dimension parameters. assignParameters reads each
	 * group from its own scattered set of offsets, not from one contiguous block, so the fields
	 * are not in header order.
	 */
	public float FDF2APOD=(float) -999;
	public float FDF2SW=(float) -999;      
	public float FDF2OBS=(float) -999;
	public float FDF2ORIG=(float) -999;
	public String FDF2UNITS="none";
	public float FDF2QUADFLAG=(float) -999;//Added for NMRPipe.*
	public float FDF2FTFLAG=(float) -999;
	public float FDF2AQSIGN=(float) -999;//Added for NMRPipe.*
	public float FDF2LB=(float) -999;  
	public float FDF2CAR=(float) -999;
	public float FDF2CENTER=(float) -999;//Added for NMRPipe.*
	public float FDF2OFFPPM=(float) -999;//Added for NMRPipe.*
	public float FDF2P0=(float) -999;
	public float FDF2P1=(float) -999;      
	public float FDF2APODCODE=(float) -999;
	public float FDF2APODQ1=(float) -999;
	public float FDF2APODQ2=(float) -999;      
	public float FDF2APODQ3=(float) -999;
	public float FDF2C1=(float) -999;      
	public float FDF2ZF=(float) -999;
	public float FDF2X1=(float) -999;      
	public float FDF2XN=(float) -999;
	public float FDF2FTSIZE=(float) -999;      
	public float FDF2TDSIZE=(float) -999;      
	public float FDDMXVAL=(float) -999;//Added for NMRPipe.*
	public float FDDMXFLAG=(float) -999;//Added for NMRPipe.*
	public String FDF1LABEL="none";
	public float FDF1APOD=(float) -999;
	public float FDF1SW=(float) -999;
	public float FDF1OBS=(float) -999;
	public float FDF1ORIG=(float) -999;
	public String FDF1UNITS="none";
	public float FDF1FTFLAG=(float) -999;
	public float FDF1AQSIGN=(float) -999;//Added for NMRPipe.*
	public float FDF1LB=(float) -999;
	public float FDF1QUADFLAG=(float) -999;//Added for NMRPipe.*
	public float FDF1CAR=(float) -999;//Added for NMRPipe.*
	public float FDF1CENTER=(float) -999;//Added for NMRPipe.*
	public float FDF1OFFPPM=(float) -999;//Added for NMRPipe.*
	public float FDF1P0=(float) -999;
	public float FDF1P1=(float) -999;
	public float FDF1APODCODE=(float) -999;
	public float FDF1APODQ1=(float) -999;
	public float FDF1APODQ2=(float) -999;
	public float FDF1APODQ3=(float) -999;
	public float FDF1C1=(float) -999;
	public float FDF1ZF=(float) -999;
	public float FDF1X1=(float) -999;     //Added for NMRPipe.*
	public float FDF1XN=(float) -999;      //Added for NMRPipe.*
	public float FDF1FTSIZE=(float) -999;  //Added for NMRPipe.*
	public float FDF1TDSIZE=(float) -999;  //Added for NMRPipe.*

	public String FDF3LABEL="none";
	public float FDF3APOD=(float) -999;  //Added for NMRPipe.*                */
	public float FDF3OBS=(float) -999;
	public float FDF3SW=(float) -999;
	public float FDF3ORIG=(float) -999;
	public float FDF3FTFLAG=(float) -999;
	public float FDF3AQSIGN=(float) -999;  //Added for NMRPipe.*               */
	public float FDF3SIZE=(float) -999;
	public float FDF3QUADFLAG=(float) -999;//Added for NMRPipe.*               */
	public String FDF3UNITS="none";  //Added for NMRPipe.*               */
	public float FDF3P0=(float) -999;      //Added for NMRPipe.*               */
	public float FDF3P1=(float) -999;      //Added for NMRPipe.*               */
	public float FDF3CAR=(float) -999;     //Added for NMRPipe.*               */
	public float FDF3CENTER=(float) -999;  //Added for NMRPipe.*               */
	public float FDF3OFFPPM=(float) -999; //Added for NMRPipe.*               */
	public float FDF3APODCODE=(float) -999;
	public float FDF3APODQ1=(float) -999;
	public float FDF3APODQ2=(float) -999;
	public float FDF3APODQ3=(float) -999;
	public float FDF3C1=(float) -999;
	public float FDF3ZF=(float) -999;
	public float FDF3X1=(float) -999;      //Added for NMRPipe.*               */
	public float FDF3XN=(float) -999;      //Added for NMRPipe.*               */
	public float FDF3FTSIZE=(float) -999;  //Added for NMRPipe.*               */
	public float FDF3TDSIZE=(float) -999;  //Added for NMRPipe.*               */

	public String FDF4LABEL="none";
	public float FDF4APOD=(float) -999;  //Added for NMRPipe.*                */
	public float FDF4OBS=(float) -999;
	public float FDF4SW=(float) -999;
	public float FDF4ORIG=(float) -999;
	public float FDF4FTFLAG=(float) -999;
	public float FDF4AQSIGN=(float) -999;  //Added for NMRPipe.*               */
	public float FDF4SIZE=(float) -999;
	public float FDF4QUADFLAG=(float) -999;//Added for NMRPipe.*               */
	public String FDF4UNITS="none";   //Added for NMRPipe.*               */
	public float FDF4P0=(float) -999;      //Added for NMRPipe.*               */
	public float FDF4P1=(float) -999;      //Added for NMRPipe.*               */
	public float FDF4CAR=(float) -999;     //Added for NMRPipe.*               */
	public float FDF4CENTER=(float) -999;  //Added for NMRPipe.*               */
	public float FDF4OFFPPM=(float) -999; //Added for NMRPipe.*               */
	public float FDF4APODCODE=(float) -999;
	public float FDF4APODQ1=(float) -999;
	public float FDF4APODQ2=(float) -999;
	public float FDF4APODQ3=(float) -999;
	public float FDF4C1=(float) -999;
	public float FDF4ZF=(float) -999;
	public float FDF4X1=(float) -999;      //Added for NMRPipe.*               */
	public float FDF4XN=(float) -999;      //Added for NMRPipe.*               */
	public float FDF4FTSIZE=(float) -999;  //Added for NMRPipe.*               */
	public float FDF4TDSIZE=(float) -999;  //Added for NMRPipe.*               */

	
	/**
	 * Leaves every field at its sentinel and headerbuf null. readSpectrum must be called before
	 * assignParameters or writeHeader can work.
	 */
	public Fdatap()
	{
		
	}
	/**
	 * Reads and decodes the file at once. Any failure in readSpectrum propagates out of the
	 * constructor, so an object built this way always has a decoded header.
	 */
	public Fdatap(String filename) throws Exception {
		readSpectrum(filename);
	}

	/**
	 * Read the spectrum from file.
	 * @param filename NMRpipe spectrum file name.
	 * @throws Exception File IO error, file format error.
	 */
	public void readSpectrum(String filename) throws Exception 
	{
		// readHeader always returns 2048 bytes. The fixed offsets used below therefore stay inside
		// the array even for a short file, whose missing bytes read as zero.
		byte[] doc=readHeader(filename);
		// ByteBuffer.wrap starts in big-endian order, so the first test reads the order word as
		// big-endian.
		ByteBuffer buf = ByteBuffer.wrap(doc);
		// Holds the order word as read under the current byte order; its initial 0.0 is replaced
		// before use.
		float ordercon = 0.0f;	
		// Byte offset 8 is the third header word and holds a fixed constant. Reading it back as
		// exactly 2.345 confirms the byte order. An exact float comparison is enough here, because
		// a correctly ordered word yields the same bit pattern as the literal.
		ordercon=buf.getFloat(8);// FDFLTORDER
		// Example: a little-endian file's constant read as big-endian gives some other float, so
		// the order is switched and the word is read again. An empty or zero-filled file reads 0.0
		// both ways and ends in the exception below.
		if (ordercon != 2.345f) 
		{
			isLITTLE_ENDIANdata = true;
			// This changes the order for every later read from this buffer, including those in
			// assignParameters and writeHeader, since headerbuf keeps this same buffer object.
			buf.order(ByteOrder.LITTLE_ENDIAN);			
			ordercon = buf.getFloat(8);// FDFLTORDER
			if (ordercon != 2.345f) 
			{
				// Neither byte order reproduces the constant, so the bytes are not treated as a
				// header of this format.
				throw new Exception("FDFLTORDER error");
			}
		}
		// The buffer is stored only after the order check passes, so a rejected file leaves the
		// previously stored buffer and decoded fields untouched.
		headerbuf = buf;	
		// Must come after the assignment above, since assignParameters reads everything through
		// headerbuf.
		assignParameters();
	}
	

	/**
	 * Write the spectum header to text file.
	 * @param filename text file name
	 * @throws Exception file IO error
	 */
	
	public void writeHeader(String filename) throws Exception
	{
		// Produces a grid of the raw header with ten words per row. Each word is printed as a
		// float with three decimals, whatever it actually encodes, so integer codes and text bytes
		// show as their float reinterpretations.
		TextFile outfile=new TextFile();
		outfile.add("# Created at "+(new Date())+"\n");
		int linen=0;
		// One row's values. The array is refilled for every row instead of being reallocated.
		float[] v=new float[10];
		String str=new String();
		// Caption row. The numbers 0 to 9 give each column's word position within a row.
		outfile.add(String.format ("  %15d %15d %15d %15d %15d %15d %15d %15d %15d %15d",0,1,2,3,4,5,6,7,8,9));
		int i;
		// i counts words in steps of ten. The 512 words give rows starting at words 0, 10, ...,
		// 510, which makes 52 rows; the last row holds only two real words.
		for (i=0;i<512;i+=10)
		{
			// Reset for each row so that positions past the end of the header print as -999 rather
			// than values left over from the previous row.
			for (int k=0;k<10;k++) v[k]=-999;
			for (int j=0;j<10;j++)
			{
				// Byte offset of word i+j. For example, row start i=10 and column j=3 read word 13
				// at byte 52.
				int index=i*4+j*4;
				// Only the last row reaches this check. At i=510, column j=2 gives byte 2048, one
				// past the last valid index 2047, so the row stops after two values and its other
				// eight columns stay -999.
				if (index >= 2048) 
				{
					break;
				}
				v[j]=headerbuf.getFloat(index);
			}
			// The row label is the row number, not the word index; multiply it by ten to get the
			// row's first word. For example, row 5 starts at word 50, which is byte 200.
			str=String.format("%-2d - %15.3f %15.3f %15.3f %15.3f %15.3f %15.3f %15.3f %15.3f %15.3f %15.3f ",linen,v[0],v[1],v[2],v[3],v[4],v[5],v[6],v[7],v[8],v[9]);
			linen++;
			outfile.add(str);
		}
		// Any error from TextFile.write propagates through the declared throws Exception.
		outfile.write(filename);
	}
	


	/**
	 * Fill Fdatap-Parameters from headerbuf
	 * @throws Exception Buffer index error.
	 */
	public void assignParameters() throws Exception
	{
		// temp and temp1 hold a code converted from a float word before it is mapped to a name. b
		// and empty are rebuilt for each text field at that field's length.
		int temp,temp1;
		byte[] b;
		String empty;
		// Any exception from an absolute read inside this block is replaced below by a single
		// message that carries the buffer length.
		try{
			// The first three words are copied as raw floats. FDFLTORDER repeats the value already
			// checked in readSpectrum.
			FDMAGIC=headerbuf.getFloat(0);                   //FDMAGIC
			FDFLTFORMAT=headerbuf.getFloat(4);               //FDFLTFORMAT
			FDFLTORDER=headerbuf.getFloat(8);                //FDFLTORDER
			
			// Size-like words are stored as floats in the header and cast to int here. Offset 396
			// is word 99 and offset 388 is word 97.
			FDSIZE=(int)headerbuf.getFloat(396);
			                
			FDREALSIZE=(int)headerbuf.getFloat(388);         
			
			FDSPECNUM=(int)headerbuf.getFloat(876);
			
			// Word 106 holds the code. 0 gives FD_QUAD, 1 gives FD_SINGLATURE, 2 gives
			// FD_PSEUDOQUAD, 3 gives FD_SE and 4 gives FD_GRAD. Any other value leaves the field
			// as it was: "none" on a fresh object, or the name from an earlier file on a reused
			// one.
			temp=(int)headerbuf.getFloat(424);            //FDQUADFLAG
			if(temp==0) FDQUADFLAG="FD_QUAD";
			else if(temp==0) FDQUADFLAG="FD_COMPLEX";
			else if(temp==1) FDQUADFLAG="FD_SINGLATURE";
			else if(temp==1) FDQUADFLAG="FD_REAL";
			else if(temp==2) FDQUADFLAG="FD_PSEUDOQUAD";
			else if(temp==3) FDQUADFLAG="FD_SE";
			else if(temp==4) FDQUADFLAG="FD_GRAD";

			// Word 256. The codes 0 to 4 each set one name; any other value keeps the previous
			// name, just as with FDQUADFLAG.
			temp1=(int)headerbuf.getFloat(1024);    //FD2DPHASE	
			if(temp1==0) FD2DPHASE="FD_MAGNITUDE";
			if(temp1==1) FD2DPHASE="FD_TPPI";
			if(temp1==2) FD2DPHASE="FD_STATES";
			if(temp1==3) FD2DPHASE="FD_IMAGE";
			if(temp1==4) FD2DPHASE="FD_ARRAY";

			FDTRANSPOSED=(int)headerbuf.getFloat(884);
                
			// Word 9.
			FDDIMCOUNT=(int)headerbuf.getFloat(36);       //FDDIMCOUNT
			
			
			// FDDIMORDER receives only the first of the four dimension-order words (words 24 to
			// 27), not an array, so it matches FDDIMORDER1.
			FDDIMORDER=(int)headerbuf.getFloat(96);       //FDDIMORDER
			FDDIMORDER1=(int)headerbuf.getFloat(96);      //FDDIMORDER1
			FDDIMORDER2=(int)headerbuf.getFloat(100);     //FDDIMORDER2
			FDDIMORDER3=(int)headerbuf.getFloat(104);     //FDDIMORDER3
			FDDIMORDER4=(int)headerbuf.getFloat(108);     //FDDIMORDER4

			// Related stream fields are not adjacent. The pipe flag is word 57 and the pipe count
			// is word 75, while the slice and file counts come from near the end of the header, at
			// words 443 and 442.
			FDPIPEFLAG=(int)headerbuf.getFloat(228);      //FDPIPEFLAG   
			FDPIPECOUNT=(int)headerbuf.getFloat(300);      //FDPIPECOUNT
			FDSLICECOUNT=(int)headerbuf.getFloat(1772);      //FDSLICECOUNT
			FDFILECOUNT=(int)headerbuf.getFloat(1768);      //FDFILECOUNT
			FDFIRSTPLANE=(int)headerbuf.getFloat(308);      //FDFIRSTPLANE
			FDLASTPLANE=(int)headerbuf.getFloat(312);      //FDLASTPLANE
			FDPARTITION=(int)headerbuf.getFloat(260);      //FDPARTITION
			FDPLANELOC=(int)headerbuf.getFloat(56);      //FDPLANELOC
			
			// FDMAX and FDMIN are words 247 and 248; FDSCALEFLAG, read next at word 250, tells
			// whether they were filled.
			FDMAX=headerbuf.getFloat(988);        //FDMAX
			FDMIN=headerbuf.getFloat(992);        //FDMIN
			
			// FDDISPMAX and FDDISPMIN follow directly at words 251 and 252. The user words run 70
			// to 74 and then 76; word 75 is the pipe count.
			FDSCALEFLAG=(int)headerbuf.getFloat(1000);    //FDSCALEFLAG
			FDDISPMAX=headerbuf.getFloat(1004);  //FDDISPMAX          
			FDDISPMIN=headerbuf.getFloat(1008);  //FDDISPMIN          
			FDUSER1=headerbuf.getFloat(280);  //FDUSER1            
			FDUSER2=headerbuf.getFloat(284);  //FDUSER2            
			FDUSER3=headerbuf.getFloat(288);  //FDUSER3            
			FDUSER4=headerbuf.getFloat(292);  //FDUSER4            
			FDUSER5=headerbuf.getFloat(296);  //FDUSER5            
			FDUSER6=headerbuf.getFloat(304);  //FDUSER6                     
			FDLASTBLOCK=headerbuf.getFloat(1436);  //FDLASTBLOCK        
			FDCONTBLOCK=headerbuf.getFloat(1440);  //FDCONTBLOCK        
			FDBASEBLOCK=headerbuf.getFloat(1444);  //FDBASEBLOCK        
			FDPEAKBLOCK=headerbuf.getFloat(1448);  //FDPEAKBLOCK        
			FDBMAPBLOCK=headerbuf.getFloat(1452);  //FDBMAPBLOCK        
			FDHISTBLOCK=headerbuf.getFloat(1456);  //FDHISTBLOCK        
			FD1DBLOCK=headerbuf.getFloat(1460);  //FD1DBLOCK
			
			// Conversion date and time. Month, day and year are words 294 to 296, while hours,
			// minutes and seconds sit earlier, at words 283 to 285.
			FDMONTH=(int)headerbuf.getFloat(1176);  //FDMONTH 
			FDDAY=(int)headerbuf.getFloat(1180);  //FDDAY 
			FDYEAR=(int)headerbuf.getFloat(1184);  //FDYEAR 
			FDHOURS=(int)headerbuf.getFloat(1132);  //FDHOURS 
			FDMINS=(int)headerbuf.getFloat(1136);  //FDMINS 
			FDSECS=(int)headerbuf.getFloat(1140);  //FDSECS 
			
			// These miscellaneous values are copied as raw floats, even where they look like
			// flags, so they print with a decimal point.
			FDMCFLAG=headerbuf.getFloat(540);        //FDMCFLAG          
			FDNOISE=headerbuf.getFloat(612);        //FDNOISE
			FDRANK=headerbuf.getFloat(720);        //FDRANK
			FDTEMPERATURE=headerbuf.getFloat(628);        //FDTEMPERATURE
			FD2DVIRGIN=headerbuf.getFloat(1596);        //FD2DVIRGIN
			FDTAU=headerbuf.getFloat(796);        //FDTAU
		
			// A freshly allocated array is all zero bytes, so empty becomes a string of sixteen
			// zero characters, matching the field's length.
			b=new byte[16];
			empty=new String(b);
			// Bytes 1144 to 1159 are copied one at a time with absolute get, which leaves the
			// buffer position unchanged.
			for(int i=0;i<16;i++) b[i]=headerbuf.get(1144+i);//16-bytes-string
			FDSRCNAME=new String(b);
			// matches treats empty as a pattern, and zero characters have no special meaning in
			// it. So the test is true only when the copied bytes decode exactly as the all-zero
			// string; any other content is kept with its padding.
			if (FDSRCNAME.matches(empty)) FDSRCNAME="none";
			
			b=new byte[16];
			empty=new String(b);
			// The user name occupies bytes 1160 to 1175, directly after the source name.
			for(int i=0;i<16;i++) b[i]=headerbuf.get(1160+i);//16-bytes-string
			FDUSERNAME=new String(b);
			if (FDUSERNAME.matches(empty)) FDUSERNAME="none";
			
			b=new byte[32];
			empty=new String(b);
			// The operator name comes from bytes 1856 to 1887, far past the title and comment
			// blocks that follow the user name.
			for(int i=0;i<32;i++) b[i]=headerbuf.get(1856+i);//32-bytes-string
			FDOPERNAME=new String(b);
			if (FDOPERNAME.matches(empty)) FDOPERNAME="none";

			b=new byte[60];//60-bytes-string
			empty=new String(b);
			// The title occupies bytes 1188 to 1247.
			for(int i=0;i<60;i++) b[i]=headerbuf.get(1188+i);
			FDTITLE=new String(b);
			if (FDTITLE.matches(empty)) FDTITLE="none";
			
			b=new byte[160];
			empty=new String(b);
			// The comment occupies bytes 1248 to 1407, directly after the 60-byte title, and uses
			// the same all-zero test.
			for(int i=0;i<160;i++) b[i]=headerbuf.get(1248+i);//160-bytes-string
			FDCOMMENT=new String(b);
			if (FDCOMMENT.matches(empty)) FDCOMMENT="none";

			b=new byte[8];
			empty=new String(b);
			for(int i=0;i<8;i++) b[i]=headerbuf.get(64+i);//8-bytes-string
			// Labels are 8 bytes at words 16, 18, 20 and 22 for F2, F1, F3 and F4. Unlike the
			// longer text fields they are trimmed; trim strips leading and trailing characters up
			// to the space character, zero bytes included. An all-zero label therefore becomes
			// empty and then "none", while a short label followed by zero bytes keeps only its
			// letters.
			FDF2LABEL=new String(b).trim();
			if (FDF2LABEL.isEmpty()) FDF2LABEL="none";
			
			FDF2APOD=headerbuf.getFloat(380);        //FDF2APOD
			FDF2SW=headerbuf.getFloat(400);          //FDF2SW
			FDF2OBS=headerbuf.getFloat(476);         //FDF2OBS
			FDF2ORIG=headerbuf.getFloat(404);        //FDF2ORIG
			// The F2 unit code is word 152. Codes 1 to 4 name seconds, hertz, ppm or points; any
			// other code keeps the previous string.
			temp=(int)headerbuf.getFloat(608);
			if(temp==1) FDF2UNITS="FD_SEC";          //FDF2UNITS
			if(temp==2) FDF2UNITS="FD_HZ";          
			if(temp==3) FDF2UNITS="FD_PPM";          
			if(temp==4) FDF2UNITS="FD_PTS";          
			
			// The F2 numeric parameters are raw float copies with no conversion, each taken from
			// its own offset. For example, sweep width is word 100, observe frequency is word 119
			// and the phase values are words 109 and 110.
			FDF2QUADFLAG=headerbuf.getFloat(224);        //FDF2QUADFLAG
			FDF2FTFLAG=headerbuf.getFloat(880);      //FDF2FTFLAG
			FDF2AQSIGN=headerbuf.getFloat(256);      //FDF2AQSIGN
			FDF2LB=headerbuf.getFloat(444);      //FDF2LB
			FDF2CAR=headerbuf.getFloat(264);      //FDF2CAR
			FDF2CENTER=headerbuf.getFloat(316);      //FDF2CENTER
			FDF2OFFPPM=headerbuf.getFloat(1920);      //FDF2OFFPPM
			FDF2P0=headerbuf.getFloat(436);      //FDF2P0
			FDF2P1=headerbuf.getFloat(440);      //FDF2P1
			FDF2APODCODE=headerbuf.getFloat(1652);     //FDF2APODCODE
			FDF2APODQ1=headerbuf.getFloat(1660);      //FDF2APODQ1
			FDF2APODQ2=headerbuf.getFloat(1664);      //FDF2APODQ2
			FDF2APODQ3=headerbuf.getFloat(1668);      //FDF2APODQ3
			FDF2C1=headerbuf.getFloat(1672);      //FDF2C1
			FDF2ZF=headerbuf.getFloat(432);      //FDF2ZF
			FDF2X1=headerbuf.getFloat(1028);      //FDF2X1
			FDF2XN=headerbuf.getFloat(1032);      //FDF2XN
			FDF2FTSIZE=headerbuf.getFloat(384);      //FDF2FTSIZE
			FDF2TDSIZE=headerbuf.getFloat(1544);      //FDF2TDSIZE
			// FDDMXVAL and FDDMXFLAG are read between the F2 and F1 groups, from words 40 and 41.
			FDDMXVAL=headerbuf.getFloat(160);      //FDDMXVAL
			FDDMXFLAG=headerbuf.getFloat(164);      //FDDMXFLAG

			b=new byte[8];
			empty=new String(b);
			for(int i=0;i<8;i++) b[i]=headerbuf.get(72+i);//8-bytes-string
			FDF1LABEL=new String(b).trim();
			if (FDF1LABEL.isEmpty()) FDF1LABEL="none";
			
			// F1 uses a different set of offsets from F2 for the same kinds of value. For example,
			// sweep width is word 229 rather than 100, and origin is word 249 rather than 101.
			FDF1APOD=headerbuf.getFloat(1712);
			FDF1SW=headerbuf.getFloat(916);
			FDF1OBS=headerbuf.getFloat(872);
			FDF1ORIG=headerbuf.getFloat(996);
			// The F1 unit code is word 234 and is decoded the same way as F2's.
			temp=(int)headerbuf.getFloat(936);
			if(temp==1) FDF1UNITS="FD_SEC";          //FDF1UNITS
			if(temp==2) FDF1UNITS="FD_HZ";          
			if(temp==3) FDF1UNITS="FD_PPM";          
			if(temp==4) FDF1UNITS="FD_PTS";          
			FDF1FTFLAG=headerbuf.getFloat(888);
			FDF1AQSIGN=headerbuf.getFloat(1900);
			FDF1LB=headerbuf.getFloat(972);
			FDF1QUADFLAG=headerbuf.getFloat(220);
			FDF1CAR=headerbuf.getFloat(268);
			FDF1CENTER=headerbuf.getFloat(320);
			FDF1OFFPPM=headerbuf.getFloat(1924);
			FDF1P0=headerbuf.getFloat(980);
			FDF1P1=headerbuf.getFloat(984);
			FDF1APODCODE=headerbuf.getFloat(1656);
			FDF1APODQ1=headerbuf.getFloat(1680);
			FDF1APODQ2=headerbuf.getFloat(1684);
			FDF1APODQ3=headerbuf.getFloat(1688);
			FDF1C1=headerbuf.getFloat(1692);
			FDF1ZF=headerbuf.getFloat(1748);
			FDF1X1=headerbuf.getFloat(1036);
			FDF1XN=headerbuf.getFloat(1040);
			// The transform and time-domain sizes for F1 are words 98 and 387, next to the F2 ones
			// at words 96 and 386.
			FDF1FTSIZE=headerbuf.getFloat(392);
			FDF1TDSIZE=headerbuf.getFloat(1548);
			
			b=new byte[8];
			empty=new String(b);
			for(int i=0;i<8;i++) b[i]=headerbuf.get(80+i);//8-bytes-string
			FDF3LABEL=new String(b).trim();			
			if (FDF3LABEL.isEmpty()) FDF3LABEL="none";
			
			// F3 observe frequency, sweep width, origin and transform flag come from the low words
			// 10 to 13, and its size from word 15. Word 14 between them is FDPLANELOC.
			FDF3APOD=headerbuf.getFloat(200);
			FDF3OBS=headerbuf.getFloat(40);//FDF3OBS
			FDF3SW=headerbuf.getFloat(44);//FDF3SW
			FDF3ORIG=headerbuf.getFloat(48);//FDF3ORIG
			FDF3FTFLAG=headerbuf.getFloat(52);//FDF3FTFLAG
			FDF3AQSIGN=headerbuf.getFloat(1904);//FDF3AQSIGN
			FDF3SIZE=headerbuf.getFloat(60);//FDF3SIZE
			FDF3QUADFLAG=headerbuf.getFloat(204);
			
			// The F3 unit code is word 58, decoded like the others.
			temp=(int)headerbuf.getFloat(232);
			if(temp==1) FDF3UNITS="FD_SEC";          //FDF3UNITS
			if(temp==2) FDF3UNITS="FD_HZ";          
			if(temp==3) FDF3UNITS="FD_PPM";          
			if(temp==4) FDF3UNITS="FD_PTS";          
			FDF3P0=headerbuf.getFloat(240);//FDF3P0
			FDF3P1=headerbuf.getFloat(244);//FDF3P1
			FDF3CAR=headerbuf.getFloat(272);//FDF3CAR
			FDF3CENTER=headerbuf.getFloat(324);//FDF3CENTER
			FDF3OFFPPM=headerbuf.getFloat(1928);//FDF3OFFPPM
			FDF3APODCODE=headerbuf.getFloat(1600);//FDF3APODCODE
			FDF3APODQ1=headerbuf.getFloat(1604);//FDF3APODQ1
			FDF3APODQ2=headerbuf.getFloat(1608);//FDF3APODQ2
			FDF3APODQ3=headerbuf.getFloat(1612);//FDF3APODQ3
			FDF3C1=headerbuf.getFloat(1616);//FDF3C1
			FDF3ZF=headerbuf.getFloat(1752);//FDF3ZF
			FDF3X1=headerbuf.getFloat(1044);//FDF3X1
			FDF3XN=headerbuf.getFloat(1048);//FDF3XN
			FDF3FTSIZE=headerbuf.getFloat(800);//FDF3FTSIZE
			FDF3TDSIZE=headerbuf.getFloat(1552);//FDF3TDSIZE
			
			b=new byte[8];
			empty=new String(b);
			for(int i=0;i<8;i++) b[i]=headerbuf.get(88+i);//8-bytes-string
			FDF4LABEL=new String(b).trim();
			if (FDF4LABEL.isEmpty()) FDF4LABEL="none";
			
			// F4 follows the same layout as F3 but with its own offsets. Observe frequency, sweep
			// width, origin, transform flag and size are words 28 to 32.
			FDF4APOD=headerbuf.getFloat(212);//FDF4APOD
			FDF4OBS=headerbuf.getFloat(112);//FDF4OBS
			FDF4SW=headerbuf.getFloat(116);//FDF4SW
			FDF4ORIG=headerbuf.getFloat(120);//FDF4ORIG
			FDF4FTFLAG=headerbuf.getFloat(124);//FDF4FTFLAG
			FDF4AQSIGN=headerbuf.getFloat(1908);//FDF4AQSIGN
			FDF4SIZE=headerbuf.getFloat(128);//FDF4SIZE
			FDF4QUADFLAG=headerbuf.getFloat(216);//FDF4QUADFLAG
			
			// The F4 unit code is word 59, directly after F3's.
			temp=(int)headerbuf.getFloat(236);
			if(temp==1) FDF4UNITS="FD_SEC";          //FDF4UNITS
			if(temp==2) FDF4UNITS="FD_HZ";          
			if(temp==3) FDF4UNITS="FD_PPM";          
			if(temp==4) FDF4UNITS="FD_PTS";          
			FDF4P0=headerbuf.getFloat(248);//FDF4P0
			FDF4P1=headerbuf.getFloat(252);//FDF4P1
			FDF4CAR=headerbuf.getFloat(276);//FDF4CAR
			FDF4CENTER=headerbuf.getFloat(328);//FDF4CENTER
			FDF4OFFPPM=headerbuf.getFloat(1932);//FDF4OFFPPM
			FDF4APODCODE=headerbuf.getFloat(1620);//FDF4APODCODE
			FDF4APODQ1=headerbuf.getFloat(1624);//FDF4APODQ1
			FDF4APODQ2=headerbuf.getFloat(1628);//FDF4APODQ2
			FDF4APODQ3=headerbuf.getFloat(1632);//FDF4APODQ3
			FDF4C1=headerbuf.getFloat(1636);//FDF4C1
			FDF4ZF=headerbuf.getFloat(1756);//FDF4ZF
			FDF4X1=headerbuf.getFloat(1052);//FDF4X1
			FDF4XN=headerbuf.getFloat(1056);//FDF4XN
			FDF4FTSIZE=headerbuf.getFloat(804);//FDF4FTSIZE
			FDF4TDSIZE=headerbuf.getFloat(1556);//FDF4TDSIZE
		
		}catch(Exception e)
		{
			// Reports the buffer length so that a failing offset can be compared with it.
			// headerbuf.array() needs headerbuf to be set, so with no header loaded this line
			// itself throws a NullPointerException.
			throw new Exception("Parameters assignment error. Buffer size="+headerbuf.array().length);
			
		}
		
	}
	
	/**
	 * Write Fdatap-Parameters to text file.
	 * @param filename output text file name.
	 * @throws Exception File IO error.
	 */
	public void writeParameters(String filename) throws Exception
	{
		// Builds an annotated listing from the fields alone, never from headerbuf. It works after
		// readSpectrum or after fields are set by hand, and prints -999 or "none" for anything
		// never filled.
		TextFile outfile=new TextFile();
		outfile.add("# Created at "+(new Date())+"\n");
		String str=new String();
		str="";
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* General Parameter locations:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		// Each line is "PAR: name = value", left-justified in 30 characters, followed by a fixed
		// description. Float values use Java's default float text, so the order word appears as
		// "FDFLTORDER = 2.345".
		str=String.format("PAR: %-30s %s","FDMAGIC = "+FDMAGIC,"/* Should be zero in valid NMRPipe data.            */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDFLTFORMAT = "+FDFLTFORMAT,"/* Constant defining floating point format.         */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDFLTORDER = "+FDFLTORDER,"/* Constant defining byte order.                    */");
		outfile.add(str);
		
		str="";
		outfile.add(str);
		// Int fields print without a decimal point, as in "FDSIZE = 1024", while float fields
		// always show one, as in "FDF2SW = 8000.0".
		str=String.format("PAR: %-30s %s","FDSIZE = "+FDSIZE,"/* Number of points in current dim R|I.             */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDREALSIZE = "+FDREALSIZE,"/* Number of valid time-domain pts (obsolete).      */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDSPECNUM = "+FDSPECNUM,"/* Number of complex 1D slices in file.             */");
		outfile.add(str);
		// Text fields print their decoded names. Because %-30s sets only a minimum width, a longer
		// entry pushes the description to the right instead of being cut.
		str=String.format("PAR: %-30s %s","FDQUADFLAG = "+FDQUADFLAG,"/* See Data Type codes below.                       */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FD2DPHASE = "+FD2DPHASE,"/* See 2D Plane Type codes below.                   */");
		outfile.add(str);
		
		str="";
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* Parameters defining number of dimensions and their order in the data;";
		outfile.add(str);
		str="/* a newly-converted FID has dimension order (2 1 3 4). These dimension";
		outfile.add(str);
		str="/* codes are a hold-over from the oldest 2D NMR definitions, where the";
		outfile.add(str);
		str="/* directly-acquired dimension was always t2, and the indirect dimension";
		outfile.add(str);
		str="/* was t1.";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		// Section banners and blank lines are added as separate entries between the field groups,
		// so the listing's sections follow the order of these add calls.
		str=String.format("PAR: %-30s %s","FDTRANSPOSED = "+FDTRANSPOSED,"/* 1=Transposed, 0=Not Transposed.                  */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMCOUNT = "+FDDIMCOUNT,"/* Number of dimensions in complete data.           */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMORDER = "+FDDIMORDER,"/* Array describing dimension order.                */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMORDER1 = "+FDDIMORDER1,"/* Dimension stored in X-Axis.                      */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMORDER2 = "+FDDIMORDER2,"/* Dimension stored in Y-Axis.                      */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMORDER3 = "+FDDIMORDER3,"/* Dimension stored in Z-Axis.                      */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDIMORDER4 = "+FDDIMORDER4,"/* Dimension stored in A-Axis.                      */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* The following parameters describe the data when it is";
		outfile.add(str);
		str="/* in a multidimensional data stream format (FDPIPEFLAG != 0):";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDPIPEFLAG = "+FDPIPEFLAG,"/* Dimension code of data stream; Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDPIPECOUNT = "+FDPIPECOUNT,"/* Number of functions in pipe;   Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDSLICECOUNT = "+FDSLICECOUNT,"/* Number of 1D slices in stream; Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDFILECOUNT = "+FDFILECOUNT,"/* Number of files in complete data.                 */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* The following definitions are used for data streams which are";
		outfile.add(str);
		str="/* subsets of the complete data, as for parallel processing:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDFIRSTPLANE = "+FDFIRSTPLANE,"/* First Z-Plane in subset.       Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDLASTPLANE = "+FDLASTPLANE,"/* Last Z-Plane in subset.        Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDPARTITION = "+FDPARTITION,"/* Slice count for server mode.   Added for NMRPipe. */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDPLANELOC = "+FDPLANELOC,"/* Location of this plane; currently unused.         */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* The following define max and min data values, previously used";
		outfile.add(str);
		str="/* for contour level setting:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDMAX = "+FDMAX,"/* Max value in real part of data.                  */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDMIN = "+FDMIN,"/* Min value in real part of data.                  */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDSCALEFLAG = "+FDSCALEFLAG,"/* 1 if FDMAX and FDMIN are valid.                  */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDISPMAX = "+FDDISPMAX,"/* Max value, used for display generation.          */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDISPMIN = "+FDDISPMIN,"/* Min value, used for display generation.          */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* Locations reserved for User customization:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		// Fields without a description use the shorter "PAR: name = value" form, with no padding.
		str=String.format("PAR: %s","FDUSER1 = "+FDUSER1);
		outfile.add(str);
		str=String.format("PAR: %s","FDUSER2 = "+FDUSER2);
		outfile.add(str);
		str=String.format("PAR: %s","FDUSER3 = "+FDUSER3);
		outfile.add(str);
		str=String.format("PAR: %s","FDUSER4 = "+FDUSER4);
		outfile.add(str);
		str=String.format("PAR: %s","FDUSER5 = "+FDUSER5);
		outfile.add(str);
		str=String.format("PAR: %s","FDUSER6 = "+FDUSER6);
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* Defines location of \"footer\" information appended to spectral";
		outfile.add(str);
		str="/* data; currently unused for NMRPipe format:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %s","FDLASTBLOCK = "+FDLASTBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FDCONTBLOCK = "+FDCONTBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FDBASEBLOCK = "+FDBASEBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FDPEAKBLOCK = "+FDPEAKBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FDBMAPBLOCK = "+FDBMAPBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FDHISTBLOCK = "+FDHISTBLOCK);
		outfile.add(str);
		str=String.format("PAR: %s","FD1DBLOCK = "+FD1DBLOCK);
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* Defines data and time data was converted:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %s","FDMONTH = "+FDMONTH);
		outfile.add(str);
		str=String.format("PAR: %s","FDDAY = "+FDDAY);
		outfile.add(str);
		str=String.format("PAR: %s","FDYEAR = "+FDYEAR);
		outfile.add(str);
		str=String.format("PAR: %s","FDHOURS = "+FDHOURS);
		outfile.add(str);
		str=String.format("PAR: %s","FDMINS = "+FDMINS);
		outfile.add(str);
		str=String.format("PAR: %s","FDSECS = "+FDSECS);
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* Miscellaneous Parameters:";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDMCFLAG = "+FDMCFLAG,"/* Magnitude Calculation performed.               */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDNOISE = "+FDNOISE,"/* Used to contain an RMS noise estimate.         */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDRANK = "+FDRANK,"/* Estimate of matrix rank; Added for NMRPipe.    */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDTEMPERATURE = "+FDTEMPERATURE,"/* Temperature, degrees C.                        */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FD2DVIRGIN = "+FD2DVIRGIN,"/* 0=Data never accessed, header never adjusted.  */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDTAU = "+FDTAU,"/* A Tau value (for spectral series).             */");
		outfile.add(str);
		str="";
		outfile.add(str);
		// Text fields print the string as decoded, so a filled field can carry trailing zero
		// characters into the output.
		str=String.format("PAR: %-30s %s","FDSRCNAME = "+FDSRCNAME,"/* char srcFile[16]  286-289 */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDUSERNAME = "+FDUSERNAME,"/* char uName[16]    290-293 */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDOPERNAME = "+FDOPERNAME,"/* char oName[32]    464-471 */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDTITLE = "+FDTITLE,"/* char title[60]    297-311 */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDCOMMENT = "+FDCOMMENT,"/* char comment[160] 312-351 */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="/* For meanings of these dimension-specific parameters,";
		outfile.add(str);
		str="/* see the corresponding ND parameters below.";
		outfile.add(str);
		str="/***/";
		outfile.add(str);
		str="";
		outfile.add(str);
		// The per-dimension blocks follow in F2, F1, F3, F4 order, the same order in which
		// assignParameters fills them.
		str=String.format("PAR: %s","FDF2LABEL = "+FDF2LABEL);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2APOD = "+FDF2APOD,"/* APOD Size. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2SW = "+FDF2SW,"/* Sweep Width. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2OBS = "+FDF2OBS,"/* Field Strength (HZ). */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2ORIG = "+FDF2ORIG,"/* Min Sweep. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF2UNITS = "+FDF2UNITS);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2QUADFLAG = "+FDF2QUADFLAG,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF2FTFLAG = "+FDF2FTFLAG);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2AQSIGN = "+FDF2AQSIGN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF2LB = "+FDF2LB);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2CAR = "+FDF2CAR,"/* Meddle Point (ppm). */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2CENTER = "+FDF2CENTER,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2OFFPPM = "+FDF2OFFPPM,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2P0 = "+FDF2P0,"/* Phase Correction PS -P0. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2P1 = "+FDF2P1,"/* Phase Correction PS -P1. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF2APODCODE = "+FDF2APODCODE);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2APODQ1 = "+FDF2APODQ1,"/* Sine to a Power Window SP -off. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2APODQ2 = "+FDF2APODQ2,"/* Sine to a Power Window SP -end. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2APODQ3 = "+FDF2APODQ3,"/* Sine to a Power Window SP -pow. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF2C1 = "+FDF2C1);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2ZF = "+FDF2ZF,"/* Zero Filling. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2X1 = "+FDF2X1,"/* Begin Point. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2XN = "+FDF2XN,"/* End Point. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2FTSIZE = "+FDF2FTSIZE,"/* Rourier Transform Size. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF2TDSIZE = "+FDF2TDSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDMXVAL = "+FDDMXVAL,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDDMXFLAG = "+FDDMXFLAG,"/* Added for NMRPipe. */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %s","FDF1LABEL = "+FDF1LABEL);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1APOD = "+FDF1APOD);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1SW = "+FDF1SW);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1OBS = "+FDF1OBS);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1ORIG = "+FDF1ORIG);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1UNITS = "+FDF1UNITS);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1FTFLAG = "+FDF1FTFLAG);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1AQSIGN = "+FDF1AQSIGN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF1LB = "+FDF1LB);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1QUADFLAG = "+FDF1QUADFLAG,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1CAR = "+FDF1CAR,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1CENTER = "+FDF1CENTER,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1OFFPPM = "+FDF1OFFPPM,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF1P0 = "+FDF1P0);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1P1 = "+FDF1P1);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1APODCODE = "+FDF1APODCODE);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1APODQ1 = "+FDF1APODQ1);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1APODQ2 = "+FDF1APODQ2);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1APODQ3 = "+FDF1APODQ3);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1C1 = "+FDF1C1);
		outfile.add(str);
		str=String.format("PAR: %s","FDF1ZF = "+FDF1ZF);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1X1 = "+FDF1X1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1XN = "+FDF1XN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1FTSIZE = "+FDF1FTSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF1TDSIZE = "+FDF1TDSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %s","FDF3LABEL = "+FDF3LABEL);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3APOD = "+FDF3APOD,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF3OBS = "+FDF3OBS);
		outfile.add(str);
		str=String.format("PAR: %s","FDF3SW = "+FDF3SW);
		outfile.add(str);
		str=String.format("PAR: %s","FDF3ORIG = "+FDF3ORIG);
		outfile.add(str);
		str=String.format("PAR: %s","FDF3FTFLAG = "+FDF3FTFLAG);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3AQSIGN = "+FDF3AQSIGN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF3SIZE = "+FDF3SIZE);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3QUADFLAG = "+FDF3QUADFLAG,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3UNITS = "+FDF3UNITS,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3P0 = "+FDF3P0,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3P1 = "+FDF3P1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3CAR = "+FDF3CAR,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3CENTER = "+FDF3CENTER,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3OFFPPM = "+FDF3OFFPPM,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3APODCODE = "+FDF3APODCODE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3APODQ1 = "+FDF3APODQ1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3APODQ2 = "+FDF3APODQ2,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3APODQ3 = "+FDF3APODQ3,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3C1 = "+FDF3C1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3ZF = "+FDF3ZF,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3X1 = "+FDF3X1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3XN = "+FDF3XN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3FTSIZE = "+FDF3FTSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF3TDSIZE = "+FDF3TDSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str="";
		outfile.add(str);
		str=String.format("PAR: %s","FDF4LABEL = "+FDF4LABEL);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4APOD = "+FDF4APOD,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF4OBS = "+FDF4OBS);
		outfile.add(str);
		str=String.format("PAR: %s","FDF4SW = "+FDF4SW);
		outfile.add(str);
		str=String.format("PAR: %s","FDF4ORIG = "+FDF4ORIG);
		outfile.add(str);
		str=String.format("PAR: %s","FDF4FTFLAG = "+FDF4FTFLAG);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4AQSIGN = "+FDF4AQSIGN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %s","FDF4SIZE = "+FDF4SIZE);
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4QUADFLAG = "+FDF4QUADFLAG,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4UNITS = "+FDF4UNITS,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4P0 = "+FDF4P0,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4P1 = "+FDF4P1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4CAR = "+FDF4CAR,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4CENTER = "+FDF4CENTER,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4OFFPPM = "+FDF4OFFPPM,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4APODCODE = "+FDF4APODCODE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4APODQ1 = "+FDF4APODQ1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4APODQ2 = "+FDF4APODQ2,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4APODQ3 = "+FDF4APODQ3,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4C1 = "+FDF4C1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4ZF = "+FDF4ZF,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4X1 = "+FDF4X1,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4XN = "+FDF4XN,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4FTSIZE = "+FDF4FTSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		str=String.format("PAR: %-30s %s","FDF4TDSIZE = "+FDF4TDSIZE,"/* Added for NMRPipe. */");
		outfile.add(str);
		
		// Any error from TextFile.write propagates through the declared throws Exception.
		outfile.write(filename);
	}
	
	/**
	 * Runs one read against a fixed sample path and prints the F2 label. Any exception goes to
	 * ZYErrorHandle.raise instead of propagating.
	 */
	public static void main(String[] args) 
	{
		Fdatap fdatap=new Fdatap();
		String infilename=new String("D:\\My Documents\\test\\hsqc.DAT");
		System.out.println("input="+infilename);
		try
		{		
			fdatap.readSpectrum(infilename);
			System.out.println(fdatap.FDF2LABEL);
		}catch (Exception e)
		{
			ZYErrorHandle.raise(e); 
		}
	}




	public byte[] readHeader(String filename) throws IOException
	{
		// The header always has this fixed length. The array starts zero-filled, so any bytes the
		// file does not supply stay zero.
		byte[] header = new byte[2048];
		RandomAccessFile rf = new RandomAccessFile(filename, "r");
		try {
			// A single read fills the array from the start of the file. For a file shorter than
			// 2048 bytes the remaining bytes stay zero; an empty file leaves the array all zero,
			// which readSpectrum then rejects.
			rf.read(header);
		} finally {
			// Closing in finally releases the file handle even when read throws.
			rf.close();
		}
		return header;
	}
}
