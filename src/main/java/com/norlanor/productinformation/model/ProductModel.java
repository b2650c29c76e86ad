package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parent Model class for holding data of Series
 */
public class ProductModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -186057821468855020L;
	
	/**
	 * Name of series
	 */
	private String seriesName;
	
	/**
	 * List of products in the series
	 */
	private ArrayList<ProductSeriesModel> productSeriesModelsList;
	/**
	 * List of features of the series
	 */
	private ArrayList<ProductFeatureModel> productFeatureModelsList;
	
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	/**
	 * The product and feature lists are independent, and nothing here keeps their sizes or order
	 * in step.
	 */
	public ArrayList<ProductSeriesModel> getProductSeriesModelsList() {
		return productSeriesModelsList;
	}
	public void setProductSeriesModelsList(
			ArrayList<ProductSeriesModel> productSeriesModelsList) {
		this.productSeriesModelsList = productSeriesModelsList;
	}
	public ArrayList<ProductFeatureModel> getProductFeatureModelsList() {
		return productFeatureModelsList;
	}
	public void setProductFeatureModelsList(
			ArrayList<ProductFeatureModel> productFeatureModelsList) {
		this.productFeatureModelsList = productFeatureModelsList;
	}
}
