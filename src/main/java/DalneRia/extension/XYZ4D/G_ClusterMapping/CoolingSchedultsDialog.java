package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog that shows ten cooling-schedule curves as buttons in a grid. select writes "No. "
 * plus the given id into the panel's scheduleL label, then closes the dialog.
 */
public class CoolingSchedultsDialog extends JDialog
{
  ClusterMappingPanel2_1 cmp = null;
  JPanel panel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JButton[] buttons = new JButton[10];

  public CoolingSchedultsDialog(ClusterMappingPanel2_1 cmp)
  {
    super(new Frame(), "CoolingSchedults", true);
    this.cmp = cmp;
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // center this dialog
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getPreferredSize();
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }
    this.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
    this.setSize(frameSize);

  }

  private void jbInit() throws Exception
  {
    // set layout
    panel1.setLayout(gridLayout1);
    gridLayout1.setColumns(3);
    // Zero rows with three columns lets the grid add rows as needed, so ten buttons take four
    // rows.
    gridLayout1.setRows(0);
    gridLayout1.setHgap(5);
    gridLayout1.setVgap(5);
    getContentPane().add(panel1);

    // draw coolingSchedults
    ArrayList<BufferedImage>images=drawCoolingSchedults();
    // add buttons
    for (int i = 0; i < 10; i++)
    {
      buttons[i] = new JButton();
      buttons[i].setPreferredSize(new Dimension(210, 210));
      // images.get(i) holds the curve drawn for schedule id i+1, because drawCoolingSchedults
      // counts ids from 1.
      buttons[i].setIcon(new ImageIcon(images.get(i)));
      buttons[i].addActionListener(new B_actionAdapter(this, i));
      panel1.add(buttons[i]);
    }
  }

  public void select(int id)
  {
    cmp.scheduleL.setText("No. " + id);
    dispose();
  }

  public ArrayList<BufferedImage>  drawCoolingSchedults()
  {
    ArrayList<BufferedImage> ps = new ArrayList<>();
    int w = 200;
    int h = 200;
    for (int id = 1; id <= 10; id++)
    {
      // The extra 3 pixels give a small margin, so each 203x203 image fits inside its 210x210
      // button.
      BufferedImage p = new BufferedImage(w + 3, h + 3, BufferedImage.TYPE_3BYTE_BGR);
      Graphics2D g = (Graphics2D) p.getGraphics();
      // draw margin and bkg
      g.setColor(Color.white);
      g.fillRect(0, 0, w + 3, h + 3);
      // draw coordinates
      g.setColor(Color.black);
      //y
      g.drawLine(18,0, 18,h-18);
      //x
      g.drawLine(18,h-18,w,h-18);

      //translate over coordinates
      g.translate(20,0);

      //draw schedult
      g.setColor(Color.red);
      // This samples 180 points with heights up to h-20=180. After the translate, h-20-y turns a
      // height into a screen row, measured up from the x axis.
      int[] ys=stepTemperature_Determination( 180,h-20,id);
      for (int x=1;x<ys.length;x++){
        g.drawLine(x-1,h-20-ys[x-1],x,h-20-ys[x]);
      }

      //draw id
      g.setColor(Color.black);
      g.setFont(new Font("Tahoma", Font.BOLD, 15));
      g.drawString("No. "+id, w - 100, 50);

      //draw label of x axis
      g.setFont(new Font("Tahoma", Font.BOLD, 12));
      g.drawString("Time", w/2 -20, h);

      //draw label of y axis
      g.rotate(-Math.PI/2);
      // After the -90 degree rotation, the -h shift keeps the label inside the image, and the text
      // reads bottom to top along the y axis.
      g.translate(-h,-7);
      g.drawString("Temperature",w/2-50, 0);

      //save image
      ps.add(p);
    }
    return ps;
  }

   

  /**
   * Returns width values, from index 0 to width-1, running from height down toward 1, each
   * truncated to int. Any index outside 1..10 falls back to linear. Width should be at least 2,
   * because N is the divisor.
   */
  public int[] stepTemperature_Determination(int width,int height,int equestion_index)
  {   //N=total number of steps
   //i=index=0,1, .., N
   //T0=start temperature      should be set at very high number if want to use for contineouse search
   //Tn=final temperature      should be set at very low number, but systems should be far over the Tc
   //A,B= mathmatical calculation paramerters

   int N=width-1;
   int[] TemperatureGrads=new int[N+1];

   double T0=height, Tn=1, A=0, B=0;
   for (int i = 0; i <= N; i++) {
     //element (double) temperature of step i
     double Ti=0.0;

     switch (equestion_index) {
       case 1: //1. linear
         Ti = T0 - (i * (T0 - Tn) / (N));
         break;
       case 2: //2. 指数函数 Exponential Cooling exp[(ln Tn - ln T0 ) /(N-1) *i + ln T0]=T0*[Tn/T0]^(1/N * i)
         // At i=N this gives exactly Tn. For T0=180, the midpoint is 180*(1/180)^0.5, about 13.4.
         Ti = T0 * StrictMath.pow(Tn / T0, i * 1.0 / N);
         break;
       case 3: //3. logrithmic
         // A is chosen so that i=0 gives T0 and i=N gives A/(N+1)+B = Tn.
         A = (T0 - Tn) * (N + 1) / N;
         B = T0 - A;
         Ti = A / (i + 1) + B;
         break;
       case 4: //4. 幂函数 a*t^b
         A = 2;
         Ti = T0 - StrictMath.pow(i * 1.0 / N, A) * (T0 - Tn);
         break;
       case 5: //5. Logistic Cooling * 1/(1+exp(a(X-c)))
         // The drop is centred on N/2 with a steepness of 0.3 per step. At i=0 the exponential is
         // near exp(-27), so Ti is about T0.
         Ti = (T0 - Tn) * 1.0 / (1.0 + StrictMath.exp(0.3 * (i - N / 2.0))) + Tn;
         break;
       case 6: //6. Cosine Cooling 0.5 * (1+cos(pi*i/N))
         Ti = 0.5 * (T0 - Tn) * (1 + StrictMath.cos(i * Math.PI / N)) + Tn;
         break;
       case 7: //7. tanh
         // The argument runs from -5 to 5, so the curve starts just under T0 and ends just above
         // Tn.
         Ti = 0.5 * (T0 - Tn) * (1 - StrictMath.tanh(i * 10.0 / (N) - 5)) + Tn;
         break;
       case 8: //8. 双曲余弦函数
         // cosh(10) is about 11013, so the last value lies within 1 of Tn.
         Ti = (T0 - Tn) / StrictMath.cosh(i * 10.0 / (N)) + Tn;
         break;
       case 9: //9.指数函数2 T0*exp(-A*i)
         A = 1.0 / N * StrictMath.log(T0 * 1.0 / Tn);
         Ti = T0 * StrictMath.exp( -A * i);
         break;
       case 10: //10.指数函数3 T0*exp(-Ai^2)
         A = 1.0 / (N * N) * StrictMath.log(T0 * 1.0 / Tn);
         Ti = T0 * StrictMath.exp( -A * i * i);
         break;
       default: //1. linear
         Ti = T0 - (i * (T0 - Tn) / (N));
         break;
     }
     // The int cast truncates, so 1.9 becomes 1.
     TemperatureGrads[i] = (int) Ti;
   }

   return TemperatureGrads;
 }
}
