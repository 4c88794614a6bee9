/*
 * Holds the metadata of a spectrum with up to four axes, kept in the slots X, Y, Z and A, and
 * turns requests for a two-dimensional plane into plot data. Each slot's SPDimension records its
 * original FID position, so slots can be reordered by swapDimension or setOrgFIDorder while
 * extractData still addresses the stored data by that original position. Subclasses supply
 * updateParameters and obtainData, which must fill a DataCube request; extractData keeps two such
 * cubes and reuses one when it already covers a request. The dimensions and dimensionCount must be
 * set before extracting data, writing the parameter text file or classifying an axis by its
 * frequency ratio.
 */
package DalneRia.dataHandle;

import DalneRia.OverAllInfo;

import com.ralvolin.utli.TextFile;

import java.util.Date;

public abstract class Spectrum
{
	/**
	 * Every text field starts as "none", which is what writeParameters prints for any field that
	 * was never set.
	 */
	private String filetype = new String("none");
	private String filename = new String("none");
	private String title = new String("none");
	private String userName = new String("none");
	private String date = new String("none");
	private String comment = new String("none");
	/**
	 * Zero until setDimensionCount accepts a value from 1 to 4; it bounds the loops in
	 * writeParameters, getDimensionID and getDimensionTypeRatio and decides whether the ppm
	 * overloads of extractData look up Z and A.
	 */
	private int dimensionCount = 0;
	private float displaylevel=0;
	private boolean isLITTLE_ENDIANdata = false;
	/**
	 * Slot numbers 1 to 4 map to X, Y, Z and A in getDimension and setDimension; all four start as
	 * fresh objects, so loops over slots 1 to 4 can call them before any is set.
	 */
	private SPDimension dimX = new SPDimension();
	private SPDimension dimY = new SPDimension();
	private SPDimension dimZ = new SPDimension();
	private SPDimension dimA = new SPDimension();
	
	/**
	 * Two cached cubes filled by obtainData; extractData reads from whichever already contains a
	 * request and otherwise overwrites the one with the smaller lastUsedTime.
	 */
	private DataCube databuffer1 = new DataCube();//storing the data
	private DataCube databuffer2 = new DataCube();//storing the data

	public void setFilename(String filename)
	{
		this.filename=filename;
	}
	
	public void setTitle(String title)
	{
		this.title=title;
	}
	
	/**
	 * Values outside 1 to 4 reset the count to 0 before throwing, so a failed call leaves the
	 * spectrum with no active dimensions.
	 */
	public void setDimensionCount(int n) throws Exception
	{
		if(n>=1&&n<=4)
			dimensionCount=n;
		else{
			dimensionCount=0;
			throw new Exception(" \""+n+"\" is not a legal dimension number.");}	
	}
	
	public void setIsLITTLE_ENDIANdata(boolean isLITTLE_ENDIANdata)
	{
		this.isLITTLE_ENDIANdata=isLITTLE_ENDIANdata;
	}

	
	/**
	 * Any n other than 1 to 4 is ignored without error, unlike getDimension, which returns null
	 * for it.
	 */
	public void setDimension(int n, SPDimension dim)
	{
		if(n==1)dimX=dim;
		else if(n==2)dimY=dim;
		else if(n==3)dimZ=dim;
		else if(n==4)dimA=dim;
	}
	

	public void setDimX(SPDimension dim){dimX=dim;}
	
	public void setDimY(SPDimension dim){dimY=dim;}
	
	public void setDimZ(SPDimension dim){dimZ=dim;}
	
	public void setDimA(SPDimension dim){dimA=dim;}
	
	
	public void setUserName(String userName){this.userName=userName;}
		
	public void setComment(String comment){this.comment=comment;}
		
	public void setDate(String date){this.date=date;}

	public void setFiletype(String filetype){this.filetype=filetype;}

	public void setDisplaylevel(float displaylevel){this.displaylevel=displaylevel;}
	
	public String getFilename(){return filename;}	
	
	public String getTitle(){return title;}	
	
	public int getDimensionCount(){return dimensionCount;}
	
	public boolean isIsLITTLE_ENDIANdata(){return isLITTLE_ENDIANdata;}
	
	
	public SPDimension getDimension(int n)
	{
		if(n==1)return dimX;
		else if(n==2)return dimY;
		else if(n==3)return dimZ;
		else if(n==4)return dimA;
		else return null;
	}
	
	
	/**
	 * Slots are tested in X, Y, Z, A order, so if two slots share an original FID the earlier one
	 * is returned.
	 */
	public SPDimension getDimension_orgfid(int n)
	{
		if(n==dimX.getOrigFID())return dimX;
		else if(n==dimY.getOrigFID())return dimY;
		else if(n==dimZ.getOrigFID())return dimZ;
		else if(n==dimA.getOrigFID())return dimA;
		else return null;
	}

	
	/**
	 * Gives the same result as getDimension_orgfid by looping over slots 1 to 4.
	 */
	public SPDimension getOrgDimension(int fid)
	{
		for(int i=1;i<=4;i++)
		{
			if(this.getDimension(i).getOrigFID()==fid)
			{
				return this.getDimension(i);
			}
		}
		return null;
	}
	
	public SPDimension getDimX(){return dimX;}
	
	public SPDimension getDimY(){return dimY;}
	
	public SPDimension getDimZ(){return dimZ;}
	
	public SPDimension getDimA(){return dimA;}

	
	public String getUserName(){return userName;}
		
	public String getComment(){return comment;}
		
	public String getDate(){return date;}

	public String getFiletype(){return filetype;}

	public float getDisplaylevel(){return displaylevel;}
	
	
	
	/**
	 * Rebuilds the slots from the current ones: new X is old slot d1, new Y old slot d2 and so on.
	 * For example (2,1,3,4) exchanges X and Y, and (3,1,2,4) moves old Z into X, old X into Y and
	 * old Y into Z.
	 */
	public void swapDimension(int d1,int d2,int d3,int d4) throws Exception
	{
		boolean error=false;
		
		// An out-of-range argument falls back to its own position, so (0,2,3,4) acts as (1,2,3,4);
		// the fallback can also produce a repeat, as (0,1,3,4) becomes (1,1,3,4) and fails the
		// check below.
		if(d1<1||d1>4)d1=1;
		if(d2<1||d2>4)d2=2;
		if(d3<1||d3>4)d3=3;
		if(d4<1||d4>4)d4=4;
		

		
		// The four values must be a permutation of 1 to 4; any repeat throws before a slot is
		// changed.
		if(d1==d2||d1==d3||d1==d4)error=true;
		if(d2==d1||d2==d3||d2==d4)error=true;
		if(d3==d1||d3==d2||d3==d4)error=true;
		if(d4==d2||d4==d3||d4==d1)error=true;
		
		if(error)throw new Exception(" Dimension order error.");
		
		// Copies are taken before any slot is overwritten, so the later assignments still read the
		// old arrangement when slots trade places.
		SPDimension[] dims=new SPDimension[4];
		dims[0]=this.getDimX().clone();
		dims[1]=this.getDimY().clone();
		dims[2]=this.getDimZ().clone();
		dims[3]=this.getDimA().clone();

		
		setDimX(dims[d1-1]);
		setDimY(dims[d2-1]);
		setDimZ(dims[d3-1]);
		setDimA(dims[d4-1]);

	}

	public void swapDimension(int d1,int d2,int d3) throws Exception
	{
		// Rejects values above 3 so A stays in place; values below 1 are passed on and fall back
		// to their own position.
		if(d1>3||d2>3||d3>3)throw new Exception(" Dimension order error.");

		swapDimension(d1,d2,d3,4);
	}
	
	public void swapDimension(int d1,int d2) throws Exception
	{
		// Only X and Y may be exchanged here; Z and A keep their slots.
		if(d1>2||d2>2)throw new Exception(" Dimension order error.");
		
		swapDimension(d1,d2,3,4);
	}
	
	public void swapDimension() throws Exception
	{
		swapDimension(2,1,3,4);
	}
	
	/**
	 * Accepts the wanted original FIDs of X, Y, Z and A as four decimal digits, for instance 2134
	 * to put FID 2 in X and FID 1 in Y, and rearranges the slots with swapDimension to reach it.
	 */
	public void setOrgFIDorder(int order) throws Exception
	{
		if(order>=1200&&order<=4321)
		{
			// getOrgFIDorder packs the current FIDs the same way, so an order already in place
			// changes nothing.
			if(this.getOrgFIDorder()==order)return;
			
			int[] orgfid=new int[4];
			for(int i=0;i<4;i++)
			{
				orgfid[i]=this.getDimension(i+1).getOrigFID();
				if(orgfid[i]>4||orgfid[i]<1)orgfid[i]=0;  //an out-of-range FID order counts as 0
			}

			int[] fid=new int[4];
			// Splits the order into digits: 4312 gives 4, 3, 1, 2. A digit of 0 leaves its slot
			// unrequested, so 1200 asks only for X and Y.
			fid[0]=order/1000;
			fid[1]=(order-fid[0]*1000)/100;
			fid[2]=(order-fid[0]*1000-fid[1]*100)/10;
			fid[3]=order-fid[0]*1000-fid[1]*100-fid[2]*10;
			
			for(int i=0;i<4;i++)
				if(fid[i]>4)
					throw new Exception("One of the numbers in order:"+order+" is out of range 0-4.");

			// For each slot, finds the current slot holding the wanted FID; if none holds it, or the
			// digit is 0, the slot keeps its own dimension. With current FIDs 1,2,3,4 and order 2134 this gives
			// {2,1,3,4}.
			int[] neworder=new int[4];
			for(int i=0;i<4;i++)
			{
				int or=i+1;
				for(int j=0;j<4;j++)
				{
					if(fid[i]!=0&&fid[i]==orgfid[j])
					{
						or=j+1;
					}
				}
				neworder[i]=or;
			}
			// A repeated digit yields a repeated slot and makes swapDimension throw; with current
			// FIDs 1,2,3,4 the order 1134 gives {1,1,3,4}.
			swapDimension(neworder[0],neworder[1],neworder[2],neworder[3]);
			return;
		}
		else
		throw new Exception(order+" is out of range 1200-4321.");
	}
	
	/**
	 * Packs each slot's original FID as a decimal digit, X first; with FIDs 2,1,3,4 the result is
	 * 2134, and a slot whose FID lies outside 1 to 4 contributes 0, so X at FID 1, Y at FID 2 and
	 * the others out of range give 1200.
	 */
	public int getOrgFIDorder()
	{
		int[] orgfid=new int[4];
		for(int i=0;i<4;i++)
		{
			orgfid[i]=this.getDimension(i+1).getOrigFID();
			if(orgfid[i]>4||orgfid[i]<1)orgfid[i]=0;  //an out-of-range FID order counts as 0
		}
		
		int org_order=orgfid[0]*1000+orgfid[1]*100+orgfid[2]*10+orgfid[3];
		return org_order;
	}
	
	public abstract void updateParameters() throws Exception;
	
	

	
	public abstract void obtainData(DataCube db) throws Exception;
	
	/**
	 * Copies one X–Y plane, at Z index z and A index a, into a PlotData. The request is described
	 * by original FID, loaded through obtainData or taken from a cached cube, and then walked over
	 * all four FID axes so each kept value lands at [x-xlow][y-ylow].
	 */
	public PlotData extractData(int xlow,int xup,int ylow,int yup,int z,int a) throws Exception
	{
		OverAllInfo.printDebugInfo(this, "extractData()");
//Check border	
		if( xlow<0 )throw new Exception(xlow+" is out of X axis range. 0-"+getDimX().getPointCount());
		if( xup>=getDimX().getPointCount() )throw new Exception(xup+" is out of X axis range. 0-"+getDimX().getPointCount());
		if( ylow<0 )throw new Exception(ylow+" is out of Y axis range. 0-"+getDimY().getPointCount());
		if( yup>=getDimY().getPointCount() )throw new Exception(yup+" is out of Y axis range. 0-"+getDimY().getPointCount());
			
		if( getDimZ().getPointCount()>0&&(z<0||z>=getDimZ().getPointCount()) )throw new Exception(z+"is out of Z axis range.");
		if( getDimA().getPointCount()>0&&(a<0||a>=getDimA().getPointCount()) )throw new Exception(a+"is out of A axis range.");
	
		
		DataCube db=new DataCube();
	
		// The cube's start, end, total and tile arrays are indexed by original FID, not by slot,
		// because the stored data is laid out in FID order.
		int xfid=dimX.getOrigFID();
		int yfid=dimY.getOrigFID();
		int zfid=dimZ.getOrigFID();
		// Z and A fall back to FID 3 and 4 when their slot has no FID above 0, so all four request
		// entries are filled.
		if(zfid<=0)zfid=3;
		int afid=dimA.getOrigFID();
		if(afid<=0)afid=4;
		
		db.startpoint[xfid]=xlow;
		db.endpoint[xfid]=xup;
		db.totalpoint[xfid]=dimX.getPointCount();
		db.tilesize[xfid]=dimX.getTilesize(); 

		db.startpoint[yfid]=ylow;
		db.endpoint[yfid]=yup;
		db.totalpoint[yfid]=dimY.getPointCount();
		db.tilesize[yfid]=dimY.getTilesize();

		db.startpoint[zfid]=z;
		db.endpoint[zfid]=z;
		db.totalpoint[zfid]=dimZ.getPointCount();
		// A stored count or tile size of -999 becomes 1, so the cube asks for one point along that
		// axis.
		if(db.totalpoint[zfid]==-999)db.totalpoint[zfid]=1; //for 2D
		db.tilesize[zfid]=dimZ.getTilesize();
		if(db.tilesize[zfid]==-999)db.tilesize[zfid]=1;

		db.startpoint[afid]=a;
		db.endpoint[afid]=a;
		db.totalpoint[afid]=dimA.getPointCount();
		if(db.totalpoint[afid]==-999)db.totalpoint[afid]=1; //for 2D
		db.tilesize[afid]=dimA.getTilesize();
		if(db.tilesize[afid]==-999)db.tilesize[afid]=1;
		
//reuse a buffer that covers the requested range, otherwise load and replace the older buffer
		if (databuffer1.ifContains(db))
		{
			db=databuffer1;
			databuffer1.lastUsedTime=System.currentTimeMillis();
		} else if (databuffer2.ifContains(db))
		{
			db=databuffer2;
			databuffer2.lastUsedTime=System.currentTimeMillis();
		} else
		{
			obtainData(db);
			// When both times are equal the second buffer is replaced.
			if(databuffer1.lastUsedTime<databuffer2.lastUsedTime)
			{ databuffer1=db;
			}
			else {databuffer2=db;
			}
		}
	
//output array for the plot
		float[][] value=new float[xup-xlow+1][yup-ylow+1];
		// A cached cube may span more than the request, so the loops below run over the cube's own
		// start and end points and skip indices outside the request.
		float[][][][] data=db.data;
		int xn=0;
		int yn=0;
		
//read it into the value array	for plotdata			
		for(int index4=db.startpoint[4];index4<=db.endpoint[4];index4++)
		{
			// At each FID level the index is kept only if it equals z or a for the Z or A axis, or
			// falls inside the X or Y range, where it is stored as xn or yn for the innermost
			// assignment.
			if(afid==4&&a!=index4)continue;
			else if(zfid==4&&z!=index4)continue;
			else if(yfid==4)
			{
				if(index4<ylow||index4>yup){ continue;
				}
				else yn=index4;
			}
			else if(xfid==4)
			{
				if(index4<xlow||index4>xup)continue;
				else xn=index4;
			}

			for(int index3=db.startpoint[3];index3<=db.endpoint[3];index3++)
			{
				if(zfid==3&&z!=index3) continue;
				else if(afid==3&&a!=index3)continue;
				else if(yfid==3)
				{
					if(index3<ylow||index3>yup)continue;
					else yn=index3;
				}
				else if(xfid==3)
				{
					if(index3<xlow||index3>xup)continue;
					else xn=index3;
				}
				for(int index2=db.startpoint[2];index2<=db.endpoint[2];index2++)
				{
					if(zfid==2&&z!=index2)continue;
					else if(afid==2&&a!=index2)continue;
					else if(yfid==2)
					{
						if(index2<ylow||index2>yup)continue;
						else yn=index2;
					}
					else if(xfid==2)
					{
						if(index2<xlow||index2>xup)continue;
						else xn=index2;
					}
					for(int index1=db.startpoint[1];index1<=db.endpoint[1];index1++)
					{
						if(zfid==1&&z!=index1)continue;
						else if(afid==1&&a!=index1)continue;
						else
						{
							if(yfid==1)
							{
								if(index1<ylow||index1>yup)continue;
								else yn=index1;
							}
							else if(xfid==1)
							{
								if(index1<xlow||index1>xup)continue;
								else xn=index1;
							}
							// The cube's array is ordered FID 4 outermost to FID 1 innermost and
							// starts at the cube's start points; with a cube starting at X point
							// 100 and xlow 120, index 125 reads offset 25 and writes column 5.
							value [xn-xlow] [yn-ylow]=data[index4-db.startpoint[4]][index3-db.startpoint[3]][index2-db.startpoint[2]][index1-db.startpoint[1]];
						}
					}
				}
			}
		}
		
		//fill the other parameters of PlotData
		PlotData pd=new PlotData();
		pd.setXpointCount(xup-xlow+1);
		pd.setYpointCount(yup-ylow+1);
		pd.setValue(value);
		
		pd.setXlabel(getDimX().getLabel());
		// The low ppm edge is taken at the last point xup and the high edge at xlow, matching the
		// ppm overload below, which converts xupppm to xlow.
		pd.setXlowppm( getDimX().getPPM(xup) );
		pd.setXupppm( getDimX().getPPM(xlow) );
		pd.setYlabel(getDimY().getLabel());
		pd.setYlowppm( getDimY().getPPM(yup) );
		pd.setYupppm( getDimY().getPPM(ylow) );
		pd.setZlabel(getDimZ().getLabel());
		pd.setZppm( getDimZ().getPPM(z) );
		pd.setAlabel(getDimA().getLabel());
		pd.setAppm( getDimA().getPPM(a) );
		
		pd.setXStartPoint(xlow);
		pd.setYStartPoint(ylow);
		
		return pd;
		
	}
	
	/**
	 * Converts ppm bounds to point indices with getPoint and delegates; Z and A are looked up only
	 * when dimensionCount reaches 3 or 4, otherwise index 0 is used.
	 */
	public PlotData extractData(double xlowppm,double xupppm,double ylowppm,double yupppm,double zppm,double appm) throws Exception
	{
		int xlow=getDimX().getPoint(xupppm);
		int xup=getDimX().getPoint(xlowppm);
		int ylow=getDimY().getPoint(yupppm);
		int yup=getDimY().getPoint(ylowppm);
		int z=0;
		if(dimensionCount>=3)z=getDimZ().getPoint(zppm);
		int a=0;
		if(dimensionCount>=4)a=getDimA().getPoint(appm);
		return extractData(xlow,xup,ylow,yup,z,a);
	}
	
	/**
	 * Extracts the whole X–Y plane at the points getPoint returns for zppm and appm.
	 */
	public PlotData extractData(double zppm,double appm) throws Exception
	{
		int xlow=0;
		int xup=getDimX().getPointCount()-1;
		int ylow=0;
		int yup=getDimY().getPointCount()-1;
		int z=0;
		if(dimensionCount>=3)z=getDimZ().getPoint(zppm);
		int a=0;
		if(dimensionCount>=4)a=getDimA().getPoint(appm);
		return extractData(xlow,xup,ylow,yup,z,a);
	}
	
	/**
	 * Spans the full X and Y ranges, from 0 to each point count minus 1.
	 */
	public PlotData extractData(int z,int a) throws Exception
	{
		int xlow=0;
		int xup=getDimX().getPointCount()-1;
		int ylow=0;
		int yup=getDimY().getPointCount()-1;
		return extractData(xlow,xup,ylow,yup,z,a);
	}

	/**
	 * The int literal 0 widens to double here, so the ppm overload with appm 0.0 is called.
	 */
	public PlotData extractData(double zppm) throws Exception
	{
		return extractData(zppm,0);
	}
	/**
	 * Here z and 0 are both int, so the point-index overload is called with A index 0.
	 */
	public PlotData extractData(int z) throws Exception
	{
		return extractData(z,0);
	}
	/**
	 * Returns the full X–Y plane at Z and A index 0.
	 */
	public PlotData extractData() throws Exception
	{
		return extractData(0,0);
	
	}
	
	/**
	 * Writes a text file of PAR lines: a general block for the spectrum fields, then one block per
	 * active dimension in X, Y, Z, A order, each with its label, original FID, point count, tile
	 * size, frequency, sweep width and center.
	 */
	public void writeParameters(String filename) throws Exception
	{
		TextFile outfile=new TextFile();
		
		outfile.add("# Created at "+ new Date()+"\n");
		String line=new String();
		line="";
		outfile.add(line);
		line="";
		outfile.add(line);
		
		line="/***/";
		outfile.add(line);
		line="/* General Parameter:";
		outfile.add(line);
		line="/***/";
		outfile.add(line);
		
		line="";
		outfile.add(line);
		

		// Each PAR line left-justifies "KEY = value" in 60 characters so the trailing notes line
		// up; a longer pair simply pushes the note right.
		line=String.format("PAR: %-60s %s","FILETYPE = "+filetype,"/* file type  */" );
		outfile.add(line);

		line=String.format("PAR: %-60s %s","FILENAME = "+this.filename,"/* file name  */" );
		outfile.add(line);

		line=String.format("PAR: %-60s %s","TITLE = "+title,"/* spectrum title  */" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","USER = "+userName,"/* USER name*/" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","DATE = "+date,"/*date and time*/" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","COMMENTS = "+comment,"/* comments  */" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","DIMCOUNT = "+dimensionCount,"/* dimension of spectrum*/" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","LEVEL = "+displaylevel,"/* level for displaying spectrum*/" );
		outfile.add(line);
		
		line=String.format("PAR: %-60s %s","LITTLE_ENDIAN = "+isLITTLE_ENDIANdata,"/* Endian order of the byte  */" );
		outfile.add(line);
		
		//dimensions
		for(int i=0; i<dimensionCount;i++)
		{
			// The default SPDimension is always replaced, since i stays below dimensionCount,
			// which the setter caps at 4.
			String dim="";
			SPDimension sd=new SPDimension();
			if(i==0){dim="X";sd=getDimX();}
			else if(i==1){dim="Y";sd=getDimY();}
			else if(i==2){dim="Z";sd=getDimZ();}
			else if(i==3){dim="A";sd=getDimA();}
			
			line="";
			outfile.add(line);
			line="/***/";
			outfile.add(line);
			line="/* "+dim+" Dimension Parameter:";
			outfile.add(line);
			line="/***/";
			outfile.add(line);
			line="";
			outfile.add(line);
			
			line=String.format("PAR: %-60s %s","DIMLABEL = "+(sd.getLabel()),"/*label of this dimension */" );
			outfile.add(line);
			
			line=String.format("PAR: %-60s %s","ORIG_FID = "+(sd.getOrigFID()),"/*The original FID dimension order in the data file. */" );
			outfile.add(line);
			
			line=String.format("PAR: %-60s %s","DIMPOINTCOUNT = "+(sd.getPointCount()),"/(integer) number of data points along this axis* */" );
			outfile.add(line);
		
			line=String.format("PAR: %-60s %s","DIMTILESIZE = "+(sd.getTilesize()),"/*(integer) tile size along this axis */" );
			outfile.add(line);
		
			line=String.format("PAR: %-60s %s","DIMFREQUENCY = "+(sd.getFrequency()),"/*(float) spectrometer frequency for this nucleus (MHz) */" );
			outfile.add(line);
		
			line=String.format("PAR: %-60s %s","DIMWIDTH = "+(sd.getSweepwidth()),"/*(float) sweep width (Hz) */" );
			outfile.add(line);
		
			line=String.format("PAR: %-60s %s","DIMCENTER = "+(sd.getCenter()),"/*(float) center of data (ppm) */" );
			outfile.add(line);
		}
		
		// The file goes to the filename parameter, which hides the field; the FILENAME line above
		// uses this.filename, the spectrum's own name.
		outfile.write(filename);
	}
	
	/**
	 * Returns the 1-based slot holding the given original FID among the active dimensions, or 0 if
	 * none does; with X at FID 2 and Y at FID 1, asking for FID 1 gives 2.
	 */
	public int getDimensionID(int orgfid)
	{
		for(int i=1;i<=this.getDimensionCount();i++)
		{
			if(this.getDimension(i).getOrigFID()==orgfid)
			{
				return i;
			}
		}
		return 0;                           
	}
	
	/**
	 * Divides the highest frequency among the active dimensions by the frequency of slot dimID;
	 * with 600 and 60.5 the second slot gives about 9.92.
	 */
	public double getDimensionTypeRatio(int dimID)
	{ 
		//find the maxim frequency
		double maxfrequency=0;
		for(int i=1;i<=this.getDimensionCount();i++)
		{
			double fre=this.getDimension(i).getFrequency();
			if(fre>maxfrequency)maxfrequency=fre;
		}
		
		// Slot id 0, which getDimensionID returns for an unknown FID, makes getDimension return
		// null and this call throw a NullPointerException; a zero frequency gives Infinity or NaN,
		// which classify as "X".
		return maxfrequency/this.getDimension(dimID).getFrequency();
	}
	
	public double getDimensionTypeRatio_orgfid(int orgfid)
	{
		int dimid=getDimensionID(orgfid);
		return this.getDimensionTypeRatio(dimid);
	} 
	
	
	/**
	 * Classifies slot dimID by its ratio to the highest frequency: about 1 gives "H", about 10
	 * "N", about 4 "C", anything else "X".
	 */
	public String getDimensionType(int dimID)
	{
		double ratio=this.getDimensionTypeRatio(dimID);
		// The tolerance is 1% of the ratio itself; for frequencies 600 and 150.9 the ratio is
		// 3.976, tol 0.0398, the window 3.960 to 4.040 holds it, and the result is "C".
		double tol=ratio*0.01;
		if(ratio>1-tol&&ratio<1+tol)return "H";
		else if(ratio>10-tol&&ratio<10+tol)return "N";
		else if(ratio>4-tol&&ratio<4+tol)return "C";
		else return "X";
	}
	
	public String getDimensionType_orgfid(int orgfid)
	{
		// Same classification as getDimensionType, reached through getDimensionID, so the FID must
		// belong to one of the active dimensions.
		double ratio=this.getDimensionTypeRatio_orgfid(orgfid);
		double tol=ratio*0.01;
		if(ratio>1-tol&&ratio<1+tol)return "H";
		else if(ratio>10-tol&&ratio<10+tol)return "N";
		else if(ratio>4-tol&&ratio<4+tol)return "C";
		else return "X";
	}
	
}
