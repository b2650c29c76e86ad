/*
 * Holds one section of the more screen as mutable fields: a title, rows stored as lists of
 * strings, toll-free and non-toll-free strings, a CRM id, two URLs, a list of assigned CRM id
 * models and a list of country names. Getters return the stored references and setters keep the
 * caller's objects, so an unset field reads as null and a list changed through either reference
 * changes here too.
 */
package com.norlanor.productinformation.model;

import java.util.ArrayList;

/**
 * Model class for holding data of more section
 */
public class MoreModel {
	
	/**
	 * The call-us screen uses this title as the header text of the list section built from this
	 * model.
	 */
	private String title;
	private ArrayList<ArrayList<String>> list;
	private String TollFree;
	private String NonTollFree;	
	private String palakShahCRMId;
	private String salesForceUrl;
	private String crmURL;
	
	private ArrayList<AssignCRMIdsModel> assignCRMIdList;
	private ArrayList<String> countryForSalesForceList;
		
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<ArrayList<String>> getList() {
		return list;
	}
	public void setList(ArrayList<ArrayList<String>> list) {
		this.list = list;
	}
	
	public String getTollFree() {
		return TollFree;
	}
	public void setTollFree(String tollFree) {
		// The parameter differs from the field only in letter case, so this plain assignment sets
		// the field without needing this.
		TollFree = tollFree;
	}
	public String getNonTollFree() {
		return NonTollFree;
	}
	public void setNonTollFree(String nonTollFree) {
		NonTollFree = nonTollFree;
	}
	public String getPalakShahCRMId() {
		return palakShahCRMId;
	}
	public void setPalakShahCRMId(String palakShahCRMId) {
		this.palakShahCRMId = palakShahCRMId;
	}
	public String getCrmURL() {
		return crmURL;
	}
	public void setCrmURL(String crmURL) {
		this.crmURL = crmURL;
	}
	public String getSalesForceUrl() {
		return salesForceUrl;
	}
	public void setSalesForceUrl(String salesForceUrl) {
		this.salesForceUrl = salesForceUrl;
	}
	public ArrayList<AssignCRMIdsModel> getAssignCRMIdList() {
		return assignCRMIdList;
	}
	public void setAssignCRMIdList(ArrayList<AssignCRMIdsModel> assignCRMIdList) {
		this.assignCRMIdList = assignCRMIdList;
	}
	public ArrayList<String> getCountryForSalesForceList() {
		return countryForSalesForceList;
	}
	public void setCountryForSalesForceList(
			ArrayList<String> countryForSalesForceList) {
		this.countryForSalesForceList = countryForSalesForceList;
	}
}
