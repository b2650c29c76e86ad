/*
 * Serializable bean pairing a section heading with its key/value rows. The list is stored and
 * returned by reference. Serializing an instance also requires its SeriesItemPropertiesModel
 * entries to be serializable.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for one section of a product's specification
 */
public class SeriesItemDetailModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -8035920376437182291L;

	private String section;
	/**
	 * Key/value rows of the section; null when the section has none.
	 */
	private ArrayList<SeriesItemPropertiesModel> itemPropertiesModelsList;

	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	/**
	 * Returns the stored list itself, which may be null.
	 */
	public ArrayList<SeriesItemPropertiesModel> getItemPropertiesModelsList() {
		return itemPropertiesModelsList;
	}
	public void setItemPropertiesModelsList(
			ArrayList<SeriesItemPropertiesModel> itemPropertiesModelsList) {
		this.itemPropertiesModelsList = itemPropertiesModelsList;
	}
}
