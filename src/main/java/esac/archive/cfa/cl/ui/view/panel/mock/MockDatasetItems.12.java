package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import java.util.GregorianCalendar;

/**
 * Builds fixed DatasetTO entries for the PEACE ancillary particle-distribution datasets. All state
 * is static, so OIDs keep counting across every fill call made in the same class loader.
 */
public class MockDatasetItems {
	/**
	 * Receives every dataset the fill methods create, in addition to the caller's ResultBean. It
	 * must already hold a ResultBean when either fill method runs, because each dataset is added
	 * to it directly.
	 */
	private static ResultBean ancillaryDatasetResultsBean;
	/**
	 * Next dataset OID. It starts at 1 and only goes up. Calling a fill method a second time gives
	 * new OIDs to the same dataset IDs rather than reusing the old ones.
	 */
	private static Long indexOid = new Long(1); 
	

    //********************************************************************************************************************
    // PEACE - Ancillary particle distribution data
    //********************************************************************************************************************
	

	
	// PeaceAncillary - ParticleDistribution-ParticleEnergyFlux
	private static void 
	fillPeaceAncillaryParticleDistributionParticleEnergyFlux(ResultBean results) {		
		// C1_CP_PEA_PADHARL_DEFlux
		DatasetTO d1 = new DatasetTO();
		// Adds the HAR DEFlux datasets for C1, C3 and C4, then the MAR DEFlux datasets for C1 to
		// C4, to both results and ancillaryDatasetResultsBean. The OID is copied before the
		// increment, so the first dataset built in a run gets 1, the next 2, and so on in call
		// order.
		d1.setDatasetOid(new Long(indexOid)); indexOid++;
		d1.setDatasetId("C1_CP_PEA_PADHARL_DEFlux");
		d1.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
		// strB holds the opening sentence that names the sensor and spacecraft. commonStrB holds
		// the mode text shared by every dataset of the same mode.
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    
		// Built once here and reused by d1, d3 and d4, so it has to stay the HAR text until it is
		// rebuilt for d5.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
		
		commonStrB.append("For the HAR mode the extent of the data structure (including flyback information) ");
		commonStrB.append("will be 4 azimuths x 12 polar angles x 16 energy bins.\n"); 
		commonStrB.append("In HAR mode there are 15 non-fill-value energy bins per azimuth, but "); 
		commonStrB.append("twice as many azimuths as in MAR or HAR.\n\n");
		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
		// Both buffers are copied into a new String here, so later appends to either buffer do not
		// change this description.
		d1.setDescription(strB.toString() + commonStrB.toString());        	    
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		// GregorianCalendar counts months from zero, so month 1 is February. This start is 9
		// February 2001 at 00:00:00 in the JVM's default time zone.
		d1.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
		// With the default lenient calendar, month 12 rolls into the next year, so this end falls
		// on 31 January 2010 at 23:59:59.
		d1.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Ancillary");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		d1.setUnits("Particle Energy Flux");
		// The instrument number follows the spacecraft in the dataset ID and observatory: C1 goes
		// with PEACE1, C3 with PEACE3 and C4 with PEACE4.
		d1.addInstrument("PEACE1");
		// The same DatasetTO instance goes into both beans, so a later change to it shows through
		// both.
		results.addItem(d1);
		ancillaryDatasetResultsBean.addItem(d1);
		
		// C3_CP_PEA_PADHARL_DEFlux
		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid(new Long(indexOid)); indexOid++;
		d3.setDatasetId("C3_CP_PEA_PADHARL_DEFlux");
		d3.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
		// A fresh buffer for each dataset. Appending to the old one would keep the previous
		// spacecraft's sentence in front of this one.
		strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE LEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d3.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d3.setActive(new Boolean(true));
    	    d3.setDataType("CP>CAA Parameter");
    	    d3.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d3.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d3.setProcessingLevel("Calibrated");
    	    d3.setReleased(new Boolean(true));
    	    d3.addExperiment("PEACE");
    	    d3.setObservatory("C3");
    	    d3.setMainGroup("Ancillary");
    	    d3.setCategory("Particle Distribution");
    	    d3.setCef(true);
    	    d3.setUnits("Particle Energy Flux");
    	    d3.addInstrument("PEACE3");
    	    results.addItem(d3);
    	    ancillaryDatasetResultsBean.addItem(d3);
			
			// C4_CP_PEA_PADHARL_DEFlux
			DatasetTO d4 = new DatasetTO();
			d4.setDatasetOid(new Long(indexOid)); indexOid++;
			d4.setDatasetId("C4_CP_PEA_PADHARL_DEFlux");
    	    d4.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d4.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d4.setActive(new Boolean(true));
    	    d4.setDataType("CP>CAA Parameter");
    	    d4.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d4.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d4.setProcessingLevel("Calibrated");
    	    d4.setReleased(new Boolean(true));
    	    d4.addExperiment("PEACE");
    	    d4.setObservatory("C4");
    	    d4.setMainGroup("Ancillary");
    	    d4.setCategory("Particle Distribution");
    	    d4.setCef(true);
    	    d4.setUnits("Particle Energy Flux");
    	    d4.addInstrument("PEACE4");
    	    results.addItem(d4);
    	    ancillaryDatasetResultsBean.addItem(d4);
    	    
    	    // C1_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d5 = new DatasetTO();
			d5.setDatasetOid(new Long(indexOid)); indexOid++;
			d5.setDatasetId("C1_CP_PEA_CPPADMARH_DEFlux");
    	    d5.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");  	    	    
    	    // Rebuilt with the MAR text before d5's description is set, and d5 to d8 all read this
    	    // version. If it were moved below d5's setDescription call, d5 would get the HAR text.
    	    commonStrB = new StringBuffer();
    	    commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
    		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
    		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
    		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
    		
    		commonStrB.append("For the MAR mode the extent of the data structure (including flyback information) ");
    		commonStrB.append("will be 2 azimuths x 12 polar angles x 32 energy bins.\n"); 
    		commonStrB.append("In MAR mode there are 30 non-fill-value energy bins per azimuth.\n\n");
    		
    		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
    		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
    	    d5.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d5.setActive(new Boolean(true));
    	    d5.setDataType("CP>CAA Parameter");
    	    d5.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    // The MAR datasets end with year 2005 instead of 2009. The same month roll-over
    	    // applies, giving 31 January 2006 at 23:59:59.
    	    d5.setEndDate(new GregorianCalendar(2005,12,31,23,59,59).getTime());	
    	    d5.setProcessingLevel("Calibrated");
    	    d5.setReleased(new Boolean(true));
    	    d5.addExperiment("PEACE");
    	    d5.setObservatory("C1");
    	    d5.setMainGroup("Ancillary");
    	    d5.setCategory("Particle Distribution");
    	    d5.setCef(true);
    	    d5.setUnits("Particle Energy Flux");
    	    d5.addInstrument("PEACE1");
    	    results.addItem(d5);
    	    ancillaryDatasetResultsBean.addItem(d5);
                	    
			// C2_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d6 = new DatasetTO();
			d6.setDatasetOid(new Long(indexOid)); indexOid++;
			d6.setDatasetId("C2_CP_PEA_CPPADMARH_DEFlux");
    	    d6.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");  	    	    
    	    d6.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d6.setActive(new Boolean(true));
    	    d6.setDataType("CP>CAA Parameter");
    	    d6.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d6.setEndDate(new GregorianCalendar(2005,12,31,23,59,59).getTime());	
    	    d6.setProcessingLevel("Calibrated");
    	    d6.setReleased(new Boolean(true));
    	    d6.addExperiment("PEACE");
    	    d6.setObservatory("C2");
    	    d6.setMainGroup("Ancillary");
    	    d6.setCategory("Particle Distribution");
    	    d6.setCef(true);
    	    d6.setUnits("Particle Energy Flux");
    	    d6.addInstrument("PEACE2");
    	    results.addItem(d6);
    	    ancillaryDatasetResultsBean.addItem(d6);
                	    
			// C3_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d7 = new DatasetTO();
			d7.setDatasetOid(new Long(indexOid)); indexOid++;
			d7.setDatasetId("C3_CP_PEA_CPPADMARH_DEFlux");
    	    d7.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C3 spacecraft during MAR sweep mode only.");  	    	    
    	    d7.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d7.setActive(new Boolean(true));
    	    d7.setDataType("CP>CAA Parameter");
    	    d7.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d7.setEndDate(new GregorianCalendar(2005,12,31,23,59,59).getTime());	
    	    d7.setProcessingLevel("Calibrated");
    	    d7.setReleased(new Boolean(true));
    	    d7.addExperiment("PEACE");
    	    d7.setObservatory("C3");
    	    d7.setMainGroup("Ancillary");
    	    d7.setCategory("Particle Distribution");
    	    d7.setCef(true);
    	    d7.setUnits("Particle Energy Flux");
    	    d7.addInstrument("PEACE3");
    	    results.addItem(d7);
    	    ancillaryDatasetResultsBean.addItem(d7);
                	    
			// C4_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d8 = new DatasetTO();
			d8.setDatasetOid(new Long(indexOid)); indexOid++;
			d8.setDatasetId("C4_CP_PEA_CPPADMARH_DEFlux");
    	    d8.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C4 spacecraft during MAR sweep mode only.");  	    	    
    	    d8.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d8.setActive(new Boolean(true));
    	    d8.setDataType("CP>CAA Parameter");
    	    d8.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d8.setEndDate(new GregorianCalendar(2005,12,31,23,59,59).getTime());	
    	    d8.setProcessingLevel("Calibrated");
    	    d8.setReleased(new Boolean(true));
    	    d8.addExperiment("PEACE");
    	    d8.setObservatory("C4");
    	    d8.setMainGroup("Ancillary");
    	    d8.setCategory("Particle Distribution");
    	    d8.setCef(true);
    	    d8.setUnits("Particle Energy Flux");
    	    d8.addInstrument("PEACE4");
    	    results.addItem(d8);
    	    ancillaryDatasetResultsBean.addItem(d8);
    	    
    	    
	}
	
	
	/**
	 * Adds the HAR count-rate datasets: the PADHARH ones for C1, C3 and C4, then the PADHARL ones
	 * for C1, C3 and C4. Apart from the dataset IDs, titles, descriptions and units, every field
	 * matches the DEFlux method. Neither group has a C2 entry.
	 */
	private static void 
	fillPeaceAncillaryParticleDistributionCounts(ResultBean results) {
		
		// C1_CP_PEA_PADHARH_cnts
		DatasetTO d1 = new DatasetTO();
		// OIDs continue from whatever value the previous fill call left, so the numbers here
		// depend on which method ran first.
		d1.setDatasetOid(new Long(indexOid)); indexOid++;
		d1.setDatasetId("C1_CP_PEA_PADHARH_cnts");
		d1.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    
		// A separate copy of the HAR text from the DEFlux method, so editing one does not change
		// the other.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
		
		commonStrB.append("For the HAR mode the extent of the data structure (including flyback information) ");
		commonStrB.append("will be 4 azimuths x 12 polar angles x 16 energy bins.\n"); 
		commonStrB.append("In HAR mode there are 15 non-fill-value energy bins per azimuth, but "); 
		commonStrB.append("twice as many azimuths as in MAR or HAR.\n\n");
		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
		d1.setDescription(strB.toString() + commonStrB.toString());        	    
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		d1.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
		d1.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Ancillary");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		// count/s is what sets these apart from the DEFlux datasets, whose unit is Particle Energy
		// Flux.
		d1.setUnits("count/s");
		d1.addInstrument("PEACE1");
		// As in the DEFlux method, the same instance is shared by results and
		// ancillaryDatasetResultsBean.
		results.addItem(d1);
		ancillaryDatasetResultsBean.addItem(d1);
    	    
			
		// C3_CP_PEA_PADHARH_cnts
		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid(new Long(indexOid)); indexOid++;
		d3.setDatasetId("C3_CP_PEA_PADHARH_cnts");
    	    d3.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d3.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d3.setActive(new Boolean(true));
    	    d3.setDataType("CP>CAA Parameter");
    	    d3.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d3.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d3.setProcessingLevel("Calibrated");
    	    d3.setReleased(new Boolean(true));
    	    d3.addExperiment("PEACE");
    	    d3.setObservatory("C3");
    	    d3.setMainGroup("Ancillary");
    	    d3.setCategory("Particle Distribution");
    	    d3.setCef(true);
    	    d3.setUnits("count/s");
    	    d3.addInstrument("PEACE3");
    	    results.addItem(d3);
    	    ancillaryDatasetResultsBean.addItem(d3);
			
    	    
    	    // C4_CP_PEA_PADHARH_cnts
		DatasetTO d4 = new DatasetTO();
		d4.setDatasetOid(new Long(indexOid)); indexOid++;
		d4.setDatasetId("C4_CP_PEA_PADHARH_cnts");
    	    d4.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d4.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d4.setActive(new Boolean(true));
    	    d4.setDataType("CP>CAA Parameter");
    	    d4.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d4.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d4.setProcessingLevel("Calibrated");
    	    d4.setReleased(new Boolean(true));
    	    d4.addExperiment("PEACE");
    	    d4.setObservatory("C4");
    	    d4.setMainGroup("Ancillary");
    	    d4.setCategory("Particle Distribution");
    	    d4.setCef(true);
    	    d4.setUnits("count/s");
    	    d4.addInstrument("PEACE4");
    	    results.addItem(d4);
    	    ancillaryDatasetResultsBean.addItem(d4);
    	    
    	    
    	    // C1_CP_PEA_PADHARL_cnts
    	    DatasetTO d5 = new DatasetTO();
		// The PADHARL count entries reuse the HAR common text built for the PADHARH entries above.
		// Only the opening sentence changes the sensor name.
		d5.setDatasetOid(new Long(indexOid)); indexOid++;
    	    d5.setDatasetId("C1_CP_PEA_PADHARL_cnts");
    	    d5.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    d5.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d5.setActive(new Boolean(true));
    	    d5.setDataType("CP>CAA Parameter");
    	    d5.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d5.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d5.setProcessingLevel("Calibrated");
    	    d5.setReleased(new Boolean(true));
    	    d5.addExperiment("PEACE");
    	    d5.setObservatory("C1");
    	    d5.setMainGroup("Ancillary");
    	    d5.setCategory("Particle Distribution");
    	    d5.setCef(true);
    	    d5.setUnits("count/s");
    	    d5.addInstrument("PEACE1");
    	    results.addItem(d5);
    	    ancillaryDatasetResultsBean.addItem(d5);
			
			// C3_CP_PEA_PADHARL_cnts
			DatasetTO d7 = new DatasetTO();
			d7.setDatasetOid(new Long(indexOid)); indexOid++;
			d7.setDatasetId("C3_CP_PEA_PADHARL_cnts");
    	    d7.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d7.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d7.setActive(new Boolean(true));
    	    d7.setDataType("CP>CAA Parameter");
    	    d7.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d7.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d7.setProcessingLevel("Calibrated");
    	    d7.setReleased(new Boolean(true));
    	    d7.addExperiment("PEACE");
    	    d7.setObservatory("C3");
    	    d7.setMainGroup("Ancillary");
    	    d7.setCategory("Particle Distribution");
    	    d7.setCef(true);
    	    d7.setUnits("count/s");
    	    d7.addInstrument("PEACE3");
    	    results.addItem(d7);
    	    ancillaryDatasetResultsBean.addItem(d7);
    	    
    	    // C4_CP_PEA_PADHARL_cnts
    	    DatasetTO d8 = new DatasetTO();
		d8.setDatasetOid(new Long(indexOid)); indexOid++;
    	    d8.setDatasetId("C4_CP_PEA_PADHARL_cnts");
    	    d8.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d8.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d8.setActive(new Boolean(true));
    	    d8.setDataType("CP>CAA Parameter");
    	    d8.setStartDate(new GregorianCalendar(2001,1,9,0,0,0).getTime());	
    	    d8.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());	
    	    d8.setProcessingLevel("Calibrated");
    	    d8.setReleased(new Boolean(true));
    	    d8.addExperiment("PEACE");
    	    d8.setObservatory("C4");
    	    d8.setMainGroup("Ancillary");
    	    d8.setCategory("Particle Distribution");
    	    d8.setCef(true);
    	    d8.setUnits("count/s");
    	    d8.addInstrument("PEACE4");
    	    results.addItem(d8);
    	    ancillaryDatasetResultsBean.addItem(d8);
	}
	
	
	
}
