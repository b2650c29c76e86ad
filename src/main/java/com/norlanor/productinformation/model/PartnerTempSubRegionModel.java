package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Temp Model class for holding JSON data of Partner
 */

public class PartnerTempSubRegionModel implements Serializable {
	
	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -3559337413125141722L;

	/**
	 * sub region name
	 */
	private String subRegionName;

	/**
	 * List of country
	 */
	private ArrayList<PartnerTempCountryModel> partnerCountryList;
	
	/**
	 * List of contacts for North America
	 */
	private ArrayList<SeriesItemPropertiesModel> partnerNorthAmerica;
	
	/**
	 * List of countries
	 */
	public ArrayList<PartnerTempCountryModel> getPartnerCountryList() {
		return partnerCountryList;
	}

	public void setPartnerCountryList(
			ArrayList<PartnerTempCountryModel> partnerCountryList) {
		this.partnerCountryList = partnerCountryList;
	}
	
	/**
	 * sub region name
	 */
	public String getSubRegionName() {
		return subRegionName;
	}

	public void setSubRegionName(String subRegionName) {
		this.subRegionName = subRegionName;
	}

	/**
	 * List of contacts for North America
	 */
	public ArrayList<SeriesItemPropertiesModel> getPartnerNorthAmerica() {
		// This list is separate from partnerCountryList. Either one may be null, since neither is
		// given a default.
		return partnerNorthAmerica;
	}

	/**
	 * The element type must stay Serializable for this model to serialize.
	 */
	public void setPartnerNorthAmerica(
			ArrayList<SeriesItemPropertiesModel> partnerNorthAmerica) {
		this.partnerNorthAmerica = partnerNorthAmerica;
	}
}
