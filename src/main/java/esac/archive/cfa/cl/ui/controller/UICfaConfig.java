package esac.archive.cfa.cl.ui.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.UIConfig;

import javax.swing.UIManager;

/**
 * Singleton. Applies this archive's colour overrides on top of the base UI defaults.
 */
public final class UICfaConfig extends UIConfig {

	public static final UICfaConfig INSTANCE = new UICfaConfig();

	private UICfaConfig() {
	}

	@Override
	public void applyUIColors() {

		ColorsArchiveModel colors = this.getColorsArchive();

		// The base defaults are applied first so the keys below replace any value it sets for the
		// same key. Swapping the order would let the base values win.
		super.applyUIColors();

		// Used for the JXTaskPaneContainer and JXTaskPane
		UIManager.put("TaskPaneContainer.background", colors.getPale());
		UIManager.put("TaskPane.background", colors.getPale());
		// The task pane title uses the same pale colour as its background. Only the gradient set
		// below keeps the title readable.
		UIManager.put("TaskPane.titleForeground", colors.getPale());

		UIManager.put("Menu.background", colors.getDark());
		UIManager.put("Menu.foreground", colors.getPale());


		// Used in the default link (JXTaskPaneContainer)
		UIManager.put("TaskPane.titleBackgroundGradientStart",
				colors.getMedium());
		UIManager.put("TaskPane.borderColor", colors.getMedium());

		// Titled Border colors
		UIManager.put("TitledBorder.titleColor", colors.getDark());
		UIManager.put("TitledBorder.subTitleColor", colors.getDark());

		// Menu Login panel (a mixture of colors is applied)
		UIManager.put("MenuLoginComponent.background", colors.getMedium());
		UIManager.put("MenuLoginComponent.foreground", colors.getPale());

	}

}
