/*
 * Opens a cooling-schedule dialog from main and holds simulated-annealing helpers.
 * stepTemperature_Determination turns a formula number into a falling temperature curve,
 * drawCoolingSchedults plots that curve for formulas 1 to 10 into bitmap files, and calc_energy
 * scores a mapping scheme from its knots' seven scores. The helpers share no state and can be
 * called in any order.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class test {

    public static void main(String[] args) {
        CoolingSchedultsDialog csd = new CoolingSchedultsDialog(null);
        csd.setVisible(true);
    }

    /**
     * 画出从1 - 10的模拟退火过程的日程表
     */
    public static void drawCoolingSchedults() {
        int w = 200;
        int h = 200;
        int id = 1;
        for (; id <= 10; id++) { // 画出10个模型的日程表
            BufferedImage image = new BufferedImage(w+3, h+3, BufferedImage.TYPE_3BYTE_BGR); // 开始绘制日程表
            Graphics2D g = (Graphics2D) image.getGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, w+3, h+3);
            g.setColor(Color.black);
            g.setFont(new Font("Tahoma",Font.BOLD,11));
            // The axes sit at x=18 and y=h-18; the curve is drawn after a 20 px shift right, with
            // y flipped as h-20-T so higher temperatures plot higher.
            g.drawLine(18, 0, 18, h-18);
            g.drawLine(18, h-18, w, h-18);
            g.translate(20, 0);
            g.setColor(Color.red);
            // Width 180 and start temperature h-20 = 180 give 180 steps that fit the plot area;
            // formula 1, for example, yields 180, 179, ..., 1.
            int[] ys = stepTemperature_Determination(180, h-20, id);
            for (int x = 1; x < ys.length; x++) {
                g.drawLine(x - 1, h-20-ys[x - 1], x, h-20-ys[x]);
            }
            g.setColor(Color.black);
            g.setFont(new Font("Tahoma",Font.BOLD,15));
            g.drawString("No. "+id, w-100, 50);
            g.setFont(new Font("Tahoma",Font.BOLD,12));
            g.drawString("Time", w/2-20, h);
            g.rotate(-Math.PI/2);
            // After the -90 degree rotation this translate moves the origin so the next string
            // runs upward beside the y axis.
            g.translate(-h, -7);
            g.drawString("Temperature", w/2-50, 0);
            File f = new File("d:\\CoolingSchedult" + id + ".bmp");
            try {
                ImageIO.write(image, "bmp", f);
            }
            catch (Exception exp) {
                // A failed write is reported and the loop goes on with the next image.
                exp.printStackTrace();
            }
        }
    }


    /**
     * 按所选的降温公式计算各步的温度
     *
     * @param width 步数
     * @param height 初始温度
     * @param equestion_index 降温公式编号(1 - 10)，其他值按1处理
     * @return 每一步的温度
     */
    public static int[] stepTemperature_Determination(int width, int height, int equestion_index) {
        // N is the last step index, so the result has width entries, with index 0 at T0; width
        // must be at least 2 because N is a divisor.
        int N = width-1;
        int[] TemperatureGrads = new int[N + 1];
        double T0 = height;
        double Tn = 1.0;
        double A = 0.0;
        double B = 0;
        for (int i = 0; i <= N; i++) {
            double Ti = 0.0;
            switch (equestion_index) {
                case 1:
                    Ti = T0 - (i * (T0 - Tn) / (N));
                    break;
                case 2:
                    Ti = T0 * StrictMath.pow(Tn / T0, i * 1.0 / N);
                    break;
                case 3:
                    // A and B make the hyperbola meet both ends: i=0 gives A+B = T0 and i=N gives
                    // A/(N+1)+B = Tn.
                    A = (T0 - Tn)*(N+1)/N;
                    B = T0 - A;
                    Ti = A / (i + 1) + B;
                    break;
                case 4:
                    A = 2.0;
                    Ti = T0 - StrictMath.pow( ((i * 1.0) / N), A)*(T0 - Tn);
                    break;
                case 5:
                    Ti = ((T0 - Tn)*1.0) / (1+StrictMath.exp(0.3*(i-(N/2.0)))) + Tn;
                    break;
                case 6:
                    Ti = 0.5 * (T0 - Tn) * (1 + StrictMath.cos(i * Math.PI / N)) + Tn;
                    break;
                case 7:
                    Ti = 0.5 * (T0 - Tn) * (1 - StrictMath.tanh(10.0*(i)/N-5.0)) + Tn;
                    break;
                case 8:
                    Ti = (T0 - Tn)/StrictMath.cosh(10.0*(i)/N) + Tn;
                    break;
                case 9:
                    // A = ln(T0/Tn)/N makes step N land on Tn; case 10 does the same with i
                    // squared over N squared.
                    A = 1.0/N*StrictMath.log((T0*1.0)/Tn);
                    Ti = T0*StrictMath.exp(-A * (i));
                    break;
                case 10:
                    A = 1.0/(N*N)*StrictMath.log((T0*1.0)/Tn);
                    Ti = T0*StrictMath.exp(-A * i * i);
                    break;
                default:
                    Ti = T0 - (i * (T0 - Tn) / (N));
            }
            // The cast truncates toward zero, so 179.9999 is stored as 179.
            TemperatureGrads[i] = (int) Ti;
        }
        return TemperatureGrads;
    }




    /**
     * G must hold at least seven weights, one per score in the order of S; each knot adds
     * G[j]*(100 - score), so a score of 100 adds nothing and a score of 90 with weight 2 adds 20.
     */
    public static int calc_energy(MappingScheme ms, int[] G){
        int totalenergy = 0;
        for(int i=0;i<ms.getKnots().size();i++){
            XYZ4DMappingKnot knot=ms.getKnots().get(i);
            int[] S={
                knot.getSc1(),
                knot.getSc2(),
                knot.getSc3(),
                knot.getSc4(),
                knot.getSm1(),
                knot.getSm2(),
                knot.getSo(),
            };
            int energy=0;
            for(int j=0;j<7;j++){
                energy += G[j] * (100-S[j]);
            }
            totalenergy += energy;
        }
        return totalenergy;
    }

}
