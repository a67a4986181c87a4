package esac.archive.cfa.common.model.utils;

/**
 * Vocabulary of the data retrieval requests: the keys and values of a retrieval element.
 */
public interface CfaRetrievalInterface {

	/** Kind of product asked for; its name is stored under {@link #getKey()}. */
	enum ProductType {
		DATASET("DATASET_OID"), EXPERIMENT("EXPERIMENT_OID"), INSTRUMENT("INSTRUMENT_OID"), GRAPHICAL("PANEL_IDS");

		private final String oidKey;

		ProductType(String oidKey) {
			this.oidKey = oidKey;
		}

		/** @return the element key holding the product type */
		public String getKey() {
			return "PRODUCT_TYPE";
		}

		/** @return the element key holding the product oid (or the panel id list) */
		public String getOidKey() {
			return oidKey;
		}
	}

	/** Whether postcards (previews) or the product files are retrieved. */
	enum RetrievalType {
		POSTCARD, PRODUCT;

		/** @return the element key holding the retrieval type */
		public String getKey() {
			return "RETRIEVAL_TYPE";
		}
	}

	/** File format of delivered data. */
	enum DeliveryFormat {
		CEF, CDF
	}

	/** Time span of each delivered file; ALL delivers one file for the whole range. */
	enum DeliveryInterval {
		ALL, HOURLY, SIX_HOURLY, DAILY, WEEKLY, MONTHLY
	}
}
