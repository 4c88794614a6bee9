/*
 * Drives a ZYProgressBar from a worker thread through 100 steps, about 100 ms apart. Before each
 * step it polls the bar and stops if continuing is no longer allowed. It swaps in a long note at
 * step 10 and long text at step 20 to exercise wrapping, then marks the bar finished.
 */
package com.ralvolin.utli;

// Thread for ProgressBar Test.
class ThreadTest extends Thread {
      ZYProgressBar pb=null;
      
      /**
       * The bar is used at once here, so pbf must be non-null even though run checks for null.
       */
      public ThreadTest(ZYProgressBar pbf) {
        super();
        pb=pbf;
        pb.setTitle("Thread Test");
      }

      public void run() {
        if(pb!=null) {
          // A maximum of 100 makes each loop index equal to the percent done.
          pb.setMAX(100);
          pb.setProgress(0);
          pb.setText("Processing ...");
        }
        for(int i=1;i<=100;i++) {
          if(pb!=null) {
            // Returns without calling finish, so a cancelled run leaves the bar unfinished.
            if(!pb.isContinueprogress())
              return;
            pb.setProgress(i);
            if(i==10)
              pb.setNote("EMAS is an intelligent incident management system that monitors and manages traffic along expressways, including the CTE tunnels. It deters congestion and implements appropriate action plans. EMAS provides motorists with updated traffic information on incidents so as to mitigate its effects. By providing real-time traffic alerts, EMAS allows early detection and quick clearance of accidents and breakdown vehicles. The overall result is a safer and more pleasant journey for motorists.");
            if(i==20)
              pb.setText("This is a very long text that has several line.\n A JTextArea is a multi-line area that displays plain text. It is intended to be a lightweight component that provides source compatibility with the java.awt.TextArea class where it can reasonably do so. \nThis component has capabilities not found in the java.awt.TextArea class. The superclass should be consulted for additional capabilities. Alternative multi-line text classes with more capabilities are JTextPane and JEditorPane. ");
          }
          try {
             // The wait totals about 10 seconds; an interruption is only printed and the loop goes
             // on.
             sleep(100); //methode of Thread
             }
             catch(Exception e) {
                e.printStackTrace();
             }
        }
        if(pb!=null) {
          pb.setText("Process complete.");
          // Runs only after all 100 steps complete.
          pb.finish();
       }
      }
    }
