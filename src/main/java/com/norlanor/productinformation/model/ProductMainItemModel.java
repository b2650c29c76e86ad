/*
 * Serializable holder for one product item: its name, an image string and the list of sub-item
 * models under it. Setting the name also passes it to the app logger, which writes only when its
 * constant flag is on.
 */
package com.norlanor.productinformation.model;

import com.norlanor.productinformation.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for holding JSON data of Products
 */
public class ProductMainItemModel implements Serializable {

	/**
	 * This log tag holds the simple class name. As a non-static, non-transient field it is also
	 * written out with the object.
	 */
	private final String TAG = ProductMainItemModel.class.getSimpleName();
	private static final long serialVersionUID = -7151234520957966001L;

	private String itemName;
	private ArrayList<ProductSubItemModel> subItemModels;
	private String itemImage;

	public ArrayList<ProductSubItemModel> getSubItemModels() {
		return subItemModels;
	}

	public void setSubItemModels(ArrayList<ProductSubItemModel> subItemModels) {
		this.subItemModels = subItemModels;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		Logger.printLog(TAG, "Item Name : " + itemName);
		this.itemName = itemName;
	}

	public String getItemImage() {
		return itemImage;
	}

	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}
}
