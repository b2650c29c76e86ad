/*
 * Serializable bean for one partner main item. PartnerMainAdapter shows its name and icon as a
 * group row and its sub items as children, and gives no children when the list is null.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for one main item of the partner screen (e.g. "near me", regions)
 */
public class PartnerMainModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = -2484107958316244390L;

	/**
	 * Shown as the group row's title.
	 */
	private String itemName;
	/**
	 * Icon file name as in the data, e.g. "icon_regions.png".
	 */
	private String itemIcon;
	/**
	 * Regions under this item; stays null when the item has none.
	 */
	private ArrayList<PartnerTempSubItemModel> partnerSubItemList;

	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getItemIcon() {
		return itemIcon;
	}
	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}
	public ArrayList<PartnerTempSubItemModel> getPartnerSubItemList() {
		// Returns the stored list itself, so changes made through it show in the adapter after a
		// refresh.
		return partnerSubItemList;
	}
	public void setPartnerSubItemList(
			ArrayList<PartnerTempSubItemModel> partnerSubItemList) {
		this.partnerSubItemList = partnerSubItemList;
	}
}
