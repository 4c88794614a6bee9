/*
 * A stand-alone progress window: worker threads report a step count, text and a note, and the
 * Abort button raises a flag they poll through isContinueprogress. Each setter called off the
 * event thread is re-queued onto it through later, so all widget changes happen there. setProgress
 * turns the step count into a percentage of MAX and mirrors it in the title. waitFor lets a caller
 * block until the task thread ends, and Close disposes the window.
 */
package com.ralvolin.utli;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class ZYProgressBar extends JFrame
{
	private int MAX = 100;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JButton cancelB = new JButton();
	JProgressBar progressBar = new JProgressBar();
	/**
	 * Volatile because the Abort handler writes it on the event thread while worker threads read
	 * it through isContinueprogress.
	 */
	private volatile boolean continueprogress = true;
	JButton closeB = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JTextArea Text = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JTextArea Note = new JTextArea();
	TitledBorder titledBorder1 = new TitledBorder(" Note : ");

	public ZYProgressBar()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// The bar always runs from 0 to 100 as a percentage; the caller's own scale is kept in
		// MAX.
		progressBar.setMaximum(100);
		progressBar.setStringPainted(true);
	}

	private void jbInit() throws Exception
	{
		titledBorder1.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 11));
		titledBorder1.setTitleColor(new Color(255, 110, 0));
		getContentPane().setLayout(borderLayout2);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Progressing");
		jPanel2.setLayout(borderLayout5);
		jPanel1.setPreferredSize(new Dimension(50, 40));
		cancelB.addActionListener(new ZYProgressBar_cancelB_actionAdapter(this));
		progressBar.setPreferredSize(new Dimension(380, 25));
		closeB.setText("Close");
		closeB.addActionListener(new ZYProgressBar_closeB_actionAdapter(this));
		cancelB.setText("Abort");
		jPanel1.setLayout(borderLayout1);
		jPanel4.setLayout(borderLayout3);
		Text.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		Text.setRequestFocusEnabled(false);
		Text.setEditable(false);
		Text.setLineWrap(true);
		Text.setBackground(jPanel1.getBackground());
		borderLayout1.setHgap(20);
		borderLayout1.setVgap(20);
		jPanel5.setLayout(borderLayout4);
		borderLayout4.setHgap(15);
		borderLayout4.setVgap(15);
		Note.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		Note.setForeground(new Color(255, 110, 0));
		borderLayout5.setHgap(15);
		Note.setRequestFocusEnabled(false);
		Note.setEditable(false);
		Note.setLineWrap(true);
		Note.setBackground(jPanel1.getBackground());
		jPanel3.add(cancelB);
		jPanel3.add(closeB);
		jPanel4.add(jPanel2, BorderLayout.CENTER);
		jPanel4.add(jPanel3, BorderLayout.SOUTH);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		getContentPane().add(jPanel4, BorderLayout.SOUTH);
		jPanel1.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(Text, BorderLayout.CENTER);
		jPanel5.add(jLabel1, BorderLayout.WEST);
		jPanel5.add(jLabel2, BorderLayout.EAST);
		jPanel5.add(jLabel3, BorderLayout.SOUTH);
		jPanel2.add(progressBar, BorderLayout.CENTER);
		jPanel2.add(jLabel5, BorderLayout.WEST);
		jPanel2.add(jLabel6, BorderLayout.EAST);
		jPanel2.add(Note, BorderLayout.SOUTH);
		// Runs after all children are added, since initialize sizes the frame from its preferred
		// size.
		initialize();
	}

	public void initialize()
	{
		// Centres the frame using its preferred size clamped to the screen; a 400x200 frame on a
		// 1920x1080 screen gets its corner at (760, 440).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getPreferredSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		setLocation(((screenSize.width - frameSize.width) / 2),
				((screenSize.height - frameSize.height) / 2));
		setSize(frameSize);
	}

	public void update()
	{
		// The height grows with the wrapped text and note, and 120 pixels covers the rest of the
		// layout. The current width is kept, so pack changes only the height.
		int height = (int) (Text.getPreferredSize().getHeight() + Note.getPreferredSize().getHeight() + 120);
		this.setPreferredSize(new Dimension((int) this.getSize().getWidth(), height));
		pack();
	}

	public static void main(String args[])
	{
		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);

		ThreadTest t = new ThreadTest(pb);
		t.start();
	}

	public void setContinueprogress(boolean continueprogress)
	{
		this.continueprogress = continueprogress;
	}

	/**
	 * Called off the event thread, a setter is queued there and true is returned, so worker
	 * threads never touch the window themselves. A window shown when the setter was called and
	 * disposed since (a caller waiting on its thread disposes it first) takes no more updates.
	 */
	private boolean later(final Runnable setter)
	{
		if (SwingUtilities.isEventDispatchThread())
			return false;
		final boolean shown = isDisplayable();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (isDisplayable() || !shown)
					setter.run();
			}
		});
		return true;
	}

	public void setTitle(final String title)
	{
		if (later(new Runnable() { public void run() { setTitle(title); } })) return;
		super.setTitle(title);
	}

	public void setText(final String in)
	{
		if (later(new Runnable() { public void run() { setText(in); } })) return;
		Text.setText(in);
		update();
	}

	public String getText()
	{
		String str;
		str = Text.getText();
		return str;
	}

	public void setNote(final String note)
	{
		if (later(new Runnable() { public void run() { setNote(note); } })) return;
		Note.setBorder(titledBorder1);
		Note.setText(note);
		update();
	}

	public String getNote()
	{
		String str;
		str = Note.getText();
		return str;
	}

	public void setMAX(int MAX)
	{
		this.MAX = MAX;
	}

	public boolean isContinueprogress()
	{
		return continueprogress;
	}

	public int getMAX()
	{
		return MAX;
	}

	public void setProgress(final int n)
	{
		if (later(new Runnable() { public void run() { setProgress(n); } })) return;
		int percent = 0;
		if (MAX != 0)
		{
			// Long arithmetic keeps n * 100 from overflowing int. Example: MAX 250 and n 75 give
			// 30 percent; 30 is a multiple of 10, so the whole window is also painted at once.
			percent = (int) ((long) n * 100 / MAX);
		}
		// Painting and the title update happen only when the whole percentage changes, so repeated
		// calls within the same percent skip them.
		if (percent != progressBar.getValue())
		{
			if (percent % 10 == 0)
				print(getGraphics());
			progressBar.setValue(percent);
			progressBar.print(progressBar.getGraphics());
			String title = getTitle();
			// Everything after the first " -- " is dropped so the title keeps a single percentage
			// suffix, e.g. "Copy -- 30%" becomes "Copy -- 31%" instead of growing.
			title = title.split(" -- ")[0].trim();
			setTitle(title + " -- " + progressBar.getString());
		}
		// Step 1 paints the whole window once at the start, and reaching MAX disables Abort
		// because there is nothing left to stop.
		if (n == 1)
			print(getGraphics());
		else if (n == MAX)
			cancelB.setEnabled(false);
	}

	public void finish()
	{
		if (later(new Runnable() { public void run() { finish(); } })) return;
		// Forces the bar to full even if setProgress never reached MAX, and relabels Close as
		// Done.
		progressBar.setValue(100);
		progressBar.print(progressBar.getGraphics());
		String title = getTitle();
		title = title.split(" -- ")[0].trim();
		setTitle(title + " -- " + "Done");
		closeB.setText("Done");
		cancelB.setEnabled(false);
	}

	/**
	 * Waits for the task thread to end. On the event thread, events are still dispatched while
	 * waiting, so this bar paints, its Abort button works and the task can show dialogs. The windows
	 * already shown take no input meanwhile, so nothing in them starts a second task.
	 */
	public void waitFor(final Thread task) throws InterruptedException
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			task.join();
			return;
		}
		// A secondary loop keeps dispatching events on this thread until exit is called.
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		new Thread()
		{
			public void run()
			{
				try
				{
					task.join();
				}
				catch (InterruptedException e)
				{
					// Nothing interrupts this thread; the loop is left either way.
				}
				// Exiting from the helper thread is what lets enter return once the task has
				// ended.
				loop.exit();
			}
		}.start();
		ArrayList<Window> others = new ArrayList<Window>();
		for (Window w : Window.getWindows())
		{
			// Only windows that were enabled are disabled and recorded, so the loop after enter
			// re-enables just those and leaves other windows as they were.
			if (w != this && w.isShowing() && w.isEnabled())
			{
				w.setEnabled(false);
				others.add(w);
			}
		}
		loop.enter();
		for (Window w : others)
			w.setEnabled(true);
	}

	public void setVisible(boolean b)
	{
		super.setVisible(b);
		// Paints right away rather than waiting for the queued repaint.
		print(getGraphics());
	}

	public void cancelB_actionPerformed(ActionEvent e)
	{
		this.setContinueprogress(false);
		// The worker sees the request only when it next checks isContinueprogress; disabling the
		// button prevents repeated aborts.
		cancelB.setEnabled(false);
	}

	public void closeB_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}
}
