/*
 * Serializable bean holding only a product name, which the list adapters show and pass as the
 * "txtTitle" extra to open that product's details.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;

/**
 * Model class for one product of a series; also the entry kept in the favourites file
 */
public class ProductSeriesModel implements Serializable {

	/**
	 * Keep this value fixed, or favourites serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -4470917284653981260L;

	private String productName;

	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
}
