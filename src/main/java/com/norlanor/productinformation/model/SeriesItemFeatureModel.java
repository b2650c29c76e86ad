/*
 * Serializable bean of a feature key and its value list, whose elements are what
 * ProductSeriesKeyFeaturesListAdapter shows one per row. The list is stored and returned by
 * reference, so changes made through the getter show in that adapter.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for one key feature of a product and its values
 */
public class SeriesItemFeatureModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = 4521870936640239118L;

	private String key;
	/**
	 * Values of the feature; null when the feature has none.
	 */
	private ArrayList<SeriesItemFeatureValueModel> itemFeatureValueModelsList;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public ArrayList<SeriesItemFeatureValueModel> getItemFeatureValueModelsList() {
		return itemFeatureValueModelsList;
	}
	public void setItemFeatureValueModelsList(
			ArrayList<SeriesItemFeatureValueModel> itemFeatureValueModelsList) {
		this.itemFeatureValueModelsList = itemFeatureValueModelsList;
	}
}
