/*
 * Serializable holder for one series entry: a product name, the minimum and maximum user support
 * as strings, and a list of feature models and a list of detail models. Getters return the stored
 * lists themselves and setters keep the caller's list, so a change made through either reference
 * shows in the model.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parent Model class for holding JSON data of Series
 */
public class SeriesMainItemModel implements Serializable {
	
	private static final long serialVersionUID = -6239677908019385569L;

	private String productName;
	/**
	 * Both bounds are strings and start null, so a range check or comparison must parse them first
	 * and handle an unset value.
	 */
	private String maxUserSupport;
	private String minUserSupport;
	private ArrayList<SeriesItemFeatureModel> seriesItemFeatureModelsList;
	private ArrayList<SeriesItemDetailModel> seriesItemDetailModelsList;
	
	public ArrayList<SeriesItemDetailModel> getSeriesItemDetailModelsList() {
		return seriesItemDetailModelsList;
	}
	public void setSeriesItemDetailModelsList(
			ArrayList<SeriesItemDetailModel> seriesItemDetailModelsList) {
		this.seriesItemDetailModelsList = seriesItemDetailModelsList;
	}
	public ArrayList<SeriesItemFeatureModel> getSeriesItemFeatureModelsList() {
		return seriesItemFeatureModelsList;
	}
	public void setSeriesItemFeatureModelsList(
			ArrayList<SeriesItemFeatureModel> seriesItemFeatureModelsList) {
		this.seriesItemFeatureModelsList = seriesItemFeatureModelsList;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getMaxUserSupport() {
		return maxUserSupport;
	}
	public void setMaxUserSupport(String maxUserSupport) {
		this.maxUserSupport = maxUserSupport;
	}
	public String getMinUserSupport() {
		return minUserSupport;
	}
	public void setMinUserSupport(String minUserSupport) {
		this.minUserSupport = minUserSupport;
	}
}
