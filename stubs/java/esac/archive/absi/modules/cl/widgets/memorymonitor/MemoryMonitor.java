// Stand-in for the unavailable archive UI framework: replaces its memory monitor window.
package esac.archive.absi.modules.cl.widgets.memorymonitor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Small window showing the JVM heap use, refreshed every second, with a button to run the garbage collector.
 */
public class MemoryMonitor extends JFrame {

	private static final long serialVersionUID = 1L;
	private static final long MB = 1024L * 1024L;

	private final JProgressBar usage = new JProgressBar();
	private final JLabel details = new JLabel();
	private final Timer timer;

	/**
	 * Builds the (hidden) monitor window.
	 */
	public MemoryMonitor() {
		super("Memory Monitor");
		usage.setStringPainted(true);
		JButton gc = new JButton("Run garbage collector");
		gc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.gc();
				refresh();
			}
		});
		JPanel panel = new JPanel(new BorderLayout(6, 6));
		panel.add(usage, BorderLayout.NORTH);
		panel.add(details, BorderLayout.CENTER);
		panel.add(gc, BorderLayout.SOUTH);
		getContentPane().add(panel);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		timer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		refresh();
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Shows or hides the window; the figures are refreshed only while it is visible.
	 * @param visible whether to show it
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			refresh();
			timer.start();
		} else {
			timer.stop();
		}
		super.setVisible(visible);
	}

	private void refresh() {
		Runtime rt = Runtime.getRuntime();
		long used = rt.totalMemory() - rt.freeMemory();
		usage.setMaximum((int) (rt.maxMemory() / MB));
		usage.setValue((int) (used / MB));
		usage.setString(used / MB + " MB used of " + rt.maxMemory() / MB + " MB");
		details.setText("Allocated: " + rt.totalMemory() / MB + " MB, free: " + rt.freeMemory() / MB + " MB");
	}
}
