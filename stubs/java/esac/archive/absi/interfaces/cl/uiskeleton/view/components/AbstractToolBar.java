// Stand-in for the unavailable archive UI framework: replaces its tool bar built from an XML descriptor.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import esac.archive.absi.interfaces.cl.uiskeleton.model.ButtonTreeNode;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tool bar whose buttons come from the descriptor returned by {@link #loadToolBarDescriptor()}:
 * <pre>
 * &lt;toolbar&gt;
 *   &lt;button name="Search View" label="Search" image="search.png" tooltip="..." listener="showView"
 *           command="Search View" enabled="true"/&gt;
 *   &lt;separator/&gt;
 * &lt;/toolbar&gt;
 * </pre>
 * Each button is bound to the public method of this tool bar named by {@code listener}, taking an
 * {@link ActionEvent}; its action command is {@code command} (default: the name). Images are read from
 * {@link #getPathImages()}. The buttons are the children of {@link #getButtons()} in descriptor order, and each
 * child is a {@link TabObserver} that shows its label in bold while an observed view is showing.
 */
public abstract class AbstractToolBar extends JToolBar {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(AbstractToolBar.class);

	private final Object mainObject;
	private final ButtonTreeNode buttons = new ButtonTreeNode("toolbar", null);

	/**
	 * Builds the tool bar with all its buttons.
	 * @param mainObject the application object the listeners act on
	 * @throws Exception if the descriptor cannot be read or names a missing listener method
	 */
	public AbstractToolBar(Object mainObject) throws Exception {
		this(null, null, 0, mainObject);
	}

	/**
	 * Builds the tool bar with all its buttons, between two images.
	 * @param left image shown before the buttons, may be null
	 * @param right image shown at the far end, may be null
	 * @param gap space in pixels between the images and the buttons
	 * @param mainObject the application object the listeners act on
	 * @throws Exception if the descriptor cannot be read or names a missing listener method
	 */
	public AbstractToolBar(Image left, Image right, int gap, Object mainObject) throws Exception {
		this.mainObject = mainObject;
		setFloatable(false);
		if (left != null) {
			add(new JLabel(new ImageIcon(left)));
			add(Box.createHorizontalStrut(gap));
		}
		NodeList items = loadToolBarDescriptor().getDocumentElement().getChildNodes();
		for (int i = 0; i < items.getLength(); i++) {
			Node item = items.item(i);
			if ("separator".equals(item.getNodeName())) {
				addSeparator();
			} else if ("button".equals(item.getNodeName())) {
				ButtonNode node = createButton((Element) item);
				buttons.addChild(node);
				add(node.getButton());
			}
		}
		add(Box.createHorizontalGlue());
		JButton help = createToolbarHelpButton();
		if (help != null) {
			add(help);
		}
		if (right != null) {
			add(Box.createHorizontalStrut(gap));
			add(new JLabel(new ImageIcon(right)));
		}
	}

	/**
	 * @return the help button placed at the end of the tool bar, or null for none
	 */
	public abstract JButton createToolbarHelpButton();

	/**
	 * @return the class-path folder of the button images, ending in "/"
	 */
	public abstract String getPathImages();

	/**
	 * @return the tool bar descriptor
	 * @throws Exception if it cannot be read
	 */
	public abstract Document loadToolBarDescriptor() throws Exception;

	/**
	 * @return the application object given to the constructor
	 */
	public Object getMainObject() {
		return mainObject;
	}

	/**
	 * @return the root node; its children are the buttons in descriptor order
	 */
	protected ButtonTreeNode getButtons() {
		return buttons;
	}

	/**
	 * @param name button name of the descriptor
	 * @return the button, or null if there is none of that name
	 */
	protected JButton getButton(String name) {
		for (ButtonTreeNode node : buttons.getChildren()) {
			if (node.getName().equals(name)) {
				return (JButton) node.getButton();
			}
		}
		return null;
	}

	/**
	 * Enables or disables a button.
	 * @param enabled the new state
	 * @param name button name of the descriptor
	 */
	public void setEnableButton(boolean enabled, String name) {
		JButton button = getButton(name);
		if (button == null) {
			logger.warn("No tool bar button named " + name);
			return;
		}
		button.setEnabled(enabled);
	}

	private ButtonNode createButton(Element e) throws NoSuchMethodException {
		String name = e.getAttribute("name");
		final JButton button = new JButton(e.hasAttribute("label") ? e.getAttribute("label") : name);
		button.setName(name);
		button.setToolTipText(e.hasAttribute("tooltip") ? e.getAttribute("tooltip") : name);
		button.setActionCommand(e.hasAttribute("command") ? e.getAttribute("command") : name);
		button.setEnabled(!"false".equals(e.getAttribute("enabled")));
		button.setFocusable(false);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		if (e.hasAttribute("image")) {
			URL url = getClass().getResource(getPathImages() + e.getAttribute("image"));
			if (url != null) {
				button.setIcon(new ImageIcon(url));
			} else {
				logger.warn("Tool bar image not found: " + getPathImages() + e.getAttribute("image"));
			}
		}
		final Method listener = getClass().getMethod(e.getAttribute("listener"), ActionEvent.class);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				try {
					listener.invoke(AbstractToolBar.this, ev);
				} catch (InvocationTargetException ex) {
					logger.error("Tool bar action " + listener.getName() + " failed", ex.getCause());
				} catch (IllegalAccessException ex) {
					logger.error("Tool bar action " + listener.getName() + " is not accessible", ex);
				}
			}
		});
		return new ButtonNode(name, button);
	}

	/** A tool bar button node that shows its label in bold while one of its observed views is showing. */
	private static final class ButtonNode extends ButtonTreeNode implements TabObserver {
		private final Set<String> shownViews = new HashSet<String>();

		ButtonNode(String name, JButton button) {
			super(name, button);
		}

		public void updateTab(String viewName, boolean shown) {
			if (shown) {
				shownViews.add(viewName);
			} else {
				shownViews.remove(viewName);
			}
			getButton().setFont(getButton().getFont().deriveFont(shownViews.isEmpty() ? Font.PLAIN : Font.BOLD));
		}
	}
}
