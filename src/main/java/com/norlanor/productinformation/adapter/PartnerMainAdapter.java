/*
 * Feeds an ExpandableListView in which groups are partner main items, drawn with an icon and a
 * bold name, and children are the region names under an item. The constructor registers the
 * adapter as the list view's group expand listener, replacing any earlier one. From then on it
 * records the last expanded group in lastExpandedPos and collapses that group whenever another one
 * opens. Row views are reused through holders in each view's tag, with one holder class per row
 * kind.
 */
package com.norlanor.productinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.PartnerMainModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * Partner main items (icon and name) as groups, with each item's regions as children. An item
 * without a region list, such as the "near me" item, has no children. Clicks are left to the
 * screen's listeners on the list view. Only one group stays expanded at a time.
 */
public class PartnerMainAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupExpandListener {

	private Context mContext;
	/**
	 * Kept so that onGroupExpand can collapse the previously opened group.
	 */
	private ExpandableListView expLv;
	private ArrayList<PartnerMainModel> list;

	/** Group expanded last, -1 while none was. */
	private int lastExpandedPos = -1;

	// view holder class for group view
	class GroupHolder {
		ImageView img;
		TextView title;
	}

	// view holder class for child view
	class ChildHolder {
		TextView txtTitle;
	}

	/**
	 * @param context
	 * @param partnerListView
	 *            : expandable list view showing this adapter
	 * @param arrayList
	 *            : partner main items, not null
	 */
	public PartnerMainAdapter(Context context,
			ExpandableListView partnerListView,
			ArrayList<PartnerMainModel> arrayList) {
		mContext = context;
		expLv = partnerListView;
		list = arrayList;

		// Done in the constructor, so each new adapter takes over the expand listener of this
		// view.
		expLv.setOnGroupExpandListener(this);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null region list counts as zero children, so the group still expands but shows no
		// rows.
		if (list.get(groupPosition).getPartnerSubItemList() == null) {
			return 0;
		}
		return list.get(groupPosition).getPartnerSubItemList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has a region list; the view only asks for positions below
		// getChildrenCount, which is 0 when the list is null.
		return list.get(groupPosition).getPartnerSubItemList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, just as group ids are group positions.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Stable ids here mean positions, which holds only while the list is not reordered.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.row_productlist_group, null);
			holder = new GroupHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.row_productlist_group_img_product);
			holder.title = (TextView) convertView
					.findViewById(R.id.row_productlist_group_txt_title);
			holder.title.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		// e.g. "icon_regions.png" -> drawable icon_regions
		String iconName = list.get(groupPosition).getItemIcon().toLowerCase()
				.trim().replaceAll(".png", "");
		// The id from Utils.getDrawableId is set as the view background, not as the image source.
		holder.img.setBackgroundResource(Utils.getDrawableId(mContext, iconName));
		holder.title.setText(list.get(groupPosition).getItemName());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.row_productfeaturelist, null);
			holder = new ChildHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_productfeaturelist_txt_title);
			holder.txtTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// Each child row shows the region of the sub item at that position.
		holder.txtTitle.setText(list.get(groupPosition).getPartnerSubItemList()
				.get(childPosition).getRegion());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Collapses the group expanded before, so only the new one stays open.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		// Skips the collapse on the first expand, while lastExpandedPos is still -1, and when the
		// same group opens again. Example: expanding 2 and then 5 collapses 2 and leaves
		// lastExpandedPos at 5.
		if (lastExpandedPos != -1 && lastExpandedPos != groupPosition) {
			expLv.collapseGroup(lastExpandedPos);
		}
		lastExpandedPos = groupPosition;
	}
}
