package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import java.util.GregorianCalendar;

/**
 * Static mock catalogue of dataset transfer objects. All state is static, so every fill method
 * writes into the same shared result set and draws on the same oid counter.
 */
public class MockDatasetItems {
	/**
	 * Collects every mock dataset from every fill call. It must be non-null before any fill method
	 * runs, or the first addItem throws a NullPointerException.
	 */
	private static ResultBean scienceDatasetResults;
	/**
	 * Next oid to hand out. It starts at 1 and only ever increases, so oids stay unique for the
	 * life of the class even across repeated fill calls.
	 */
	private static Long indexOid = new Long( 1 );

	/**
	 * Adds eight PEACE particle-distribution datasets to the caller's results and to
	 * scienceDatasetResults. The order is the HEEA (3DRH) sensor for C1 to C4, then the LEEA
	 * (3DRL) sensor for C1 to C4. On a first call the oids are 1 to 8. A second call adds eight
	 * more objects with the same dataset ids but the next eight oids, so callers must not rely on
	 * ids being unique.
	 */
	private static void fillPeaceScienceParticleDistributionCountsDatasets( ResultBean results ) {

		DatasetTO d1 = new DatasetTO();
		// Takes the current counter value before the increment below, so each dataset gets the
		// value the counter held when it was built.
		d1.setDatasetOid( new Long(indexOid) );
		// The Long is unboxed, incremented and reboxed, so the field now refers to a new object.
		// The oid already stored above does not change.
		indexOid++;
		d1.setDatasetId( "C1_CP_PEA_3DRH_cnts" );
		d1.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		StringBuffer strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft." );
		// Text shared by all eight descriptions. It is built once here and must not be appended to
		// later, because every dataset below concatenates it as it stands.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append( "This data product is usually produced onboard and is reduced by a factor ");
		commonStrB.append( "of 8 from the full resolution 3DF product, but if not telemetered it can also be ");
		commonStrB.append( "generated from higher resolution data in ground processing.\n" );
		commonStrB.append( "For all energy sweep modes (LAR/MAR/HAR) the extent of the data structure (including ");
		commonStrB.append( "flyback information) will always be 16 azimuths x 6 polar angles x 16 energy bins.\n\n" );
		commonStrB.append( "For all energy sweep modes, the 12 polar anodes are summed to make 6 anode-pairs.");
		commonStrB.append( "The remaining compression is achieved in the following way:\n" );
		commonStrB.append( "- LAR sums 4 energies to a bin and 1 (3DF) azimuth  to get a single 3DR azimuth.\n" );
		commonStrB.append( "- MAR sums 2 energies to a bin and 2 (3DF) azimuths to get a single 3DR azimuth.\n" );
		commonStrB.append( "- HAR does not sum energy bins but 4 (3DF) azimuths to get a single 3DR azimuth.\n\n" );
		commonStrB.append( "The effective time resolution of the data is reduced due to these summations." );
		commonStrB.append( "Where a variable higher resolution dataset was used to generate the 3DR records " );
		commonStrB.append( "there may be fill values in some energy bins." );
		// Each description is the per-spacecraft opening followed by the shared text.
		d1.setDescription( strB.toString() + commonStrB.toString() );
		d1.setActive( new Boolean(true) );
		d1.setDataType( "CP>CAA Parameter" );
		d1.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d1.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d1.setProcessingLevel( "Calibrated" );
		d1.setReleased( new Boolean(true) );
		d1.addExperiment( "PEACE" );
		d1.setObservatory( "C1" );
		d1.setMainGroup( "Science" );
		d1.setCategory( "Particle Distribution" );
		d1.setCef( true );
		d1.setUnits( "count/s" );
		d1.addInstrument( "PEACE1" );
	    // Each dataset goes into both the caller's results and the shared static set. Dropping
	    // either call leaves the two collections holding different datasets.
	    results.addItem( d1 );
	    scienceDatasetResults.addItem( d1 );
	    
		DatasetTO d2 = new DatasetTO();
		d2.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d2.setDatasetId( "C2_CP_PEA_3DRH_cnts" );
		d2.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		// A fresh buffer is needed for each spacecraft. Appending to the old one would carry the
		// previous spacecraft's sentence into this description.
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft." );
		d2.setDescription( strB.toString() + commonStrB.toString() );
		d2.setActive( new Boolean(true) );
		d2.setDataType( "CP>CAA Parameter" );
		d2.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d2.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d2.setProcessingLevel( "Calibrated" );
		d2.setReleased( new Boolean(true) );
		d2.addExperiment( "PEACE" );
		d2.setObservatory( "C2" );
		d2.setMainGroup( "Science" );
		d2.setCategory( "Particle Distribution" );
		d2.setCef( true );
		d2.setUnits( "count/s" );
		d2.addInstrument( "PEACE2" );
	    results.addItem( d2 );
	    scienceDatasetResults.addItem( d2 );
	    
		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d3.setDatasetId( "C3_CP_PEA_3DRH_cnts" );
		d3.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C3 spacecraft." );
		d3.setDescription( strB.toString() + commonStrB.toString() );
		d3.setActive( new Boolean(true) );
		d3.setDataType( "CP>CAA Parameter" );
		d3.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d3.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d3.setProcessingLevel( "Calibrated" );
		d3.setReleased( new Boolean(true) );
		d3.addExperiment( "PEACE" );
		d3.setObservatory( "C3" );
		d3.setMainGroup( "Science" );
		d3.setCategory( "Particle Distribution" );
		d3.setCef( true );
		d3.setUnits( "count/s" );
		d3.addInstrument( "PEACE3" );
	    results.addItem( d3 );
	    scienceDatasetResults.addItem( d3 );
	    
		DatasetTO d4 = new DatasetTO();
		d4.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d4.setDatasetId( "C4_CP_PEA_3DRH_cnts" );
		d4.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C4 spacecraft." );
		d4.setDescription( strB.toString() + commonStrB.toString() );
		d4.setActive( new Boolean(true) );
		d4.setDataType( "CP>CAA Parameter" );
		d4.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d4.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d4.setProcessingLevel( "Calibrated" );
		d4.setReleased( new Boolean(true) );
		d4.addExperiment( "PEACE" );
		d4.setObservatory( "C4" );
		d4.setMainGroup( "Science" );
		d4.setCategory( "Particle Distribution" );
		d4.setCef( true );
		d4.setUnits( "count/s" );
		d4.addInstrument( "PEACE14" );
	    results.addItem( d4 );
	    scienceDatasetResults.addItem( d4 );
	    
		// From here on the datasets describe the LEEA sensor (3DRL ids). Oids continue from the
		// counter without restarting, so on a first call this one gets 5.
		DatasetTO d5 = new DatasetTO();
		d5.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d5.setDatasetId( "C1_CP_PEA_3DRL_cnts" );
		d5.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft." );
		d5.setDescription( strB.toString() + commonStrB.toString() );
		d5.setActive( new Boolean(true) );
		d5.setDataType( "CP>CAA Parameter" );
		d5.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d5.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d5.setProcessingLevel( "Calibrated" );
		d5.setReleased( new Boolean(true) );
		d5.addExperiment( "PEACE" );
		d5.setObservatory( "C1" );
		d5.setMainGroup( "Science" );
		d5.setCategory( "Particle Distribution" );
		d5.setCef( true );
		d5.setUnits( "count/s" );
		d5.addInstrument( "PEACE1" );
	    results.addItem( d5 );
	    scienceDatasetResults.addItem( d5 );
	    
		DatasetTO d6 = new DatasetTO();
		d6.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d6.setDatasetId( "C2_CP_PEA_3DRL_cnts" );
		d6.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C2 spacecraft." );
		d6.setDescription( strB.toString() + commonStrB.toString() );
		d6.setActive( new Boolean(true) );
		d6.setDataType( "CP>CAA Parameter" );
		d6.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d6.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d6.setProcessingLevel( "Calibrated" );
		d6.setReleased( new Boolean(true) );
		d6.addExperiment( "PEACE" );
		d6.setObservatory( "C2" );
		d6.setMainGroup( "Science" );
		d6.setCategory( "Particle Distribution" );
		d6.setCef( true );
		d6.setUnits( "count/s" );
		d6.addInstrument( "PEACE2" );
	    results.addItem( d6 );
	    scienceDatasetResults.addItem( d6 );
	    
		DatasetTO d7 = new DatasetTO();
		d7.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d7.setDatasetId( "C3_CP_PEA_3DRL_cnts" );
		d7.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C3 spacecraft." );
		d7.setDescription( strB.toString() + commonStrB.toString() );
		d7.setActive( new Boolean(true) );
		d7.setDataType( "CP>CAA Parameter" );
		d7.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d7.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d7.setProcessingLevel( "Calibrated" );
		d7.setReleased( new Boolean(true) );
		d7.addExperiment( "PEACE" );
		d7.setObservatory( "C3" );
		d7.setMainGroup( "Science" );
		d7.setCategory( "Particle Distribution" );
		d7.setCef( true );
		d7.setUnits( "count/s" );
		d7.addInstrument( "PEACE3" );
	    results.addItem( d7 );
	    scienceDatasetResults.addItem( d7 );
	    
		DatasetTO d8 = new DatasetTO();
		d8.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d8.setDatasetId( "C4_CP_PEA_3DRL_cnts" );
		d8.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C4 spacecraft." );
		d8.setDescription( strB.toString() + commonStrB.toString() );
		d8.setActive( new Boolean(true) );
		d8.setDataType( "CP>CAA Parameter" );
		d8.setStartDate( new GregorianCalendar(2001,1,1,0,0,0).getTime() );
		d8.setEndDate( new GregorianCalendar(2009,12,31,23,59,59).getTime() );
		d8.setProcessingLevel( "Calibrated" );
		d8.setReleased( new Boolean(true) );
		d8.addExperiment( "PEACE" );
		d8.setObservatory( "C4" );
		d8.setMainGroup( "Science" );
		d8.setCategory( "Particle Distribution" );
		d8.setCef( true );
		d8.setUnits( "count/s" );
		d8.addInstrument( "PEACE4" );
		results.addItem( d8 );
	    scienceDatasetResults.addItem( d8 );
	}
}
