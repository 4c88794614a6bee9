/*
 * Gives the user a small always-on-top window for stepping through the peaks of the CCH dataset
 * one at a time. initialize loads the peak list and picks the first peak whose status is not -1.
 * The arrow buttons and the ID field move peakindex, and every move ends in update, which fills
 * the ID field and calls displayPeak to mark the peak and locate it in the CCH view. The Del
 * button toggles a peak's status between -1 and 0, and closing the window removes the marker grids
 * that displayPeak added.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.LogRecord;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CCHPeakNavigatorFrame extends JFrame
{
	/**
	 * Peak list taken from the CCH dataset in initialize; it stays null when no CCH view exists,
	 * which makes update return without doing anything.
	 */
	ArrayList <Peak> peaklist=null;
	/**
	 * Index into peaklist of the peak on show; it is -1 until initialize finds a peak whose status
	 * is not -1.
	 */
	int peakindex=-1;


	private CCH_NOEInspectionCore core;
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField gotoTF = new JTextField();
	JPanel jPanel1 = new JPanel();
	JButton nextB = new JButton();
	JButton prevB = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	JButton delB = new JButton();
	/**
	 * A failure inside jbInit is only printed, and initialize still runs; initialize dereferences
	 * the core, so scc must not be null.
	 */
	public CCHPeakNavigatorFrame(CCH_NOEInspectionCore scc)
	{
		core=scc;
		try
		{
			jbInit();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		initialize();
	}

	private void jbInit() throws Exception
	{
		this.getContentPane().setLayout(borderLayout1);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Peak Navigator");
		this.addWindowListener(new CCHPeakNavigatorFrame_this_windowAdapter(this));
		jLabel1.setText(" ID  : ");
		nextB.setText(">>");
		nextB.addActionListener(new CCHPeakNavigatorFrame_nextB_actionAdapter(this));
		prevB.setText("<<");
		prevB.addActionListener(new CCHPeakNavigatorFrame_prevB_actionAdapter(this));
		jPanel1.setLayout(borderLayout2);
		gotoTF.addActionListener(new CCHPeakNavigatorFrame_gotoTF_actionAdapter(this));
		gotoTF.setPreferredSize(new Dimension(50, 20));
		gotoTF.setText("1");
		delB.setText("Del");
		delB.addActionListener(new CCHPeakNavigatorFrame_delB_actionAdapter(this));
		jPanel1.add(prevB,BorderLayout.WEST);
		this.getContentPane().add(jPanel1,  BorderLayout.EAST);
		this.getContentPane().add(jLabel1, BorderLayout.WEST);
		this.getContentPane().add(gotoTF,  BorderLayout.CENTER);
		jPanel1.add(nextB, BorderLayout.CENTER);
		jPanel1.add(delB, BorderLayout.EAST);
		this.setAlwaysOnTop(true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setPreferredSize(new Dimension(220, 60));;
		Dimension frameSize = this.getPreferredSize();
		// Clamps the size to the screen, which keeps the offsets computed below from going
		// negative.
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		// Places the frame a third of the way into the free screen space; for a 1920x1080 screen
		// and the 220x60 frame that gives x=(1920-220)/3=566 and y=(1080-60)/3=340.
		this.setLocation((screenSize.width - frameSize.width)/3, (screenSize.height - frameSize.height)/3);
		this.setSize(frameSize);
	}
	public void setCore(CCH_NOEInspectionCore core)
	{
		this.core = core;
	}

	public CCH_NOEInspectionCore getCore()
	{
		return core;
	}

	public void initialize()
	{
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		// Replaces the text labels set in jbInit with icons.
		this.prevB.setText("");
		this.prevB.setIcon(Icons.getIcon(26));
		this.nextB.setText("");
		this.nextB.setIcon(Icons.getIcon(27));
		this.delB.setText("");
		this.delB.setIcon(Icons.getIcon(30));
		// When getCCH(true) returns null, the peak list stays null and update returns at once.
		SpectrumView cch=par.getCCH(true);
		if(cch!=null)
		{
			DataSet cchds=par.initializeCCHdataset();
			cch.getSpectrumparameters().setPeakLabelStatus(0);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),3);
			peaklist=cchds.getPeakList();
			// Starts on the first peak not marked with status -1; if every peak is marked,
			// peakindex stays -1 and nothing is shown.
			for(int i=0;i<peaklist.size();i++)
			{
				if(peaklist.get(i).getStatus()!=-1)
				{
					peakindex=i;break;
				}
			}
		}

		update();
	}

	public void update()
	{
		if(peaklist==null||peakindex<0)return;
		Peak p=peaklist.get(peakindex);
		if(p==null)
		{
			for(int i=0;i<peaklist.size();i++)
			{
				if(peaklist.get(i).getStatus()!=-1)
				{
					peakindex=i;break;
				}
			}
		}
		// The field is rewritten on each move, so after a goto it shows the ID actually displayed
		// rather than the text that was typed.
		this.gotoTF.setText(p.getID()+"");
		displayPeak();
	}

	public void displayPeak()
	{
		Peak p=peaklist.get(peakindex);
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		SpectrumView cch=par.getCCH(true);
		if(cch==null)return;
		// The three fids come from getOrgFid with first argument 3 and axes 0 to 2, the same calls
		// CCH_NOEInspectionCore uses for its cch_ fields.
		int xfid=par.getOrgFid(3, 0);
		int yfid=par.getOrgFid(3, 1);
		int zfid=par.getOrgFid(3, 2);
		double xppm=p.getPosition(xfid);
		double yppm=p.getPosition(yfid);
		double zppm=p.getPosition(zfid);
		ArrayList<Grid> grids=cch.getSpectrumparameters().getDataset().getGridList();
		// drop the marker grids left from the previously shown peak
		for(int i=grids.size()-1;i>=0;i--)
		{
			int s=grids.get(i).getStatus();
			// Walking backward keeps the remaining indexes valid while removing; status 811160 is
			// the tag that this_windowClosing also removes.
			if(s==811160)grids.remove(i);
		}
		// New markers take IDs after the grids that remain; with 5 grids left they get 5 and 6.
		int n=grids.size();
		// The first marker carries the peak ID at the x and z positions; the second carries the
		// data height in scientific notation, such as 1.234E+05, at the y and z positions.
		Grid xgrid=new Grid();
		xgrid.setStatus(811160);
		xgrid.setID(n++);
		xgrid.setDimensionCount(4);
		xgrid.setLabel("ID : "+p.getID());
		xgrid.setColor(Color.gray);
		xgrid.setPosition(xfid, xppm);
		xgrid.setPosition(zfid, zppm);
		grids.add(xgrid);
		Grid ygrid=new Grid();
		ygrid.setStatus(811160);
		ygrid.setID(n++);
		ygrid.setDimensionCount(3);
		ygrid.setLabel("DataHeight : "+String.format("%.3E", p.getDataHeight()));
		ygrid.setColor(Color.gray);
		ygrid.setPosition(yfid, yppm);
		ygrid.setPosition(zfid, zppm);
		grids.add(ygrid);
		// Moves the CCH view to the peak's ppm position.
		cch.locate_ppm(xppm, yppm, zppm, 0, false);
		delB.setText("");
		// The Del icon shows whether this peak currently has status -1.
		if(p.getStatus()==-1)
		{
			delB.setIcon(Icons.getIcon(30));
		}
		else
		{
			delB.setIcon(Icons.getIcon(28));
		}
	}

	/**
	 * Jumps to the first peak whose ID equals the typed number. An unknown ID keeps the current
	 * peak, and non-numeric text keeps the current peak too.
	 */
	public void gotoTF_actionPerformed(ActionEvent e)
	{
		String str=this.gotoTF.getText();
		int n;
		try
		{
			n=Integer.parseInt(str.trim());
		}
		catch(NumberFormatException ex)
		{
			// update rewrites the field with the current peak's ID, replacing the unparsable text.
			update();
			return;
		}
		// The ID search ignores status, so a peak marked -1 can be reached here even though the
		// arrow buttons skip it.
		for(int i=0;i<peaklist.size();i++)
		{
			if(n==peaklist.get(i).getID())
			{
				peakindex=i;
				break;
			}
		}
		update();
	}

	/**
	 * Moves to the nearest earlier peak whose status is not -1, wrapping around to the last such
	 * peak; if every peak is marked -1, peakindex stays where it was.
	 */
	public void prevB_actionPerformed(ActionEvent e)
	{
		boolean found=false;
		for(int i=peakindex-1;i>=0;i--)
		{
			if(peaklist.get(i).getStatus()!=-1)
			{
				peakindex=i;
				found=true;
				break;
			}
		}
		if(!found)
		{
			for(int i=peaklist.size()-1;i>=0;i--)
			{
				if(peaklist.get(i).getStatus()!=-1)
				{
					peakindex=i;
					found=true;
					break;
				}
			}
		}
		update();
	}

	/**
	 * Mirrors prevB_actionPerformed in the forward direction: with statuses 0, -1, 0 and index 2,
	 * no later peak qualifies, so the search wraps to index 0.
	 */
	public void nextB_actionPerformed(ActionEvent e)
	{
		boolean found=false;
		for(int i=peakindex+1;i<peaklist.size();i++)
		{
			if(peaklist.get(i).getStatus()!=-1)
			{
				peakindex=i;
				found=true;
				break;
			}
		}
		if(!found)
		{
			for(int i=0;i<peaklist.size();i++)
			{
				if(peaklist.get(i).getStatus()!=-1)
				{
					peakindex=i;
					found=true;
					break;
				}
			}
		}
		update();

	}
	public static void main(String[] args)
	{
		CCHPeakNavigatorFrame f=new CCHPeakNavigatorFrame(null);
		f.setVisible(true);
	}

	/**
	 * Toggles the current peak between status -1 and 0; only marking is logged, not restoring, and
	 * markRefresh on the control panel follows either branch.
	 */
	public void delB_actionPerformed(ActionEvent e)
	{
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		SpectrumView cch=par.getCCH(true);
		Peak p=peaklist.get(peakindex);
		if(p.getStatus()!=-1)
		{
			p.setStatus(-1);
			delB.setIcon(Icons.getIcon(30));
			ArrayList<LogRecord> logs=new ArrayList<>();
			logs.add(new LogRecord("CCH Peak : "+p.getID()+" marked for deletion (status = -1).", 1));
			cch.getProject().addLog(logs);
		}
		else
		{
			p.setStatus(0);
			delB.setIcon(Icons.getIcon(28));
		}
		cch.getSpectrumcontrolpanel().markRefresh();
	}

	/**
	 * Removes the status 811160 marker grids as the window closes; getCCH(false) is used here, and
	 * when it returns null there is nothing to clean up.
	 */
	public void this_windowClosing(WindowEvent e)
	{
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		SpectrumView cch=par.getCCH(false);
		if(cch==null)return;
		ArrayList<Grid> grids=cch.getSpectrumparameters().getDataset().getGridList();
		for(int i=grids.size()-1;i>=0;i--)
		{
			int s=grids.get(i).getStatus();
			if(s==811160)grids.remove(i);
		}
		cch.getSpectrumcontrolpanel().markRefresh();
	}
}
