/*
 * Pairs a location name with the list of office detail models under it; both start null, and the
 * getter returns the stored list itself, not a copy.
 */
package com.norlanor.productinformation.model;

import java.util.ArrayList;

public class OfficeLocModel {
	private ArrayList<OfficeLocDetailModel> detailsList;
	private String location;

	public ArrayList<OfficeLocDetailModel> getDetailsList() {
		return detailsList;
	}

	public void setDetailsList(ArrayList<OfficeLocDetailModel> detailsList) {
		this.detailsList = detailsList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
