/*
 * Plain bean with one office's contact strings and an optional list of sales inquiry entries. The
 * setters store values unchanged. Unlike most models here it is not Serializable, so it cannot
 * travel as a Serializable extra.
 */
package com.norlanor.productinformation.model;

import java.util.ArrayList;

/**
 * Model class for the contact details of one office
 */
public class OfficeLocDetailModel {

	private String title;
	private String address;
	/**
	 * Several numbers may be given in one string, separated by "/".
	 */
	private String tel;
	/**
	 * Mobile, fax and email are stored as given, with no format checks.
	 */
	private String mobile;
	private String fax;
	private String email;
	/**
	 * Sales inquiry contacts: feature description is the label, url the number. May be null.
	 */
	private ArrayList<ProductFeatureModel> listSalesInq;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public ArrayList<ProductFeatureModel> getListSalesInq() {
		// Returns the stored list itself, which may be null.
		return listSalesInq;
	}
	public void setListSalesInq(ArrayList<ProductFeatureModel> listSalesInq) {
		this.listSalesInq = listSalesInq;
	}
}
