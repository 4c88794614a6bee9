/*
 * Runs one simulated-annealing search over a MappingScheme on its own thread. Unless it is
 * cancelled or initialization fails, it stores the best scheme found, with its temperature and
 * energy arrays, in the shared ClusterMappingCore maps under this thread's ID. run() fixes the
 * order: prepare or refresh the starting scheme, estimate a start temperature by a random walk,
 * and fill the whole cooling schedule. It then runs a swap pass and a perturbation pass with
 * Metropolis acceptance at each step, and ends with a pass that keeps only energy-lowering moves.
 * Only the four-argument constructor sets CORE and sizes the per-step arrays that run() relies on,
 * and each log line is printed as it is added, with the collected log written to the LOG directory
 * at the end.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class Thread_MonteCarloApproach extends Thread
{
    //Constructor
    public Thread_MonteCarloApproach(){}
    
    /**
     * Key used in the log, debug and final file names and in the result maps in CORE.
     */
    int ID = -1;
    /**
     * When true, run() writes the scheme to the debug directory at the start, after every step and
     * at the end.
     */
    public boolean debug = true;
    
    ZYProgressBar pb;
    
    ClusterMappingCore CORE;
    
    /**
     * Holds the lowest-energy scheme found so far; monteCarlo_attempt walks on a clone and copies
     * improvements back here.
     */
    MappingScheme MappingScheme = null;
    
    private double StartTemperature = 0.0;        //启动温度
    /**
     * Temperature of the current annealing step, read by the acceptance test in
     * monteCarlo_attempt.
     */
    private double CurrentTemperature = 0.0;      //当前温度
    
    public String log_dir = null;
    public String debug_dir = null;                //用于保存debug信息
    
    /**
     * Index 0 and index N+1 hold the start temperature, and indices 1..N hold the temperature of
     * each step, where N is CORE.SimulatedAnnealingStepNum.
     */
    private double[] TemperatureGrads = null;
    /**
     * Index 0 holds the energy after the initial optimization, indices 1..N the energy after each
     * step, and N+1 the energy after finalOptimization.
     */
    private int[] EnergyGrads = null;
    
    
    public Thread_MonteCarloApproach(MappingScheme startMS, int ID, ZYProgressBar pbf, ClusterMappingCore core)
    {
        // The search works on a clone of startMS, so startMS must not be null here.
        MappingScheme = startMS.clone();
        this.ID = ID;
        this.pb = pbf;
        if(this.pb!=null) this.pb.setTitle("Cluster Mapping");
        CORE = core;
        
        // N+2 slots: one before the first step, one per step and one for the final result;
        // stepTemperature_Determination reallocates if the length differs.
        TemperatureGrads = new double[ CORE.SimulatedAnnealingStepNum + 2 ];
        EnergyGrads = new int[ CORE.SimulatedAnnealingStepNum + 2 ];
        
        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
        log_dir = par.getFilePath() + File.separator + "LOG" + File.separator;
        File dir = new File( log_dir );
        if( !( dir.exists() && dir.isDirectory() ) )
            dir.mkdir();
        
        debug_dir = par.getFilePath() + File.separator + "SimulatedAnnealingDebug_" + ID + File.separator;
        // The debug field still holds its initial true value while the constructor runs, so this
        // directory is made on every construction; setting debug to false afterwards only stops
        // the file writes.
        if(this.debug)
        {
            dir = new File( debug_dir );
            if( !( dir.exists() && dir.isDirectory() ) )
                dir.mkdir();
        }
    }
    
    
    public void run()
    {
        CORE.getXYZ4D().getParameters();
        
        TextFile logfile = new TextFile();
        logfile.add("# Created at " + (new Date()) );
        logfile.add("" );
        logfile.add("Simulated Annealing (MonteCarlo Approach) Task : " + this.ID);
        
        System.out.println("\n\n\n======================================================================\n");
        System.out.println( logfile.get( logfile.size()-1 ) );
        
        logfile.add("Gc1=" + CORE.Gc1 + " Gc2=" + CORE.Gc2 + " Gc3=" + CORE.Gc3 + " Gc4=" + CORE.Gc4 + " Gm1=" + CORE.Gm1 + " Gm2=" + CORE.Gm2 + " Go=" + CORE.Go );
        System.out.println( logfile.get( logfile.size()-1 ) );
        logfile.add("Cooling Schedule NO. = " + CORE.CoolingScheduleNo + "  Cooling Step = " + CORE.SimulatedAnnealingStepNum + "  Perturbation = " + CORE.PerturbationNum );
        System.out.println( logfile.get( logfile.size()-1 ) );
        logfile.add("" );
        System.out.println("" );
        
        
        
        if(this.pb!=null) this.pb.setText("Simulated Annealing Initialization processing...");
        //设置ProgressBar
        if(this.pb!=null)
        {
            // The bar reads 0 at the start, 1 after the initial optimization, 2 after the schedule
            // and step+1 after each step, so the last step reaches exactly N+1.
            this.pb.setMAX( CORE.SimulatedAnnealingStepNum + 1 );
            this.pb.setProgress( 0 );
        }
        
        
        //产生初始的MappingSheme（可选随机或接受上一次退火的结果MappingScheme）
        if(this.MappingScheme==null)
        {
            //新建一个MappingScheme（随机产生）
            this.MappingScheme = new MappingScheme( this.CORE );
            // A non-zero result from initialization ends the run with nothing stored in CORE.
            if( this.MappingScheme.initialization() !=0 ) return;
        }
        else
        {
            //接着上一次退火的MappingScheme的结果，先更新一下能量，CluPool和SeqPool。
            this.MappingScheme.calc_total_energy();
            this.MappingScheme.createCluPool();
            this.MappingScheme.createSeqPool();
            System.out.println("CluPool.size=" + this.MappingScheme.getCluPool().size() );
        }
        //初步的优化
        this.MappingScheme.optimization(true);
        // EnergyGrads[0] records the energy after this optimization, not the raw starting energy.
        this.EnergyGrads[0] = this.MappingScheme.getEnergy();
        logfile.add("Initial Energy = " + this.MappingScheme.getEnergy() );
        System.out.println( logfile.get( logfile.size()-1 ) );
        
        //读取预先调整的一个正确的MappingScheme（若存在），便于核对分析各给分情况。
        testCorrectMappingScheme( CORE );

        if(this.debug)
        {
            this.MappingScheme.writeToFile( debug_dir + "InItialMappingScheme.txt" );
            System.out.println("MappingScheme.writeToFile: InItialMappingScheme.txt");
        }
        
        if(this.pb!=null)
        {
            // Cancelling through the bar returns at once; results are only stored near the end of
            // run(), so a cancelled thread leaves no entry in CORE.
            if( !this.pb.isContinueprogress() ) return;
            this.pb.setProgress( 1 );
        }

        
        
        
        //初始温度计算，这里是通过随机游走及接受标准，使接受的Perturbation的次数占所有Perturbation次数的80%来计算得到。
        int stepnum = this.MappingScheme.getSeqPool().size();
        long starttime = System.currentTimeMillis();
        
        this.startTemperature_Determination( stepnum );
        
        long endtime = System.currentTimeMillis();
        long usedtime = endtime - starttime;
        // The walk runs 2*stepnum perturbations (a warm-up loop and a sampling loop), hence the
        // division by stepnum*2; for example, 2000 ms with 500 sequences gives 2.0/1000 = 0.002
        // seconds per move.
        double steptime = ( usedtime * 0.001 ) / ( stepnum * 2.0 );//秒
        
        // StartTemperature is NaN when no sampled move raised the energy, and every temperature in
        // the schedule built from it below is then NaN too.
        logfile.add("Start Temperature = " + this.StartTemperature );
        System.out.println( logfile.get( logfile.size()-1 ) );
        logfile.add("Each Perturbation step takes " + steptime + " seconds on this computer.");
        System.out.println( logfile.get( logfile.size()-1 ) );
        logfile.add("" );
        System.out.println("" );
        
        
        //单步温度计算。这里属于一次性计算，模拟退火过程中的温度数组是一次性确定的，包括启动温度和每步的降温函数。
        //理论上，给定目标温度，增加退火步数会提高结果的准确性，减少素数会增加计算速度。
        this.stepTemperature_Determination( CORE.CoolingScheduleNo );
        
        
        if(this.pb!=null)
        {
            if( !this.pb.isContinueprogress() ) return;
            this.pb.setProgress( 2 );
        }
        
        if(this.pb!=null) this.pb.setText("Simulated Annealing (MonteCarlo Approach) processing...");
        
        for( int step=1; step<= CORE.SimulatedAnnealingStepNum; step++ )
        {
            // step runs from 1 to N, so slots 0 and N+1 of the schedule are never used as an
            // annealing temperature.
            this.CurrentTemperature = TemperatureGrads[ step ];
            
            long step_starttime = System.currentTimeMillis();
            
            //monteCarlo_attempt - register: 3 = mode_swap, 1 = mode_perturbation.
            if( this.monteCarlo_attempt(3) !=0 ) return;
            // Each step does a swap pass before a perturbation pass at the same temperature; a
            // non-zero return only comes from an unknown mode.
            if( this.monteCarlo_attempt(1) !=0 ) return;
            
            // MappingScheme now holds the best clone found so far, so its energy is recomputed
            // before being recorded for this step.
            this.MappingScheme.calc_total_energy();
            this.EnergyGrads[ step ] = this.MappingScheme.getEnergy();
            
            long step_endtime = System.currentTimeMillis();
            
            logfile.add( String.format( "Step: %-5d   T = %-12.3f   E = %-10d   TakeTime = %-6.2f Sec",
                    step, this.CurrentTemperature, this.MappingScheme.getEnergy(), (step_endtime - step_starttime)*0.001 ) );
            System.out.println( logfile.get( logfile.size()-1 ) );
            if(this.debug)
            {
                this.MappingScheme.writeToFile( debug_dir + "MappingScheme_" + step + ".txt" );
            }
            
            if(this.pb!=null)
            {
                if( !this.pb.isContinueprogress() ) return;
                this.pb.setProgress( step + 1 );
            }
        }

        //在步数相对较少，每步Perturbation的次数相对较多，各温度下的每步Perturbation是接受准则的，带有随机性，则未必形成良性收敛。
        //此时现得到的最好的MappingScheme的Energy与实际最优的energy有一部分的差距。
        //这里采用只接受能量降低的Perturbation的办法，加强收敛，算是soft quenching。
        if(this.pb!=null) this.pb.setText("Simulated Annealing Final Optimization processing...");
        logfile.add("" );
        System.out.println("" );
        logfile.add("Final Optimization Processing: (step = * X 10000)" );
        System.out.println( logfile.get( logfile.size()-1 ) );
        // Works directly on this.MappingScheme and also writes the Final_<ID> file whether or not
        // debug is set.
        this.finalOptimization();
        // The extra last slot takes the energy after the descent-only pass.
        this.EnergyGrads[ this.EnergyGrads.length-1 ] = this.MappingScheme.getEnergy();
        
        // Results go into CORE's shared maps keyed by ID, so threads with different IDs each leave
        // their own entry.
        this.CORE.resultMappingSchemes.put( ID, this.MappingScheme );
        this.CORE.resultTemperatureGrads.put( ID, this.TemperatureGrads );
        this.CORE.resultEnergyGrads.put( ID, this.EnergyGrads );
        
        // CurrentTemperature still holds the last step's temperature, since the final pass uses no
        // temperature.
        logfile.add("Final  T = " + this.CurrentTemperature + "   E = " + this.MappingScheme.getEnergy() );
        System.out.println( logfile.get( logfile.size()-1 ) );
        if(this.debug)
        {
            this.MappingScheme.writeToFile( debug_dir + "MappingSchemes_Final.txt" );
        }
        
        //写log信息
        try
        {
            logfile.write( this.log_dir + "SimulatedAnnealing_" + ID + ".log" );
        }
        catch ( IOException exception )
        {
            ZYErrorHandle.raise( exception );
        }
        
        if(this.pb!=null)
        {
            this.pb.setText("Simulated Annealing Complete.");
            this.pb.setProgress( this.pb.getMAX() );
        }
    }
    //end of run(){}
    
    
    
    /**
     *自动确定初始温度StartTemperature
     * 
     * 方法：随机游走，接受所有perturbation，记录能量增加的总量与次数，得到接受准则为0.8时的温度。
     */
    public void startTemperature_Determination( int stepnum )
    {
        // The walk moves this copy, so the real scheme is untouched and the only output is the
        // temperature.
        MappingScheme ms = this.MappingScheme.clone();//复制一份新的MappingScheme供临时使用。
        
        //有关chance的参数设定比较重要，这里选择经验生疏的0.8
        double chance = 0.8;
        // Summed as a long so a large total of int energy changes does not overflow; divided by
        // increasetimes it gives the mean uphill change.
        long increase = 0;
        int increasetimes = 0;
        
        //先模拟随机移动，把各个情况下的情况移动到平衡状态。
        for( int i=0; i<stepnum; i++ )
        {
            // The warm-up loop accepts every move regardless of its energy change, drifting the
            // copy away from its optimized start before sampling begins.
            ms.tryPerturbation( true );
            ms.acceptPerturbation();
        }
        
        //再模拟随机移动，记录能量增加的数目。
        int de = 0;
        // The sampling loop also accepts every move but records only positive changes, so the mean
        // uphill move is accepted with probability chance at the resulting temperature.
        for( int i=0; i<stepnum; i++ )
        {
            de = ms.tryPerturbation( true );
            ms.acceptPerturbation();
            if( de > 0 )
            {
                increase = increase + de;
                increasetimes = increasetimes + 1;
            }
        }
        // Mean uphill energy divided by -ln(chance). Example: a mean increase of 50 with chance
        // 0.8 gives 50/0.2231 ≈ 224. If no move raised the energy (or stepnum is 0), the result is
        // 0/0 = NaN.
        this.StartTemperature = ( increase * 1.0 / increasetimes ) / ( - StrictMath.log( chance ) );
    }
    //end of startTemperature_Determination(){}
    
    
    /**
     *配置模拟退火过程中每步的降温函数App，公共变量 TemperatureGrads[] 。
     */
    public void stepTemperature_Determination( int equestion_index )
    {
        // N is the number of annealing steps; slots 1..N are filled below.
        int N = CORE.SimulatedAnnealingStepNum;//T[n]-->T[n+1]-->...-->T[N]
        
        if( this.TemperatureGrads == null ) this.TemperatureGrads = new double[ N + 2 ];
        if( this.TemperatureGrads.length != N + 2 ) this.TemperatureGrads = new double[ N + 2 ];
        
        //0点和N+1点都记录初始温度
        this.TemperatureGrads[0] = this.StartTemperature;
        // Slot N+1 keeps T0; run() never overwrites it in this array.
        this.TemperatureGrads[ this.TemperatureGrads.length - 1 ] = this.StartTemperature;
        
        double T0 = this.StartTemperature;
        // Fixed target temperature. Cases 1, 2, 3, 4, 6, 9 and 10 reach exactly Tn at i=N.
        double Tn = 0.1;
        
        double A = 0.0;
        double B = 0.0;
        for( int step_number=1; step_number<=N; step_number++ )
        {
            int i = step_number;
            double Ti = 0.0;
            
            switch(equestion_index)
            {
                //函数1：函数逼近
                //T[i]=T0-i*(T0-Tn)/N
                case 1:
                    // Linear: with T0=100.1, Tn=0.1 and N=10, each step drops by 10 and T[10]=0.1.
                    Ti = T0 - i*(T0-Tn)/N;
                    break;
                
                //函数2：Logarithmic Decrement
                //T[i]=T0*(Tn/T0)^(i/N)
                case 2:
                    // Geometric: each step multiplies by (Tn/T0)^(1/N); with T0=100, Tn=0.1 and
                    // N=3 the factor is 0.1, giving 10, 1, 0.1.
                    Ti = T0 * StrictMath.pow((Tn/T0), i*1.0/N);
                    break;
                    
                //函数3：Special Decrement
                //T0-T[ ]为IxY曲线，更可以循环直到T0-->Tn多数情况下都可以得到更好的收敛
                //A=(T0-Tn)(N+1)/N;B=T0-A
                //T[i]=A/(i+1)+B
                case 3:
                    // A and B are chosen so that i=0 gives T0 and i=N gives Tn; with T0=10.1,
                    // Tn=0.1 and N=9, A≈11.11, B≈-1.01 and T[9]=1.111-1.011=0.1, falling fastest
                    // in the early steps.
                    A = ( T0 - Tn ) * ( N + 1 ) / N;
                    B = T0 - A;
                    Ti = A/(i+1) + B;
                    break;
                    
                //函数4：凸函数
                //A=2
                //T[i]=T0-(i/N)^A*(T0-Tn)
                case 4:
                    A = 2;
                    // Quadratic: the temperature stays near T0 early; at i=N/2 only a quarter of
                    // the range has been lost.
                    Ti = T0 - StrictMath.pow(i*1.0/N, A) * (T0-Tn);
                    break;
                
                //函数5：Logistic曲线(S)，所以有时也称为S型曲线
                //T[i]=(T0-Tn)*(1/(1+B*exp(A*i)))+Tn    or
                //T[i]=(T0-Tn)*(1/(1+exp(A*(i-N/2)))) +Tn 
                //这里设置：A=0.3 B=N/2
                case 5:
                    // The slope 0.3 is fixed regardless of N and the curve is centred at N/2,
                    // where Ti=(T0+Tn)/2; the ends are not exact, e.g. with N=20, i=N gives
                    // exp(3)≈20.1, so T[N]≈Tn+0.047*(T0-Tn).
                    Ti = ( T0 - Tn ) * ( 1.0 / ( 1 + StrictMath.exp( 0.3*( i - N/2.0 ) ) ) ) + Tn;
                    break;
                
                //函数6：半余弦函数
                //T[i]=(T0-Tn)*0.5*(1+COS(i*pi/N))+Tn
                case 6:
                    // i=N/2 gives the midpoint and i=N gives cos(pi)=-1, so T[N]=Tn exactly.
                    Ti = ( T0 - Tn ) * 0.5 * ( 1 + StrictMath.cos( i*StrictMath.PI/N  ) ) + Tn;
                    break;
                    
                //函数7：高阶退火函数
                //A=5;B=10;
                //X[i]=i*B/N-A   //X[0]=-A,X[N]=B-A
                //T[i]=0.5*(T0-Tn)*(1-tanh(X[i]))+Tn
                case 7:
                    // The tanh argument runs up to 5 at i=N, and tanh(5)≈0.99991, so T[N] ends
                    // slightly above Tn; the midpoint falls at i=N/2.
                    Ti = 0.5 * ( T0 - Tn ) * ( 1 - StrictMath.tanh( i*10.0/N-5.0  ) ) + Tn;
                    break;
                
                //函数8：高阶退火函数
                //A=10;
                //X[i]=i*A/N   //X[0]=0,X[N]=10
                //T[i]=(T0-Tn)*1/cosh(X[i])+Tn
                case 8:
                    // cosh is flat near 0, so cooling starts slowly; cosh(10)≈11013 leaves
                    // T[N]≈Tn+(T0-Tn)/11013.
                    Ti = ( T0 - Tn ) / StrictMath.cosh( i*10.0/N  ) + Tn;
                    break;
                    
                //函数9：指数衰减
                //A=(1/N)*ln(T0/Tn)
                //T[i]=T0*exp(-A*i)
                case 9:
                    // Needs T0 and Tn of the same sign for the logarithm; the rate A makes T[N]
                    // equal Tn.
                    A = ( 1.0 / N ) * StrictMath.log( T0 * 1.0 / Tn );
                    // With T0=500, T[N] = 500*e^-ln(5000) = Tn.
                    Ti = T0 * StrictMath.exp( -A*i );
                    break;
                
                //函数10：高阶指数衰减
                //A=(1/(N*N))*ln(T0/Tn)
                //T[i]=T0*exp(-A*i*i)
                case 10:
                    A = ( 1.0 / ( N*N ) ) * StrictMath.log( T0 * 1.0 / Tn );
                    // Dividing by N*N makes the decay depend on (i/N)^2, so the temperature stays
                    // near T0 early and reaches Tn exactly at i=N.
                    Ti = T0 * StrictMath.exp( -A*i*i );
                    break;
                
                //函数1：函数逼近
                //T[i]=T0-i*(T0-Tn)/N
                default:
                    // Any other index falls back to the linear schedule of case 1.
                    Ti = T0 - i*(T0-Tn)/N;
                    break;
            }
            
            this.TemperatureGrads[ step_number ] = Ti;
        }
    }
    //end of stepTemperature_Determination(){}
    
    
    /**
     *Mode: 1 = mode_perturbation; 3 = mode_swap; any other mode is rejected.
     * @param mode the attempt mode
     * @return 0 on success, 1 for an unknown mode
     */
    public int monteCarlo_attempt( int mode )
    {
        // The walker ms is discarded on return, so each pass starts again from the best scheme
        // found, not from where the previous walk ended.
        MappingScheme ms = this.MappingScheme.clone();
        
        if( mode == 3 )
        {
            int de = 0;
            // Integer division: PerturbationNum=1000 gives 333 swap attempts per pass.
            for( int i=0; i<CORE.PerturbationNum/3; i++ )
            {
                de = ms.trySwap();
                
                if( de < 0 )
                {
                    ms.acceptMapping();
                    // The best scheme is only checked after a downhill move, and it is cloned so
                    // that later walker moves cannot change it.
                    if( ms.getEnergy() < this.MappingScheme.getEnergy() ) this.MappingScheme = ms.clone();
                }
                else
                {
                    // Metropolis test: de=100 at T=224 is accepted with probability
                    // exp(-0.446)≈0.64; de=0 is always accepted because random() is below 1; a NaN
                    // temperature rejects every uphill move.
                    if( StrictMath.random() < StrictMath.exp( -( de*1.0 / this.CurrentTemperature )  ) )
                        ms.acceptMapping();
                }
            }
        }
        else if( mode == 1 )
        {
            int de = 0;
            for( int i=0; i<CORE.PerturbationNum; i++ )
            {
                // Called with true, as in the start-temperature walk; finalOptimization calls it
                // with false.
                de = ms.tryPerturbation( true );

                if( de < 0 )
                {
                    ms.acceptPerturbation();
                    if( ms.getEnergy() < this.MappingScheme.getEnergy() ) this.MappingScheme = ms.clone();
                }
                else
                {
                    if( StrictMath.random() < StrictMath.exp( -( de*1.0 / this.CurrentTemperature )  ) )
                        ms.acceptPerturbation();
                }
            }
        }
        else
        {
            // An unknown mode makes run() return before any results are stored.
            return 1;
        }
        
        return 0;
    }
    //END OF public int monteCarlo_attempt( int mode ){
    
    
    public void finalOptimization()
    {
        // No clone is made, so accepted moves change the thread's scheme directly.
        MappingScheme ms = this.MappingScheme;
        
        ms.optimization( false );
        
        // Three times the per-step perturbation count, and only moves that lower the energy are
        // accepted.
        int OptimizationNum = 3 * CORE.PerturbationNum;
        int de = 0;
        for( int i=0; i<OptimizationNum; i++ )
        {
            de = ms.tryPerturbation( false );

            if( de < 0 )
            {
                ms.acceptPerturbation();
            }
        }
        
        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
        // Written on every completed run, independent of the debug flag.
        this.MappingScheme.writeToFile( par.getFilePath() + File.separator + "Final_" + this.ID + ".txt" );
    }
    //END OF public void finalOptimization(){
    
    
    public static void testCorrectMappingScheme( ClusterMappingCore CORE )
    {
        // preparation() is called before the knots are looked up and assigned below.
        MappingScheme ms = new MappingScheme( CORE );
        ms.preparation();
        
        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
        String filename = par.getFilePath() + File.separator + "MappingScheme_correct.txt";
        File f = new File( filename );
        // Without the reference file the method returns and writes nothing.
        if( !( f.exists() && f.isFile() ) )
        {
            return;
        }
        String outfilename = par.getFilePath() + File.separator + "MappingScheme_energy.txt";
        String debugfilename = par.getFilePath() + File.separator + "MappingScheme_debug.txt";
        
        
        try
        {
            TextFile infile = new TextFile( filename );
            String line = new String();
            for( int i=0; i<infile.size(); i++ )
            {
                line = (String)infile.get( i );
                // matches() tests the whole line, so this skips lines whose first non-blank
                // character is # and lines made only of blanks.
                if( !line.matches( "^[ \t\f]*(#+).*" ) && !line.matches( "^[ \t\f]*" ) )
                {
                    line = line.trim();
                    String[] elements = line.split( "[ \t\f\r\n]+" );
                    // Tokens alternate label and value; positions 1, 3, 5 and 7 are read as the
                    // sequence index, cluster ID and two spin IDs.
                    if(elements[0].equals("seq="))
                    {
                        int seq = Integer.parseInt( elements[1] );
                        int clu = Integer.parseInt( elements[3] );
                        int ss1 = Integer.parseInt( elements[5] );
                        int ss2 = Integer.parseInt( elements[7] );
                        // Every knot with that sequence index receives the values; if none
                        // matches, the line has no effect.
                        for( int j=0; j<ms.getKnots().size(); j++ )
                        {
                            XYZ4DMappingKnot knot = ms.getKnots().get( j );
                            if( knot.getSeqIndex() == seq )
                            {
                                knot.setClusterID( clu );
                                knot.setSpinID_1( ss1 );
                                knot.setSpinID_2( ss2 );
                            }
                        }
                    }
                }
            }
        }
        catch (IOException exception)
        {
            // A read failure ends the method without writing the energy file.
            ZYErrorHandle.raise( exception );
            return;
        }

        // Pools and energy are rebuilt from the assigned knots before the scored scheme is
        // written.
        ms.createCluPool();
        ms.createSeqPool();
        ms.calc_total_energy();
        ms.writeToFile( outfilename );
    }
    //end of testCorrectMappingScheme(){}
    
    
    public void monteCarlo_timer()
    {
        CORE.getXYZ4D().getParameters();
        
        System.out.println("\n\n\n======================================================================\n");

        // Same refresh as run() uses for a reused scheme, before timing starts.
        this.MappingScheme.calc_total_energy();
        this.MappingScheme.createCluPool();
        this.MappingScheme.createSeqPool();
        System.out.println("CluPool.size=" + this.MappingScheme.getCluPool().size() );
        this.EnergyGrads[0] = this.MappingScheme.getEnergy();

        long starttime = System.currentTimeMillis();
        // A length of 100 means 200 perturbations, so usedtime/200.0 is milliseconds per move.
        this.startTemperature_Determination( 100 );
        long endtime = System.currentTimeMillis();
        long usedtime = endtime - starttime;
        double steptime = ( usedtime ) / ( 200.0 );//毫秒
        
        System.out.println("Each Perturbation step takes " + steptime + " seconds on this computer.");
        System.out.println("" );
        
        this.stepTemperature_Determination( CORE.CoolingScheduleNo );
        // Every timed swap and perturbation is accepted regardless of its energy change, and the
        // scheme is replaced by a clone each time, so calling this changes the thread's scheme.
        MappingScheme ms = this.MappingScheme.clone();
        long beginspot, endspot;
        
        for( int i=0; i<10; i++ )
        {
            System.out.println("\nSwap: " + i);
            beginspot = System.currentTimeMillis();
            ms.trySwap();
            endspot = System.currentTimeMillis();
            System.out.println("ms.trySwap: " + (endspot-beginspot) );

            beginspot = System.currentTimeMillis();
            ms.acceptMapping();
            endspot = System.currentTimeMillis();
            System.out.println("ms.acceptSwap: " + (endspot-beginspot) );

            beginspot = System.currentTimeMillis();
            this.MappingScheme = ms.clone();
            endspot = System.currentTimeMillis();
            System.out.println("ms.clone: " + (endspot-beginspot) );
            System.out.println( i + " swap: " + ms.num1 + "  " + ms.num2 );
        }
        
        for( int i=0; i<10; i++ )
        {
            System.out.println("\nPerturbation: " + i );
            beginspot = System.currentTimeMillis();
            ms.tryPerturbation( false );
            endspot = System.currentTimeMillis();
            System.out.println("ms.tryPerturbation: " + (endspot-beginspot) );
            beginspot = System.currentTimeMillis();
            ms.acceptPerturbation();
            endspot = System.currentTimeMillis();
            System.out.println("ms.acceptPerturbation: " + (endspot-beginspot) );
            beginspot = System.currentTimeMillis();
            this.MappingScheme = ms.clone();
            endspot = System.currentTimeMillis();
            System.out.println("ms.clone: " + (endspot-beginspot) );
            System.out.println( "perturbation: " + ms.num1 + "  " + ms.num2 );
        }
    }
    //end of monteCarlo_timer(){}
}
