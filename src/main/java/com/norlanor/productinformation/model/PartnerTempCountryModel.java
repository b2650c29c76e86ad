/*
 * Serializable holder for one country name and its list of partner models, one level of the nested
 * partner data. The list reference passes through the setter and getter unchanged, and both fields
 * start null.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Temp Model class for holding JSON data of Partner
 */

public class PartnerTempCountryModel implements Serializable {

	private static final long serialVersionUID = 7001787600202665298L;
	
	private String countryName;
	private ArrayList<PartnerTempPartnerModel> partnerList;
	
	public ArrayList<PartnerTempPartnerModel> getPartnerList() {
		return partnerList;
	}
	public void setPartnerList(ArrayList<PartnerTempPartnerModel> partnerList) {
		this.partnerList = partnerList;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}		
}
