/*
 * Holds the settings for three spectra, indexed 0 HSQC, 1 TOCSY and 2 NOESY, and persists them.
 * Each spectrum has a view ID, a view file, a digit-packed order code, a signal value, and
 * per-dimension resolutions and limits. getSpectrum finds a view in the project by ID or reopens
 * it from its file, and initializeSpectrumDataset attaches a named dataset to that view. save
 * writes a key-value text file next to a folder named after the file's base name, which holds the
 * project file and copied view files. load reads that text file back and then loads the project,
 * so a project must be set before either call.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import DalneRia.dataBase.DataSet;
import DalneRia.dataHandle.SPDimension;
import DalneRia.overallControl.Project;
import DalneRia.overallControl.ViewSaveFileHandle;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.Copy;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class NTocsyNoesyparameters
{
	/**
	 * Prefixes of the saved keys; the position of each name is the spectrum index used by every
	 * array here.
	 */
	public static final String SpectrumType[] =
	{ "HSQC", "TOCSY", "NOESY" };

	private Project project = null;
	/**
	 * "none" means no file yet: save does nothing, getFilePath returns an empty string and
	 * getProjectFileName returns "none".
	 */
	private String fileName = "none";

	private String ViewFiles[] =
	{ "none", "none", "none" };
	/**
	 * -1 marks a spectrum with no view; getSpectrum then returns null and save skips that
	 * spectrum.
	 */
	private long SpectrumIDs[] =
	{ -1, -1, -1 };
	/**
	 * One decimal digit per dimension, decoded by getOrgFid; 1230 gives 1, 2 and 3.
	 */
	private int SpectrumOrders[] =
	{ 1200, 1230, 1230 };
	/**
	 * Indexed [spectrum][dimension]; the accessors below return 0 or do nothing for indexes
	 * outside 0 to 2, rather than throwing.
	 */
	private double SpectrumResolutions[][] =
	{
			{ 0, 0, 0 },
			{ 0, 0, 0 },
			{ 0, 0, 0 } };
	private double SpectrumUplimits[][] =
	{
			{ 0, 0, 0 },
			{ 0, 0, 0 },
			{ 0, 0, 0 } };
	private double SpectrumLowlimits[][] =
	{
			{ 0, 0, 0 },
			{ 0, 0, 0 },
			{ 0, 0, 0 } };
	private int SpectrumSignal[] =
	{ -1, -1, -1 };
	private String SpectralCalibrationFile = null;

	public NTocsyNoesyparameters( Project pro )
	{
		project = pro;
	}

	/**
	 * Splits the order code into its thousands, hundreds and tens digits: for 1230, 1230/1000 = 1,
	 * 230/100 = 2 and 30/10 = 3, while 1200 gives 1, 2 and 0. Index 3 always yields 0, the units
	 * digit is never read, and neither index is range-checked.
	 */
	public int getOrgFid( int spectrumNo, int dimensionNo )
	{
		int order = getSpectrumOrders()[spectrumNo];
		int v[] =
		{ 0, 0, 0, 0 };
		v[0] = order / 1000;
		v[1] = ( order - v[0] * 1000 ) / 100;
		v[2] = ( order - v[0] * 1000 - v[1] * 100 ) / 10;

		return v[dimensionNo];
	}

	/**
	 * Copies only the upper and lower limits of dim and leaves the resolution unchanged;
	 * out-of-range indexes are ignored.
	 */
	public void setDimension( int spectrumNo, int dimensionNo, SPDimension dim )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return;

		setUplimit( spectrumNo, dimensionNo, dim.getUpLimit() );
		setLowlimit( spectrumNo, dimensionNo, dim.getLowLimit() );

		return;
	}

	public double getResolution( int spectrumNo, int dimensionNo )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return 0;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return 0;

		return SpectrumResolutions[spectrumNo][dimensionNo];
	}

	public void setResolution( int spectrumNo, int dimensionNo, double resolution )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return;

		SpectrumResolutions[spectrumNo][dimensionNo] = resolution;
		return;
	}

	public double getUplimit( int spectrumNo, int dimensionNo )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return 0;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return 0;

		return SpectrumUplimits[spectrumNo][dimensionNo];
	}

	public void setUplimit( int spectrumNo, int dimensionNo, double uplimit )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return;

		SpectrumUplimits[spectrumNo][dimensionNo] = uplimit;

		return;
	}

	public double getLowlimit( int spectrumNo, int dimensionNo )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return 0;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return 0;

		return SpectrumLowlimits[spectrumNo][dimensionNo];
	}

	public void setLowlimit( int spectrumNo, int dimensionNo, double lowlimit )
	{
		if( spectrumNo < 0 || spectrumNo > 2 )
			return;
		if( dimensionNo < 0 || dimensionNo > 2 )
			return;

		SpectrumLowlimits[spectrumNo][dimensionNo] = lowlimit;

		return;
	}

	/**
	 * Searches the project's view list for the ID stored at this index. If no view matches and
	 * forciblyOpen is true, it loads the saved view file, shows the view and stores the new view's
	 * ID, so later calls find it without reloading. Returns null when no ID is set, there is no
	 * project, the file is missing or loading fails; a load failure is also reported through
	 * ZYErrorHandle.
	 */
	public SpectrumView getSpectrum( int spectrumIndex, boolean forciblyOpen )
	{
		long id = SpectrumIDs[spectrumIndex];

		if( id == -1 )
			return null;

		if( project == null )
			return null;

		ArrayList<SpectrumView> list = project.getSpectrumViewList();

		for( int i = 0; i < list.size(); i++ )
		{
			SpectrumView sv = list.get( i );

			if( id == sv.getID() )
				return sv;
		}

		if( forciblyOpen )
		{
			String file = ViewFiles[spectrumIndex];
			File f = new File( file );

			if( !f.exists() )
				return null;

			SpectrumView sv = null;

			try
			{
				sv = ViewSaveFileHandle.load( file, project );
			}
			catch( Exception exception )
			{
				ZYErrorHandle.raise( exception );
			}

			if( sv != null )
			{
				sv.setVisible( true );
				SpectrumIDs[spectrumIndex] = sv.getID();
			}

			return sv;
		}

		return null;
	}

	public SpectrumView getHSQC( boolean forciblyOpen )
	{
		return getSpectrum( 0, forciblyOpen );
	}

	public SpectrumView getTOCSY( boolean forciblyOpen )
	{
		return getSpectrum( 1, forciblyOpen );
	}

	public SpectrumView getNOESY( boolean forciblyOpen )
	{
		return getSpectrum( 2, forciblyOpen );
	}

	/**
	 * Binds the spectrum's open view to the dataset named for its type; HSQC with dataSetIndex 1
	 * uses the CLUSTER dataset instead. The view's current dataset is kept only if its name
	 * already matches; otherwise the project's dataset of that name is attached, even when the
	 * lookup gives null. Selection and highlights are then cleared and the control panel is marked
	 * for refresh. Returns null, changing nothing, when the view is not open.
	 */
	public DataSet initializeSpectrumDataset( int spectrumIndex, int dataSetIndex )
	{
		SpectrumView sv = this.getSpectrum( spectrumIndex, false );
		DataSet ds = null;

		if( sv == null )
			return ds;

		ds = sv.getSpectrumparameters().getDataset();

		String ds_name = "NONE";

		switch( spectrumIndex )
		{
		case 0:
			ds_name = "NTocsyNoesy_HSQC";
			break;
		case 1:
			ds_name = "NTocsyNoesy_TOCSY";
			break;
		case 2:
			ds_name = "NTocsyNoesy_NOESY";
			break;
		default:
			return ds;
		}

		if( ( spectrumIndex == 0 ) && ( dataSetIndex == 1 ) )
			ds_name = "NTocsyNoesy_CLUSTER";

		if( ( ds == null || !ds.getName().equals( ds_name ) ) && ( project != null ) )
		{
			ds = project.getDataSetByName( ds_name );
			sv.getSpectrumparameters().setDataset( ds );
		}

		if( ds != null )
		{
			ds.deselectAll();
			ds.dehighlightAll();
		}

		sv.getSpectrumcontrolpanel().markRefresh();

		return ds;
	}

	public DataSet initializeHSQCdataset( int dataSetIndex )
	{
		return this.initializeSpectrumDataset( 0, dataSetIndex );
	}

	public DataSet initializeTOCSYdataset()
	{
		return this.initializeSpectrumDataset( 1, 0 );
	}

	public DataSet initializeNOESYdataset()
	{
		return this.initializeSpectrumDataset( 2, 0 );
	}

	/**
	 * The whole-array setters keep the passed array itself, and the getters return the held
	 * arrays, so a caller's changes to them alter this object.
	 */
	public void setSpectrumIDs( long[] SpectrumIDs )
	{
		this.SpectrumIDs = SpectrumIDs;
	}

	public long[] getSpectrumIDs()
	{
		return SpectrumIDs;
	}

	public long getSpectrumID( int index )
	{
		return SpectrumIDs[index];
	}

	public void setViewFiles( String[] files )
	{
		this.ViewFiles = files;
	}

	public String[] getViewFiles()
	{
		return ViewFiles;
	}

	public void setViewFile( int spectrumNO, String filename )
	{
		this.ViewFiles[spectrumNO] = filename;
	}

	public String getViewFile( int spectrumNO )
	{
		return ViewFiles[spectrumNO];
	}

	/**
	 * Builds the folder path from the file's parent plus the part of its name before the first
	 * dot, e.g. "/data/run.ntn" gives "/data/run".
	 */
	public String getFilePath()
	{
		if( fileName.equals( "none" ) )
			return "";

		File f = new File( fileName );

		String name = f.getName();
		String filePath = f.getParent() + File.separator + name.split( "[.]" )[0];

		return filePath;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getSpectralCalibrationFile()
	{
		return SpectralCalibrationFile;
	}

	public double[][] getSpectrumResolutions()
	{
		return SpectrumResolutions;
	}

	public double[][] getSpectrumUplimits()
	{
		return SpectrumUplimits;
	}

	public double[][] getSpectrumLowlimits()
	{
		return SpectrumLowlimits;
	}

	public int[] getSpectrumSignal()
	{
		return SpectrumSignal;
	}

	public int[] getSpectrumOrders()
	{
		return SpectrumOrders;
	}

	public void setFileName( String fileName )
	{
		this.fileName = fileName;
	}

	public void setProject( Project project )
	{
		this.project = project;
	}

	public void setSpectralCalibrationFile( String SpectralCalibrationFile )
	{
		this.SpectralCalibrationFile = SpectralCalibrationFile;
	}

	public void setSpectrumResolutions( double[][] SpectrumResolutions )
	{
		this.SpectrumResolutions = SpectrumResolutions;
	}

	public void setSpectrumUplimits( double[][] spectrumUplimits )
	{
		SpectrumUplimits = spectrumUplimits;
	}

	public void setSpectrumLowlimits( double[][] spectrumLowlimits )
	{
		SpectrumLowlimits = spectrumLowlimits;
	}

	public void setSpectrumSignal( int[] SpectrumSignal )
	{
		this.SpectrumSignal = SpectrumSignal;
	}

	public void setSpectrumOrders( int[] SpectrumOrders )
	{
		this.SpectrumOrders = SpectrumOrders;
	}

	public String getProjectFileName()
	{
		if( fileName.equals( "none" ) )
			return "none";

		String file = getFilePath() + File.separator + "Project.pro";

		return file;
	}

	public void save()
	{

		save( fileName );
	}

	/**
	 * Backs up an existing file as filename + ".BAK", creates the folder with mkdir (one level
	 * only) and saves the project into it. It then settles each assigned spectrum's view file and
	 * writes the key-value file. Saving under a new name also copies the files listed by
	 * NTocsyNoesycore.getFiles from the old folder to the new one.
	 */
	public void save( String filename )
	{
		if( filename.equals( "none" ) )
			return;

		String orgFileName = getFileName();

		// Set before any path is built, because getFilePath and getProjectFileName derive the
		// folder from it.
		this.setFileName( filename );

		File f = new File( filename );
		File path = new File( getFilePath() );
		if( f.exists() )
			f.renameTo( new File( filename + ".BAK" ) );

		path.mkdir();

		project.save( getProjectFileName() );

		for( int i = 0; i < 3; i++ )
		{
			if( SpectrumIDs[i] < 0 )
				continue;

			// An open view keeps its own file name; only the stored file of a view not open in the
			// project is copied into the project's path.
			boolean copy = true;

			for( int j = 0; j < project.getSpectrumViewList().size(); j++ )
			{
				SpectrumView sv = project.getSpectrumViewList().get( j );
				if( SpectrumIDs[i] == sv.getID() )
				{
					this.setViewFile( i, sv.getFileName() );
					copy = false;
				}
			}

			if( copy )
			{
				String source = this.getViewFile( i );
				String destination = project.getFilePath();
				File sf;

				// When saving over the same name, the source is read from a sibling directory
				// named after the original one plus ".BAK", e.g. "/x/dir/a.view" becomes
				// "/x/dir.BAK/a.view".
				if( orgFileName.equals( filename ) )
				{
					sf = new File( source );
					File df = new File( sf.getParent() + ".BAK", sf.getName() );
					source = df.getPath();
				}

				try
				{
					this.setViewFile( i, Copy.copy( source, destination ) );
				}
				catch( IOException exception )
				{
					ZYErrorHandle.raise( exception );
				}
			}
		}

		try
		{
			TextFile outfile = new TextFile();

			outfile.add( "# Created at " + new Date() );
			outfile.add( "" );

			// Writes seven lines per spectrum and then a blank line, e.g. "TOCSY_ORDER: 1230"; the
			// FILE line keeps only the file name, and load rebuilds the full path.
			for( int i = 0; i < 3; i++ )
			{
				outfile.add( SpectrumType[i] + "_FILE: " + new File( ViewFiles[i] ).getName() );
				outfile.add( SpectrumType[i] + "_ID: " + SpectrumIDs[i] );
				outfile.add( SpectrumType[i] + "_ORDER: " + SpectrumOrders[i] );
				outfile.add( SpectrumType[i] + "_SIGNAL: " + SpectrumSignal[i] );
				outfile.add( SpectrumType[i] + "_RESOLUTION: " + SpectrumResolutions[i][0] + ","
						+ SpectrumResolutions[i][1] + "," + SpectrumResolutions[i][2] );
				outfile.add( SpectrumType[i] + "_UPLIMIT: " + SpectrumUplimits[i][0] + "," + SpectrumUplimits[i][1]
						+ "," + SpectrumUplimits[i][2] );
				outfile.add( SpectrumType[i] + "_LOWLIMIT: " + SpectrumLowlimits[i][0] + "," + SpectrumLowlimits[i][1]
						+ "," + SpectrumLowlimits[i][2] );
				outfile.add( "" );
			}
			if( SpectralCalibrationFile != null )
				outfile.add( "SpectralCalibrationFile " + SpectralCalibrationFile );

			outfile.write( filename );
		}
		catch( Exception exception )
		{
			ZYErrorHandle.raise( exception );
		}

		// Only when the name changed: the old folder is derived the same way getFilePath derives
		// the new one.
		if( !orgFileName.equals( filename ) )
		{
			f = new File( orgFileName );
			String name = f.getName();
			String sourcePath = f.getParent() + File.separator + name.split( "[.]" )[0];
			String targetPath = getFilePath();

			ArrayList<String> files = NTocsyNoesycore.getFiles();

			for( int i = 0; i < files.size(); i++ )
			{
				f = new File( sourcePath + File.separator + files.get( i ) );
				if( f.exists() )
				{
					try
					{
						Copy.copy( sourcePath + File.separator + files.get( i ), targetPath );
					}
					catch( IOException exception )
					{
						ZYErrorHandle.raise( exception );
					}
				}
			}
		}

		return;
	}

	/**
	 * Sets the file name before parsing, so FILE entries resolve under this file's folder. Comment
	 * lines, blank lines and unknown keys are skipped, and each matched key moves on to the next
	 * line. Any exception stops parsing and leaves earlier values in place; it is reported, and
	 * the project is still loaded afterward.
	 */
	public void load( String filename )
	{
		try
		{
			this.setFileName( filename );
			TextFile infile = new TextFile( filename );

			String line = new String();
			fileLoop: for( int i = 0; i < infile.size(); i++ )
			{
				line = (String) infile.get( i );

				// The first pattern matches lines whose first non-blank character is "#"; the
				// second matches lines made only of spaces, tabs or form feeds.
				if( line.matches( "^[ \t\f]*(#+).*" ) || line.matches( "^[ \t\f]*" ) )
					continue;

				line = line.trim();

				String[] words = line.split( "[ \t\f\r\n]+" );
				// The key is the first word, and the value is what follows "KEY:" and its blanks. A key with
				// nothing after it throws and ends parsing.
				String flag = words[0];

				if( flag.equals( "SpectralCalibrationFile" ) )
				{
					// The value is everything after the key and its blanks, so a calibration path
					// may contain spaces.
					String str = line.split( "SpectralCalibrationFile[ \t\f]+" )[1];
					str.trim();
					SpectralCalibrationFile = str;
					continue;
				}

				for( int j = 0; j < 3; j++ )
				{
					String spt = SpectrumType[j];
					if( flag.equals( spt + "_FILE:" ) )
					{
						String str = line.split( spt + "_FILE:[ \t\f]+" )[1];
						str.trim();
						// In "/data/run.ntn", "HSQC_FILE: h.view" becomes
						// "/data/run/Project/h.view".
						this.setViewFile( j, this.getFilePath() + File.separator + "Project" + File.separator + str );
						continue fileLoop;
					}

					if( flag.equals( spt + "_ID:" ) )
					{
						String str = line.split( spt + "_ID:[ \t\f]+" )[1];
						str.trim();
						SpectrumIDs[j] = Long.parseLong( str );
						continue fileLoop;
					}

					if( flag.equals( spt + "_ORDER:" ) )
					{
						String str = line.split( spt + "_ORDER:[ \t\f]+" )[1];
						str.trim();
						SpectrumOrders[j] = Integer.parseInt( str );
						continue fileLoop;
					}

					if( flag.equals( spt + "_SIGNAL:" ) )
					{
						String str = line.split( spt + "_SIGNAL:[ \t\f]+" )[1];
						str.trim();
						SpectrumSignal[j] = Integer.parseInt( str );
						continue fileLoop;
					}

					if( flag.equals( spt + "_RESOLUTION:" ) )
					{
						String str = line.split( spt + "_RESOLUTION:[ \t\f]+" )[1];
						str.trim();
						String res[] = str.split( "," );
						// The values are applied only when exactly three comma-separated values
						// are present; otherwise the old ones stay.
						if( res.length == 3 )
						{
							for( int k = 0; k < 3; k++ )
								SpectrumResolutions[j][k] = Double.parseDouble( res[k].trim() );
						}
						continue fileLoop;
					}

					if( flag.equals( spt + "_UPLIMIT:" ) )
					{
						String str = line.split( spt + "_UPLIMIT:[ \t\f]+" )[1];
						str.trim();
						String res[] = str.split( "," );
						if( res.length == 3 )
						{
							for( int k = 0; k < 3; k++ )
								SpectrumUplimits[j][k] = Double.parseDouble( res[k].trim() );
						}
						continue fileLoop;
					}

					if( flag.equals( spt + "_LOWLIMIT:" ) )
					{
						String str = line.split( spt + "_LOWLIMIT:[ \t\f]+" )[1];
						str.trim();
						String res[] = str.split( "," );
						if( res.length == 3 )
						{
							for( int k = 0; k < 3; k++ )
								SpectrumLowlimits[j][k] = Double.parseDouble( res[k].trim() );
						}
						continue fileLoop;
					}
				}

			}
		}
		catch( Exception exception )
		{
			ZYErrorHandle.raise( exception );
		}

		project.load( this.getProjectFileName() );

		return;
	}
}
