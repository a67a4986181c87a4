package esac.archive.cfa.cl.ui.view.component;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.modules.cl.widgets.helper.WidgetsUtils;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.DateFormatter;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.SingleDaySelectionModel;

/**
 * CfaDate generic component (JXDatePicker).
 *
 */
public class CfaDateField extends Observable {

    private final static Logger logger = WidgetsUtils.getLogger(CfaDateField.class);
	
	/**
	 * Date used in internal calendar instance (optional).
	 */
	private Date inputDate;
	/**
	 * Properties to configure the calendar instance (optional).
	 */
	private ResourceBundle properties;
	/**
	 * Container panel.
	 */
	private JPanel containerPanel;
	/**
	 * Calendar JXDatePicker component.
	 */
	private JXDatePicker datePicker;
	/**
	 * Customized component.
	 */
	private JFormattedTextField customizedField;
	/**
	 * FormLayout cell constraint
	 */
	private CellConstraints cc = new CellConstraints();
	
	
	/** 
	 * Constructor
	 * @param observer observer.
	 * @param properties properties file to configure the calendar.
	 * @param inputDate date to initialized the calendar.
	 */
	public CfaDateField(Observer observer, ResourceBundle properties, Date inputDate){
		this.inputDate = inputDate;
		this.properties = properties;
		// initComponents must run first because configureComponents uses datePicker and
		// customizedField. The observer is added last, so the setDate call during construction
		// notifies nobody.
		initComponents();
		configureComponents();
		if (observer != null)
			addObserver(observer);
	}
	
	/** 
	 * Constructor
	 * @param observer observer
	 */
	public CfaDateField(Observer observer){
		this(observer, null, null);
	}
	
	/** 
	 * Constructor
	 */
	public CfaDateField(){
		this(null, null, null);
	}

	/**
	 * Return calendar component initialized
	 * @return calendar component initialized
	 */
	public Component getComponent() {
		return containerPanel;
	}
    
	/**
	 * Init components
	 */
	private void initComponents() {
		// UIManager.put changes defaults for the whole application, and it must happen before the
		// JXDatePicker is created for its UI to read them.
		initUIConfig();
		containerPanel = new JPanel(new FormLayout("pref:grow", "pref:grow"));
		datePicker = new JXDatePicker(inputDate);
		datePicker.getMonthView().setSelectionModel(new SingleDaySelectionModel());
		// The picker format and the editor's formatter use the same pattern, so text and picker
		// agree.
		datePicker.setFormats(new String[]{getDateFormat()});
		datePicker.setEditor(createCustomTextField());
		containerPanel.add(datePicker, cc.xy(1, 1));
	}
	
	/**
	 * Init UI configuration
	 */
	private void initUIConfig(){
		UIManager.put("JXDatePicker.forceZoomable", Boolean.TRUE);
		UIManager.put("CalendarHeaderHandler", "org.jdesktop.swingx.plaf.basic.SpinningCalendarHeaderHandler");
		UIManager.put("SpinningCalendarHeader.arrowsSurroundMonth", Boolean.TRUE);
		UIManager.put("SpinningCalendarHeader.focusableSpinnerText", Boolean.TRUE);
		UIManager.put("JXMonthView.boxPaddingX", 2);
		UIManager.put("JXMonthView.boxPaddingY", 2);
		UIManager.put("JXMonthView.background", UIManager.getColor("Panel.background"));
		UIManager.put("JXMonthView.monthStringBackground", UIManager.getColor("Button.background"));
		UIManager.put("JXMonthView.monthStringForeground", UIManager.getColor("Button.foreground"));
		UIManager.put("JXMonthView.daysOfTheWeekForeground", UIManager.getColor("TextField.foreground"));
		UIManager.put("JXMonthView.weekOfTheYearForeground", UIManager.getColor("TextField.foreground"));
		UIManager.put("JXMonthView.unselectableDayForeground", new ColorUIResource(Color.LIGHT_GRAY));
		UIManager.put("JXMonthView.selectedBackground", new ColorUIResource(197,220,240));
		UIManager.put("JXMonthView.flaggedDayForeground", new ColorUIResource(Color.BLUE));
		UIManager.put("JXMonthView.leadingDayForeground", new ColorUIResource(Color.LIGHT_GRAY));
		UIManager.put("JXMonthView.trailingDayForeground", new ColorUIResource(Color.LIGHT_GRAY));
		UIManager.put("JXDatePicker.arrowIcon", WidgetsUtils.readImageIcon("calendar.png"));
	}
	
	/**
	 * Recover the time from the stored date
	 * @param storedDate date with the time
	 * @param dateToUpdate date that not have time
	 * @return date updated with the time from stored date
	 */
	private Date recoverTime(Date storedDate, Date dateToUpdate){
		// Both calendars use the default time zone. Hour, minute and second come from storedDate,
		// while milliseconds stay those of dateToUpdate.
		Calendar auxStoredDate = Calendar.getInstance();
		auxStoredDate.setTime(storedDate);
		
		Calendar auxDate = Calendar.getInstance();
		auxDate.setTime(dateToUpdate);
		
		auxDate.set(Calendar.HOUR_OF_DAY, auxStoredDate.get(Calendar.HOUR_OF_DAY));
		auxDate.set(Calendar.MINUTE, auxStoredDate.get(Calendar.MINUTE));
		auxDate.set(Calendar.SECOND, auxStoredDate.get(Calendar.SECOND));
		return auxDate.getTime();
	}
	
	/**
	 * Create the customized text field associated to the calendar,
	 * with time support in the format property.
	 */
	private JFormattedTextField createCustomTextField() {
		customizedField = new JFormattedTextField(new CustomDateFormatter(new SimpleDateFormat(getDateFormat())));
		// With COMMIT, valid text is committed when focus is lost; invalid text is left in place
		// and the value is not changed.
		customizedField.setFocusLostBehavior(JFormattedTextField.COMMIT);
		customizedField.addPropertyChangeListener(new PropertyChangeListener() {	
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					// Observable only notifies after setChanged, so both calls are needed for
					// observers to see each new value.
					setChanged();
					notifyObservers();
				}
			}
		});
		return customizedField;
	}
	
	/**
	 * Date formatter with time support in the format.
	 */
	public class CustomDateFormatter extends DateFormatter{

		private static final long serialVersionUID = -5516169531397677441L;
		 /** The hour minute second pattern */
		public static final String HOUR_PATTERN     = "HH:mm:ss";
		 
		 /**
		  * Constructor
		  * @param dateFormat date formatter.
		  */
		 CustomDateFormatter(DateFormat dateFormat) {
			super(dateFormat);
		 }
		 
		@Override
		public Object stringToValue(String text) throws ParseException {
			// If the full pattern fails and it holds HH:mm:ss, a date-only retry follows:
			// "yyyy/MM/dd HH:mm:ss" becomes "yyyy/MM/dd", and text without a time parses to
			// midnight.
			try {
				return super.stringToValue(text);
			} catch (ParseException e) {
				String pattern = null;
				Format format  = super.getFormat();
				if ( (format instanceof SimpleDateFormat) &&
						((pattern = ((SimpleDateFormat) format).toPattern()).contains(HOUR_PATTERN)) ) {
					return new SimpleDateFormat(pattern.replaceAll(HOUR_PATTERN, "").trim()).parse(text);
				}
				// Patterns without HH:mm:ss, or formats that are not SimpleDateFormat, rethrow the
				// first error.
				throw e;
			}
		}
	}
	
	/**
	 * Return the date format supported by internal calendar instance
	 * @return the date format supported by internal calendar instance
	 */
	private String getDateFormat() {
		return WidgetsUtils.getStringProperty(properties, "dateFormat", 
				"yyyy/MM/dd HH:mm:ss");
	}
	
	/**
	 * Configure the components
	 */
	private void configureComponents(){
		JXMonthView monthComp = datePicker.getMonthView();
		
		monthComp.setFirstDayOfWeek(WidgetsUtils.getIntProperty(properties, 
				"firstDayOfWeek", 
				Calendar.MONDAY));
		
		monthComp.setShowingWeekNumber(WidgetsUtils.getBooleanProperty(properties, 
				"showWeekNumber", 
				true));
		
		monthComp.setShowingLeadingDays(WidgetsUtils.getBooleanProperty(properties, 
				"showingLeadingDays", 
				true));
		
		monthComp.setShowingTrailingDays(WidgetsUtils.getBooleanProperty(properties, 
				"showingTrailingDays", 
				true));
		
		int maxYear = WidgetsUtils.getIntProperty(properties, 
				"maximumCalendarYear", 
				0);
		
		// 0 or a missing key means no upper bound. Only year, month and day are set, so the bound
		// keeps the current time of day.
		if (maxYear > 0){
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, maxYear);
			calendar.set(Calendar.MONTH, Calendar.JANUARY);
			calendar.set(Calendar.DATE,1);
			monthComp.setUpperBound(calendar.getTime());
		}
		
		//Keep the time of day when a day is picked in the month view
		monthComp.addPropertyChangeListener(new PropertyChangeListener() {
			// The typed time of day is kept here between the popup opening and closing.
			private Date tmpDate;
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// "ancestor" fires when the month view is added to or removed from the hierarchy:
				// old value null means the popup opened, new value null means it closed.
				if (!"ancestor".equals(evt.getPropertyName())) return;
		        if (customizedField != null){
			        if (evt.getOldValue() == null && 
			        		!WidgetsUtils.isEmpty(customizedField.getText())){
			        	try {
							// The field's own formatter also reads a date without a time. Text it
							// cannot parse leaves tmpDate null, so no time is restored on close.
							tmpDate = (Date) customizedField.getFormatter().stringToValue(customizedField.getText());
						} catch (ParseException e) {
							logger.debug("[CfaDateField.createMonthViewAssociated] ParseException", e);
							tmpDate = null;
						}
						try {
							customizedField.commitEdit();
						} catch (ParseException e) {
							logger.debug("[CfaDateField.createMonthViewAssociated] ParseException in commiting customedField", e);
						}
			        	customizedField.setValue(tmpDate);
			        }
			        if (evt.getNewValue() == null && !WidgetsUtils.isEmpty(tmpDate)){
			        	// The picker supplies the chosen day and tmpDate supplies the time, so
			        	// picking a day does not reset the time.
			        	customizedField.setValue(recoverTime(tmpDate, datePicker.getDate()));
			        	tmpDate = null;
			        }
		        }
			}
		});
		setDate(inputDate);
	}
	
	/**
	 * Set date into calendar
	 * @param inputDate date to set.
	 */
	public void setDate(Date inputDate) {
		if (WidgetsUtils.isEmpty(inputDate)){
			datePicker.setDate(inputDate);
		}else {
			// The text field gets its own copy of the date, separate from the instance handed to
			// the picker.
			Date tmpInputDate = (Date)inputDate.clone();
			datePicker.setDate(inputDate);
			customizedField.setValue(tmpInputDate);
		}
	}

	/**
	 * Return obtained date from calendar
	 * @return obtained date from calendar
	 */
	public Date getDate(){
		// The value is read from the text field, not the picker, because only the field keeps the
		// time of day.
		return customizedField == null ? null : (Date)customizedField.getValue(); 
	}
	
	/**
	 * Enable or disable the component
	 * @param b enable or disable.
	 */
	public void setEnabled(boolean b) {
		// The field and the picker are toggled together so that neither stays editable alone.
		customizedField.setEnabled(b);
		datePicker.setEnabled(b);
	}
}
