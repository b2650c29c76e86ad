/*
 * Serializable bean of three strings whose meaning depends on the reader: a feature's text and its
 * link or HTML content, or, in office sales inquiries, a label and a number.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;

/**
 * Model class for one feature link of a product (also used for key/number pairs)
 */
public class ProductFeatureModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = 5180773429145206722L;

	/**
	 * Text shown for the feature; "Hint" marks a hint row whose text is in url.
	 */
	private String featureDesc;
	/**
	 * The link target; for hint rows it holds the hint text, and for sales inquiries the number.
	 */
	private String url;
	/**
	 * HTML content shown instead of a url when url is empty.
	 */
	private String value;

	public String getFeatureDesc() {
		return featureDesc;
	}
	public void setFeatureDesc(String featureDesc) {
		this.featureDesc = featureDesc;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
