/*
 * Serializable holder for one partner: a list of property models describing it and a distance kept
 * as a string. Any numeric comparison or sorting by distance must parse the string first; both
 * fields start null.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Temp Model class for holding JSON data of Partner
 */

public class PartnerTempPartnerModel implements Serializable {

	private static final long serialVersionUID = 6704205373739296599L;

	private ArrayList<SeriesItemPropertiesModel> partnerDetailsList;
	private String distance;

	public ArrayList<SeriesItemPropertiesModel> getPartnerDetailsList() {
		return partnerDetailsList;
	}

	public void setPartnerDetailsList(
			ArrayList<SeriesItemPropertiesModel> partnerDetailsList) {
		this.partnerDetailsList = partnerDetailsList;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
