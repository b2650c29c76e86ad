/*
 * Plain holder pairing one CRM id string with a list of country names; the getters and setters
 * pass the values through unchanged.
 */
package com.norlanor.productinformation.model;

import java.util.ArrayList;

/**
 * Model class for one CRM owner id and the countries whose requests go to it
 */
public class AssignCRMIdsModel {

	private String crmId;
	/**
	 * Country names as shown in the request form's country spinner. Stored by reference, may be
	 * null when the owner has no country.
	 */
	private ArrayList<String> countryList;

	public String getCrmId() {
		return crmId;
	}
	public void setCrmId(String crmId) {
		this.crmId = crmId;
	}
	public ArrayList<String> getCountryList() {
		// Returns the stored list itself, so the caller's changes show here.
		return countryList;
	}
	public void setCountryList(ArrayList<String> countryList) {
		this.countryList = countryList;
	}
}
