/*
 * On first request, builds a shared ResultBean of InstrumentTO objects from a bundled CSV
 * resource; InstrumentResultBean reads its items from this bean. It also supplies a fixed
 * placeholder instrument. The bean is cached statically, so every caller gets the same instance.
 * Object ids come from a static counter that starts at 1 and rises by one per line.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class MockInstrumentItems {

	private static ResultBean instrumentResults;
	private static ResultBean datasetInstrumentResults;
	private static String datasetId;
	private static Long indexOid = new Long(1);
	
	public static ResultBean getInstrumentResults(){
		
		if (instrumentResults == null) {
			// The field must be set before loading because createInstrumentResults adds items to
			// the static field, not to its parameter.
			instrumentResults = new ResultBean();
			createInstrumentResults(instrumentResults);
		}
		return instrumentResults;
	}

	// each CSV line: name,description,instrument types,measurement types (types separated by ';')
	private static void createInstrumentResults(ResultBean results) {
		try {
			String fileName = "/esac/archive/cfa/cl/ui/resource/instruments.csv";
			// A missing resource gives null, and wrapping it throws NullPointerException rather
			// than an IOException.
			InputStream instrFile = CfaUtils.class.getResourceAsStream(fileName);

			BufferedReader bufRdr = new BufferedReader(new InputStreamReader(instrFile));
			String line = null;
			while ((line = bufRdr.readLine()) != null) {
				// All four comma-separated fields are required; a shorter line throws
				// NoSuchElementException. Because empty fields are skipped, an empty description
				// shifts the remaining fields left.
				StringTokenizer st = new StringTokenizer(line,",");
				InstrumentTO instr = new InstrumentTO();
				instr.setInstrumentOid(indexOid);
				indexOid++;
				instr.setName(st.nextToken());
				instr.setDescription(st.nextToken());
				String instrTypes = st.nextToken();
				String mntTypes = st.nextToken();
				// Each ';'-separated part becomes one type, so "a;b" adds two instrument types in
				// that order.
				StringTokenizer types = new StringTokenizer(instrTypes,";");

				while (types.hasMoreTokens()) {
					instr.addInstrumentType(types.nextToken());
				}
				types = new StringTokenizer(mntTypes,";");
				// Measurement types are split the same way; the instrument comparators later read
				// the first entry of each list.
				while (types.hasMoreTokens()) {
					instr.addMeasurementType(types.nextToken());
				}
				instrumentResults.addItem(instr);
			}
			bufRdr.close();
		}
		catch (IOException e) {
			// A read error is only printed; instruments added before it remain.
			e.printStackTrace();
		}

	}
	/**
	 * A new placeholder is returned on each call; its types are set as plain attributes rather
	 * than type lists.
	 */
	public static InstrumentTO getDummyInstrument(){
		InstrumentTO instrument = new InstrumentTO();
		instrument.setName("Instrument Name");
		instrument.setDescription("Instrument Description");
		instrument.setAttribute("InstrumentTypes","Instrument Type");
		instrument.setAttribute("MeasurementTypes","Measurement Type");
		instrument.setAttribute("Caveats","Instrument Caveats");
		return instrument;
		
	}
}
