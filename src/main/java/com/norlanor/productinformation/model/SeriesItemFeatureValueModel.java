/*
 * Serializable holder for a single feature value string. The getter returns exactly what the
 * setter last stored, and null until the setter is called.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;

/**
 * Model class for one value of a key feature
 */
public class SeriesItemFeatureValueModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -1739504428761035857L;

	private String value;

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
