/*
 * Serializable bean for one key/value pair of strings. Both fields start null and are set
 * independently, so a row can hold a key without a value, or a value without a key.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;

/**
 * Model class for one key/value pair: a specification row, or a partner or contact detail
 */
public class SeriesItemPropertiesModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = 8817204156309723450L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
