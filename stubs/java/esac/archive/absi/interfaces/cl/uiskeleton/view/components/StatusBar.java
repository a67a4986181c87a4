// Stand-in for the unavailable archive UI framework: replaces its status bar (current user and validation message).
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Bottom bar of the main frame: shows the current validation error on the left and the logged user on the right.
 * Observers are notified whenever the error message changes.
 */
public class StatusBar extends JPanel implements Observable {

	private static final long serialVersionUID = 1L;

	private final List<Observer> observers = new ArrayList<Observer>();
	private final JLabel messageLabel = new JLabel(" ");
	private final JLabel userLabel = new JLabel();
	private boolean anyError;

	/**
	 * @param user the current user, or null when nobody is logged in
	 */
	public StatusBar(UserTO user) {
		super(new BorderLayout(8, 0));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(2, 6, 2, 6)));
		messageLabel.setForeground(Color.RED);
		add(messageLabel, BorderLayout.CENTER);
		add(userLabel, BorderLayout.EAST);
		updateStatusBar(user);
	}

	/**
	 * Shows the given user.
	 * @param u the logged user, or null for none
	 */
	public void updateStatusBar(UserTO u) {
		userLabel.setText(u == null || u.getUserName() == null ? "Not logged in" : "User: " + u.getUserName());
		revalidate();
		repaint();
	}

	/**
	 * Re-applies the current look-and-feel colours to the bar.
	 */
	public void rePaint() {
		SwingUtilities.updateComponentTreeUI(this);
		messageLabel.setForeground(Color.RED);
		repaint();
	}

	/**
	 * @return whether an error message is shown
	 */
	public boolean isAnyError() {
		return anyError;
	}

	/**
	 * Shows the message (empty or null clears it) and notifies the observers.
	 * @param m the error message
	 */
	public void updateErrorMsg(String m) {
		anyError = m != null && m.trim().length() > 0;
		messageLabel.setText(anyError ? m : " ");
		for (Observer o : new ArrayList<Observer>(observers)) {
			o.update(this);
		}
	}

	/** {@inheritDoc} */
	public void attach(Observer o) {
		observers.add(o);
	}
}
