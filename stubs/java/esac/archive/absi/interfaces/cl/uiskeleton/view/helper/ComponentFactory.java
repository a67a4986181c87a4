// Stand-in for the unavailable archive UI framework: replaces its factory of labels, fields and buttons.
package esac.archive.absi.interfaces.cl.uiskeleton.view.helper;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.value.ValueModel;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Static factory of the view components. Buttons given a target and a method name call
 * {@code target.method(ActionEvent, args...)} when pressed; the method is found by name and by the
 * runtime classes of the arguments.
 */
public final class ComponentFactory {

	private ComponentFactory() {
	}

	/** @param text the text @return a plain label */
	public static JLabel createLabel(String text) {
		return new JLabel(text);
	}

	/** @param text the text @return a bold italic label */
	public static JLabel createBoldItalicLabel(String text) {
		return styled(new JLabel(text), Font.BOLD | Font.ITALIC);
	}

	/** @param text the text @return an italic label */
	public static JLabel createItalicLabel(String text) {
		return styled(new JLabel(text), Font.ITALIC);
	}

	private static <T extends Component> T styled(T c, int style) {
		c.setFont(c.getFont().deriveFont(style));
		return c;
	}

	/**
	 * @param vm the bound boolean value
	 * @param text the text
	 * @return a check box bound to the value
	 */
	public static JCheckBox createCheckBox(ValueModel vm, String text) {
		return BasicComponentFactory.createCheckBox(vm, text);
	}

	/**
	 * @param vm the bound text value
	 * @return a text field bound to the value
	 */
	public static JTextField createTextField(ValueModel vm) {
		return BasicComponentFactory.createTextField(vm);
	}

	/**
	 * @param values the list values (what the selection returns)
	 * @param labels the texts shown for them, entry for entry
	 * @return the list
	 */
	public static JList<String> createJList(String[] values, final String[] labels) {
		JList<String> list = new JList<String>(values);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean sel, boolean focus) {
				return super.getListCellRendererComponent(l, i < labels.length ? labels[i] : v, i, sel, focus);
			}
		});
		return list;
	}

	/**
	 * @param list the list
	 * @param visibleRows rows shown without scrolling
	 * @return the list in a scroll pane
	 */
	public static Component createScrollList(JList<?> list, int visibleRows) {
		list.setVisibleRowCount(visibleRows);
		return new JScrollPane(list);
	}

	/** @param p the panel @return the panel in a scroll pane */
	public static Component getScrollablePanel(JPanel p) {
		return ViewUtils.getScrollablePanel(p);
	}

	/**
	 * @param iconPath classpath resource or file of the icon
	 * @param tooltip the tooltip
	 * @return an icon button without handler
	 */
	public static JButton createIconButton(String iconPath, String tooltip) {
		return button(iconPath, null, tooltip, false);
	}

	/**
	 * @param iconPath the icon
	 * @param tooltip the tooltip
	 * @param target the handler object
	 * @param method the handler, taking an ActionEvent
	 * @return the button
	 */
	public static JButton createIconButton(String iconPath, String tooltip, Object target, String method) {
		return bind(button(iconPath, null, tooltip, false), target, method);
	}

	/**
	 * @param icon the icon
	 * @param pressedIcon the icon while pressed
	 * @param text the text
	 * @param tooltip the tooltip
	 * @param target the handler object
	 * @param method the handler, taking an ActionEvent
	 * @return the button
	 */
	public static JButton createIconButton(String icon, String pressedIcon, String text, String tooltip,
			Object target, String method) {
		JButton b = button(icon, text, tooltip, false);
		Icon pressed = loadIcon(pressedIcon);
		if (pressed != null) {
			b.setPressedIcon(pressed);
		}
		return bind(b, target, method);
	}

	/**
	 * @param icon the icon
	 * @param text the text
	 * @param tooltip the tooltip
	 * @param target the handler object
	 * @param method the handler, taking an ActionEvent
	 * @return a button with border
	 */
	public static JButton createBorderIconButton(String icon, String text, String tooltip, Object target,
			String method) {
		return bind(button(icon, text, tooltip, true), target, method);
	}

	/**
	 * @param text the text
	 * @param tooltip the tooltip
	 * @param bg the background colour
	 * @param target the handler object
	 * @param method the handler, taking an ActionEvent
	 * @return a coloured button
	 */
	public static JButton createColouredButton(String text, String tooltip, Color bg, Object target, String method) {
		JButton b = button(null, text, tooltip, true);
		b.setBackground(bg);
		b.setOpaque(true);
		return bind(b, target, method);
	}

	/**
	 * The handler is called with the ActionEvent when pressed, and with the KeyEvent when Enter is
	 * pressed on the button.
	 * @param icon the icon
	 * @param text the text
	 * @param tooltip the tooltip
	 * @param target the handler object
	 * @param method the handler, in ActionEvent and KeyEvent forms
	 * @return the button
	 */
	public static JButton createBorderIconButtonWithKeyAndActionListeners(String icon, String text, String tooltip,
			final Object target, final String method) {
		JButton b = bind(button(icon, text, tooltip, true), target, method);
		b.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					ProxyListener.invokeHandler(target, method, e);
				}
			}
		});
		return b;
	}

	/**
	 * @param icon the icon
	 * @param text the text, in bold italic
	 * @param tooltip the tooltip
	 * @param target the handler object
	 * @param method the handler, taking the ActionEvent then the extra arguments
	 * @param args the extra arguments
	 * @return the button
	 */
	public static JButton createIconButtonWithBoldItalicLabel(String icon, String text, String tooltip,
			Object target, String method, Object... args) {
		return bind(styled(button(icon, text, tooltip, false), Font.BOLD | Font.ITALIC), target, method, args);
	}

	private static JButton button(String iconPath, String text, String tooltip, boolean border) {
		Icon icon = loadIcon(iconPath);
		JButton b = new JButton(text != null ? text : (icon == null ? tooltip : null), icon);
		b.setToolTipText(tooltip);
		b.setBorderPainted(border || icon == null);
		b.setFocusPainted(border);
		b.setContentAreaFilled(border || icon == null);
		return b;
	}

	private static JButton bind(JButton b, final Object target, final String method, final Object... args) {
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object[] all = new Object[args.length + 1];
				all[0] = e;
				System.arraycopy(args, 0, all, 1, args.length);
				ProxyListener.invokeHandler(target, method, all);
			}
		});
		return b;
	}

	/** Loads an icon from the classpath; null when absent. */
	private static Icon loadIcon(String path) {
		URL url = path == null ? null : ComponentFactory.class.getResource(path);
		return url != null ? new ImageIcon(url) : null;
	}
}
