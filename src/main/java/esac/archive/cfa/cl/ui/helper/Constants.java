package esac.archive.cfa.cl.ui.helper;

import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;

import java.awt.Dimension;
import java.io.File;

/**
 * Application-wide constants.
 */
public final class Constants {

	/** File holding the query history of the session. */
	public static final String SESSION_FILE = System.getProperty("user.home") + File.separator + ".cfa-session.xml";

	/** Number of rows of a result page. */
	public static final Integer DEFAULT_PAGE_SIZE = Integer.valueOf(50);

	/** Number of the first result page. */
	public static final Integer DEFAULT_PAGE_NUMBER = Integer.valueOf(1);

	/** First id given to the result views of one name. */
	public static final Integer MINIMUM_COUNTER_VIEW = Integer.valueOf(1);

	/** Id at which result view ids start again from the minimum. */
	public static final Integer MAXIMUM_COUNTER_VIEW = Integer.valueOf(100);

	/** Size of the data availability window. */
	public static final Dimension DATA_AVAILABILITY_VIEW_SIZE = new Dimension(800, 600);

	/** Options of confirmation dialogs; index 1 proceeds. */
	public static final Object[] CONFIRM_DIALOG_OPTIONS = { "Cancel", "Proceed" };

	/** Experiments of the mission, in display order. */
	public static final String[] EXPERIMENT_NAMES = { "ASPOC", "CIS", "DWP", "EDI", "EFW", "FGM", "PEACE", "RAPID",
			"STAFF", "WBD", "WHISPER", "AUX" };

	private Constants() {
	}

	/** Layout of result lists. */
	public enum TabularFormat {
		JTABLE, TABLE, SUMMARY
	}

	/** Time span covered by one pregenerated graphical product plot. */
	public enum PlotType {
		SIX_HOURS(DeliveryInterval.SIX_HOURLY), ONE_DAY(DeliveryInterval.DAILY);

		private final DeliveryInterval interval;

		PlotType(DeliveryInterval interval) {
			this.interval = interval;
		}

		/** @return the delivery interval of the plots */
		public DeliveryInterval getInterval() {
			return interval;
		}
	}
}
