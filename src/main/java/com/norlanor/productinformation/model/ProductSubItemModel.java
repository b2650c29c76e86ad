/*
 * Serializable bean for one product line, made of text fields, a feature heading, a background
 * image name and two lists. Setters store values unchanged and getters return the stored objects,
 * so the lists are shared with whoever set them. Serializing an instance also needs every element
 * of both lists to be serializable.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for one sub item (product line) of a product group
 */
public class ProductSubItemModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = 2693410582667315127L;

	private String name;
	private String title;
	private String description;
	/**
	 * Heading shown above the feature list.
	 */
	private String featureKey;
	/**
	 * Background image file name as in the data, e.g. "product_bg_1.png".
	 */
	private String imgName;
	/**
	 * Lists are stored by reference, and either may be null.
	 */
	private ArrayList<ProductFeatureModel> featureModelsList;
	private ArrayList<ProductModel> productModelsList;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFeatureKey() {
		return featureKey;
	}
	public void setFeatureKey(String featureKey) {
		this.featureKey = featureKey;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	public ArrayList<ProductFeatureModel> getFeatureModelsList() {
		return featureModelsList;
	}
	public void setFeatureModelsList(
			ArrayList<ProductFeatureModel> featureModelsList) {
		this.featureModelsList = featureModelsList;
	}
	public ArrayList<ProductModel> getProductModelsList() {
		return productModelsList;
	}
	public void setProductModelsList(ArrayList<ProductModel> productModelsList) {
		this.productModelsList = productModelsList;
	}
}
