/*
 * Serializable holder for a region name and its sub-region models, the top of the nested partner
 * data. Each sub-region holds country models, and each country holds partner models.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Temp Model class for holding JSON data of Partner
 */
public class PartnerTempSubItemModel implements Serializable {

	private static final long serialVersionUID = -4068844389594379753L;
	
	private ArrayList<PartnerTempSubRegionModel> partnerSubRegionList;
	private String region;

	public ArrayList<PartnerTempSubRegionModel> getPartnerSubRegionList() {
		return partnerSubRegionList;
	}

	public void setPartnerSubRegionList(
			ArrayList<PartnerTempSubRegionModel> partnerSubRegionList) {
		this.partnerSubRegionList = partnerSubRegionList;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

}
