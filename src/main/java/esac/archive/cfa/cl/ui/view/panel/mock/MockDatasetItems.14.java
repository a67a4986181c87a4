package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Static fixture of mock dataset results for the panel. All state is class-wide, so every caller
 * shares the same beans, the same list and the same OID counter.
 */
public class MockDatasetItems {
	/**
	 * fillWbdAncillaryDatasets adds to this bean and the two below without checking them. All
	 * three must be non-null before it runs, or it throws NullPointerException.
	 */
	static private ResultBean ancillaryDatasetResultsBean;
	static private ResultBean summaryDatasetResults;

	static private ResultBean summaryAncillaryResultBean;

	/**
	 * Next OID to hand out. It starts at 1 and advances by one per dataset built, so one fill call
	 * uses 1 to 6 and a second call continues at 7 instead of starting again.
	 */
	static private Long indexOid = new Long(1);
	
	/**
	 * Public, mutable and only ever appended to. It gains the C1 dataset on every fill call, so
	 * repeated calls leave duplicate entries.
	 */
	static public List<DatasetTO> wbdAncillaryDatasets = new ArrayList<DatasetTO>();
	
    /**
     * Builds six WBD ancillary datasets and adds every one to results and to
     * ancillaryDatasetResultsBean. Only the C1 dataset also reaches the two summary beans and
     * wbdAncillaryDatasets. results must be non-null.
     */
    static private void fillWbdAncillaryDatasets(ResultBean results)
    {
    	// Shared description for the four per-spacecraft GIF datasets, C1 to C4. Each reads it
    	// with toString() before the buffer is replaced for the PS dataset.
    	StringBuffer commonB = new StringBuffer();
        commonB.append("This dataset contains 30 s duration survey spectrogram plots from the WBD ");
        commonB.append("instrument on the Cluster 1 spacecraft.  The spectrograms are created by ");
        commonB.append("1024 point FFTs and plotted with frequency on the vertical axis, increasing ");
        commonB.append("time on the horizontal, and colour indicating power spectral density, in ");
        commonB.append("relative dB.  The time resolution of the data shown in the plots is ");
        commonB.append("determined from the WBD instrument mode.\n");
        commonB.append("The highest time resolution data are sampled at 4.6 microseconds in the time ");
        commonB.append("domain, 4.7 milliseconds in the frequency domain (generally the 77 kHz ");
        commonB.append("bandwidth mode).  The lowest time resolution data are sampled at 36.5 ");
        commonB.append("microseconds in the time domain, 37.3 milliseconds in the frequency domain ");
        commonB.append("(generally the 9.5 kHz bandwidth mode). Above the spectrogram plot are a line ");
        commonB.append("plot panel, followed by four status lines. The line plot panel at the top ");
        commonB.append("provides the gain state (0 to 75 dB, in 5 dB steps) of the instrument.\n");
        commonB.append("The four status lines provide the following information according to the colour ");
        commonB.append("code in the upper right corner:\n");
        commonB.append("Data mode - whether from DSN, or from BM2 mode as digitally filtered or duty cycled.\n");
        commonB.append("Antenna - the electric field (Ey or Ez) or the magnetic field (Bx or By) antenna used.\n");
        commonB.append("Resolution - the data digitization level, which can be 1 bit, 4 bit or 8 bit.\n");
        commonB.append("Translation - the translation from base frequency of 0 kHz.\n");
        commonB.append("In the lower right-hand corner are the ephemeris values applicable to the start ");
        commonB.append("time of the plot. At the middle right-hand side are given the date and start ");
        commonB.append("time of the plot as well as the spacecraft number.");
    	
        DatasetTO dataset1 = new DatasetTO();
        // Takes the current counter value, then advances it. Every dataset below repeats this
        // take-then-increment step, which keeps OIDs distinct within and across calls.
        dataset1.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        dataset1.setDatasetId("C1_CG_WBD_GIFPLOT");
        dataset1.setTitle("WBD Spectrograms (30-s intervals, gif)");
        dataset1.setDescription(commonB.toString());
        dataset1.setActive(new Boolean(true));
        dataset1.setDataType("CG");
        // GregorianCalendar months count from zero, so the month argument 2 means the third month.
        // The same rule holds for every date in this class.
        dataset1.setStartDate(
        		new GregorianCalendar(2001, 2, 4, 13, 45, 0).getTime());
        dataset1.setEndDate(
        		new GregorianCalendar(2009, 12, 30, 13, 42, 0).getTime());
        dataset1.setProcessingLevel("Calibrated");
        dataset1.setReleased(new Boolean(true));
        dataset1.addExperiment("WBD");
        dataset1.setObservatory("C1");
        dataset1.setMainGroup("Ancillary");
        dataset1.setCef(false);
        dataset1.addInstrument("WBD1");
        results.addItem(dataset1);
        wbdAncillaryDatasets.add(dataset1);
        
        //Add this item to the summary dataset results and ...
        summaryDatasetResults.addItem(dataset1);

        //... to the Ancillary Result Bean Item summary and ...
        ancillaryDatasetResultsBean.addItem(dataset1);

        //... to the Summary Ancillary Result Bean
        summaryAncillaryResultBean.addItem(dataset1);


        // C2 to C4 copy the C1 fields and differ only in dataset ID, observatory and instrument
        // number.
        DatasetTO d2 = new DatasetTO();
        d2.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d2.setDatasetId("C2_CG_WBD_GIFPLOT");
        d2.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d2.setDescription(commonB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CG");
        d2.setStartDate(
        		new GregorianCalendar(2001, 2, 4, 13, 45, 0).getTime());
        d2.setEndDate(
        		new GregorianCalendar(2009, 12, 30, 13, 42, 0).getTime());
        d2.setProcessingLevel("Calibrated");
        d2.setReleased(new Boolean(true));
        d2.addExperiment("WBD");
        d2.setObservatory("C2");
        d2.setMainGroup("Ancillary");
        d2.setCef(false);
        d2.addInstrument("WBD2");
        // Unlike C1, C2 to C4 go only into results and the ancillary bean, not into the summary
        // beans or wbdAncillaryDatasets.
        results.addItem(d2);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d2);

        DatasetTO d3 = new DatasetTO();
        d3.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d3.setDatasetId("C3_CG_WBD_GIFPLOT");
        d3.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d3.setDescription(commonB.toString());
        d3.setActive(new Boolean(true));
        d3.setDataType("CG");
        d3.setStartDate(
        		new GregorianCalendar(2001, 2, 4, 13, 45, 0).getTime());
        d3.setEndDate(
        		new GregorianCalendar(2009, 12, 30, 13, 42, 0).getTime());
        d3.setProcessingLevel("Calibrated");
        d3.setReleased(new Boolean(true));
        d3.addExperiment("WBD");
        d3.setObservatory("C3");
        d3.setMainGroup("Ancillary");
        d3.setCef(false);
        d3.addInstrument("WBD3");
        results.addItem(d3);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d3);

        DatasetTO d4 = new DatasetTO();
        d4.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d4.setDatasetId("C4_CG_WBD_GIFPLOT");
        d4.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d4.setDescription(commonB.toString());
        d4.setActive(new Boolean(true));
        d4.setDataType("CG");
        d4.setStartDate(
        		new GregorianCalendar(2001, 2, 4, 13, 45, 0).getTime());
        d4.setEndDate(
        		new GregorianCalendar(2009, 12, 30, 13, 42, 0).getTime());
        d4.setProcessingLevel("Calibrated");
        d4.setReleased(new Boolean(true));
        d4.addExperiment("WBD");
        d4.setObservatory("C4");
        d4.setMainGroup("Ancillary");
        d4.setCef(false);
        d4.addInstrument("WBD4");
        results.addItem(d4);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d4);
        
        DatasetTO d5 = new DatasetTO();
        d5.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d5.setDatasetId("CM_CP_WBD_SPECPLOT_OVERVIEW_PS");
        d5.setTitle("Survey Spectrograms (ps)");

        // A new buffer replaces the GIF text. From here on commonB holds the overview text, which
        // both the PS and PNG datasets use.
        commonB = new StringBuffer();
        commonB.append("This dataset contains postscript survey spectrogram plots of varying time ");
        commonB.append("durations from the WBD Plasma Wave Receivers on the four Cluster spacecraft. ");
        commonB.append("Due to the nature of the WBD real-time operations at the DSN, data from all ");
        commonB.append("four spacecraft are not always available.\n\n");
        commonB.append("Panels are included in the overview plots for all of the spacecraft\tfor which ");
        commonB.append("WBD data are available at any given time.  The spectrograms\tare created by 1024 ");
        commonB.append("point FFTs and plotted with frequency in kHz on\tthe vertical axis, increasing ");
        commonB.append("time on the horizontal, and colour indicating the power spectral density.  ");
        commonB.append("When the data shown in the overview plot are from an electric field antenna, ");
        commonB.append("the power spectral density is given in units of V^2m^2/Hz.\n\n");
        commonB.append("When the data shown in the overview plot are the WBD magnetic field\tmeasurements, ");
        commonB.append("the power spectral density is given in relative dB.  The WBD antenna used is ");
        commonB.append("marked on the left-hand side of each plot panel, and the spacecraft name and ");
        commonB.append("number are provided on the right-hand side of each panel. Below the time labels ");
        commonB.append("on the horizontal axis, are the\tephemeris values applicable to the times marked ");
        commonB.append("on the horizontal axis.\n\n");
        commonB.append("The emphemeris values are provided for the spacecraft whose data are shown ");
        commonB.append("in the bottom panel of the plot, just above the time axis labels.  These ");
        commonB.append("emphemeris values are provided only as an indication of\tthe general location ");
        commonB.append("of the Cluster quartet within the magnetosphere. Due to varying spacecraft ");
        commonB.append("separations, the ephemeris values for the spacecraft shown in the other plot ");
        commonB.append("panels may be considerably different from the values given for the spacecraft ");
        commonB.append("in the bottom panel.  At the very bottom of the page are given the date and ");
        commonB.append("start time of the plots.  At the top of the page, the WBD mode is noted, along ");
        commonB.append("with the FFT length and overlap.   The time resolution of the data shown in the ");
        commonB.append("plots is determined from the WBD instrument mode and FFT length.  The highest ");
        commonB.append("time resolution data are sampled at 4.6\tmicroseconds in the time domain, 4.7 ");
        commonB.append("milliseconds in the frequency domain (generally the 77 kHz bandwidth mode).  ");
        commonB.append("The lowest time\tresolution data are sampled at 36.5 microseconds in the time ");
        commonB.append("domain,\t37.3 milliseconds in the frequency domain (generally the 9.5 kHz bandwidth ");
        commonB.append("mode). The total time span of the overview plots depends on the length of ");
        commonB.append("the WBD operations scheduled at DSN.  The maximum time span is about 4-5 hours.\n\n");
        commonB.append("When data from multiple spacecraft are shown in the overview plots, the time ");
        commonB.append("span in which WBD data are available for each spacecraft may be different.  ");
        commonB.append("Periods when no data were available will appear white on the overview plots.  ");
        commonB.append("On the lower right-hand corner of the page,\tUIowa appears next to the date on ");
        commonB.append("which the plot was generated in the\tformat MMDDYY. Please note that during ");
        commonB.append("operations in certain magnetospheric regions, the WBD Plasma Wave Receiver may ");
        commonB.append("cycle between electric and magnetic field antennas or through the 125.454 kHz, ");
        commonB.append("250.908 kHz, and 501.816 kHz conversion frequencies.  When the instrument ");
        commonB.append("cycles through different modes, separate ps overview plots are generated for ");
        commonB.append("each antenna or conversion frequency used over the entire duration of the ");
        commonB.append("operation.  In these plots, only data from one mode are shown on each plot, ");
        commonB.append("and the data are dilated across the\tintervals when another mode was used.  ");
        commonB.append("The modes used and the length of the cycling intervals are provided on the ");
        commonB.append("left-hand side of the ps overview plot, along with a note that the plot is ");
        commonB.append("not intended for publication.  Please contact the WBD PI if you wish to ");
        commonB.append("publish or present data from periods with cyclical switching between ");
        commonB.append("instrument modes.");
        
        d5.setDescription(commonB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CG");
        d5.setStartDate(
        		new GregorianCalendar(2001, 2, 3, 5, 26, 0).getTime());
        d5.setEndDate(
        		new GregorianCalendar(2010, 1, 1, 0, 31, 0).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("WBD");
        d5.setObservatory("CM");
        d5.setMainGroup("Ancillary");
        d5.setCef(false);
        d5.addInstrument("WBD");
        results.addItem(d5);
        // The overview datasets stay out of both summary beans and out of wbdAncillaryDatasets.
        ancillaryDatasetResultsBean.addItem(d5);
        
        DatasetTO d6 = new DatasetTO();
        d6.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d6.setDatasetId("CM_CP_WBD_SPECPLOT_OVERVIEW_PNG");
        d6.setTitle("WBD Survey Spectrograms (png)");
        // Reads commonB after its replacement, so the PNG dataset shares the PS description rather
        // than the GIF one. Moving this dataset above the replacement would change its text.
        d6.setDescription(commonB.toString());
        d6.setActive(new Boolean(true));
        d6.setDataType("CG");
        d6.setStartDate(
        		new GregorianCalendar(2001, 2, 3, 5, 26, 0).getTime());
        d6.setEndDate(
        		new GregorianCalendar(2005, 1, 30, 5, 44, 0).getTime());
        d6.setProcessingLevel("Calibrated");
        d6.setReleased(new Boolean(true));
        d6.addExperiment("WBD");
        d6.setObservatory("CM");
        d6.setMainGroup("Ancillary");
        d6.setCef(false);
        d6.addInstrument("WBD");
        results.addItem(d6);
        ancillaryDatasetResultsBean.addItem(d6);
    }
    
    /**
     * Sorts the summary science results by the first OrderBy only; any further entries are
     * ignored. A null list leaves the order unchanged, an empty list makes get(0) throw
     * IndexOutOfBoundsException, and a null ascending flag throws NullPointerException when it is
     * unboxed in the if tests.
     */
    static public void sortSummaryScienceDatasetResults(List<OrderBy> orderByList)
    {
		if (orderByList != null) 
		{
	        //SEE WHICH ATTRIBUTE HAS TO BE ORDERED BY
			AttributeItem attrItem = (AttributeItem)orderByList.get(0).getItem();

	        //FIND OUT WHICH IS THE SORTING ORDER
	        Boolean isAscending = orderByList.get(0).getAscOrder();

			// Entity and attribute names compare case-insensitively. A pair not listed here falls
			// through every branch and leaves the list in its current order without any error.
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET"))
	        {
	        	// Each branch reorders the list returned by getResultBeanItems in place.
	        	// Collections.sort is stable, so items that compare equal keep their earlier
	        	// relative order.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetIdAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetIdDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("TITLE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetTitleAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetTitleDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("START_DATE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetStartDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetStartDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("END_DATE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetEndDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetEndDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("CATEGORY"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT"))
	        {
	        	// For EXPERIMENT and OBSERVATORY only the NAME attribute is handled; any other
	        	// attribute of these entities leaves the order unchanged.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetExperimentAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetExperimentDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY"))
	        {
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetObservatoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetObservatoryDescendingComparator());
	        	}
	        }
		}
    }
    
    /**
     * Same dispatch as sortSummaryScienceDatasetResults, applied to the summary ancillary results,
     * with the same outcomes for a null list, an empty list and a null flag. The two tables of
     * entity and attribute names are kept in step by hand, so a new sort key must be added to
     * both.
     */
    static public void sortSummaryAncillaryDatasetResults(List<OrderBy> orderByList)
    {
		if (orderByList != null) 
		{
	        //SEE WHICH ATTRIBUTE HAS TO BE ORDERED BY
			AttributeItem attrItem = (AttributeItem)orderByList.get(0).getItem();

	        //FIND OUT WHICH IS THE SORTING ORDER
	        Boolean isAscending = orderByList.get(0).getAscOrder();

			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET"))
	        {
	        	if (attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetIdAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetIdDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("TITLE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetTitleAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetTitleDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("START_DATE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetStartDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetStartDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("END_DATE"))
	        	{
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetEndDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetEndDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("CATEGORY"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT"))
	        {
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetExperimentAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetExperimentDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY"))
	        {
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetObservatoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetObservatoryDescendingComparator());
	        	}
	        }
		}
    }
    
    /**
     * Returns a new placeholder dataset on every call, holding display labels in place of real
     * values. It never calls setReleased, and it marks itself as CEF, unlike the WBD datasets.
     */
    static public DatasetTO getDummyDataset()
    {
    	DatasetTO dataset = new DatasetTO();
    	// Fixed OID that does not come from indexOid. It equals the OID the first WBD dataset
    	// receives, since the counter starts at 1.
    	dataset.setDatasetOid(new Long(1));
    	dataset.setDatasetId("Dataset ID");
    	dataset.setTitle("Dataset Title");
    	dataset.setDescription("This dataset contains...");
    	dataset.setActive(new Boolean(true));
    	dataset.setDataType("Data Type");
    	dataset.setStartDate(
    			new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    	dataset.setEndDate(
    			new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
    	dataset.setProcessingLevel("Calibrated");
    	dataset.addExperiment("Experiment");
    	dataset.setObservatory("C[n]");
    	dataset.setMainGroup("Dataset Group");
    	dataset.setAttribute("Contact", "Contact");
    	dataset.setAttribute("TimeResolution", "Time Resolution");
    	dataset.setAttribute("MinTimeResolution", "Min Time Resolution");
    	dataset.setAttribute("MaxTimeResolution", "Max Time Resolution");
    	dataset.setCef(true);
    	return dataset;
    }

}
