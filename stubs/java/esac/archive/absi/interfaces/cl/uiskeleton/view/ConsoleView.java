// Stand-in for the unavailable archive UI framework: replaces its log console view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Docking view showing, as they happen, the log messages of a logger (and its children) at or above a
 * level.
 */
public class ConsoleView extends View {

	private static final long serialVersionUID = 1L;

	/**
	 * @param level the lowest level shown, or null for all
	 * @param loggerName the logger whose messages are shown
	 */
	public ConsoleView(Level level, String loggerName) {
		super("Console", null, new JScrollPane(new JTextArea()));
		final JTextArea area = (JTextArea) ((JScrollPane) getComponent()).getViewport().getView();
		area.setEditable(false);
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				final StringBuilder text = new StringBuilder(getLayout().format(event));
				if (event.getThrowableStrRep() != null) {
					for (String line : event.getThrowableStrRep()) {
						text.append(line).append('\n');
					}
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						area.append(text.toString());
						area.setCaretPosition(area.getDocument().getLength());
					}
				});
			}

			public boolean requiresLayout() {
				return true;
			}

			public void close() {
				closed = true;
			}
		};
		appender.setLayout(new PatternLayout("%d{HH:mm:ss} %-5p [%c{1}] %m%n"));
		appender.setThreshold(level);
		Logger.getLogger(loggerName).addAppender(appender);
	}
}
