/*
 * Feeds an ExpandableListView with product groups, each showing an image and a name. A group's
 * children are its sub-items, each with a name, a title and a divider. The constructor registers
 * the adapter as the list's group-expand listener, and onGroupExpand uses lastClickedPos to
 * collapse the previously expanded group, so at most one stays open. getChildrenCount reports zero
 * for a group with a single sub-item, so that group shows no children. getChildView reads the
 * sub-item list directly and relies on that count to stay in range.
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
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * Product Items List Adapter
 * 
 */
public class ProductListAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupExpandListener {

	// Global variable
	private Context mContext;

	/**
	 * Shared by reference with the caller; group and child rows read it on every bind.
	 */
	private ArrayList<ProductMainItemModel> list;

	// view holder class for group view
	class GroupHolder {
		ImageView img;
		TextView title;
	}

	// view holder class for list item view
	class ChildHolder {

		TextView txtTitle;
		TextView txtSubTitle;
		ImageView img;
		View view;
	}

	// global variable for last clicked item position value
	private int lastClickedPos = -1;

	// expandable list view
	private ExpandableListView expLv;

	/**
	 * Constructor of ProductListAdapter
	 * 
	 * @param context
	 * @param productsListView
	 *            : expandable list view
	 * @param arrayList
	 *            : list of product item
	 */
	public ProductListAdapter(Context context,
			ExpandableListView productsListView,
			ArrayList<ProductMainItemModel> arrayList) {

		// reference
		mContext = context;
		// The list view is kept so onGroupExpand can collapse the earlier group on it.
		expLv = productsListView;
		list = arrayList;

		// Adding listener to get current expanded group item
		expLv.setOnGroupExpandListener(this);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// No child object is handed out; rows take their data straight from list in getChildView.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder mHolder = null;

		if (convertView == null) {

			// inflate list item layout
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.row_productlist, null);

			// initialize view holder
			mHolder = new ChildHolder();
			mHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_productlist_txt_title);
			mHolder.txtTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf")); // setting font
			mHolder.txtSubTitle = (TextView) convertView
					.findViewById(R.id.row_productlist_txt_subtitle);
			mHolder.txtSubTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf")); // setting font
			mHolder.view = convertView
					.findViewById(R.id.row_productlist_view);
			convertView.setTag(mHolder);

		} else {

			mHolder = (ChildHolder) convertView.getTag();
		}

		// set product title and subtitle
		mHolder.txtTitle.setText(list.get(groupPosition).getSubItemModels()
				.get(childPosition).getName());
		mHolder.txtSubTitle.setText(list.get(groupPosition).getSubItemModels()
				.get(childPosition).getTitle());

		// hide divider view for last item
		if (childPosition == getChildrenCount(groupPosition) - 1) {

			mHolder.view.setVisibility(View.GONE);
		} else {

			mHolder.view.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	
	@Override
	public int getChildrenCount(int groupPosition) {

		// set number of children for list item

		/* Check if children item count is 1 */

		// 1 => 0 , 2,3 => 2,3

		int val;

		// Counts map as 1 to 0, 2 to 2 and 3 to 3; an empty sub-item list also yields 0 through
		// the else branch.
		if (list.get(groupPosition).getSubItemModels().size() == 1) {

			val = 0;
		} else {

			val = list.get(groupPosition).getSubItemModels().size();
		}

		return val;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return groupPosition;
	}

	@Override
	public int getGroupCount() {

		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupHolder mGroupHolder = null;
		if (convertView == null) {

			// inflate group layout for group view
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.row_productlist_group, null);

			// initialize view holder for group layout
			mGroupHolder = new GroupHolder();
			mGroupHolder.img = (ImageView) convertView
					.findViewById(R.id.row_productlist_group_img_product);
			mGroupHolder.title = (TextView) convertView
					.findViewById(R.id.row_productlist_group_txt_title);
			mGroupHolder.title.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf")); // setting font
			convertView.setTag(mGroupHolder);

		} else {

			mGroupHolder = (GroupHolder) convertView.getTag();
		}

		// set product image and title
		String imageName = list.get(groupPosition).getItemImage().toString()
				.toLowerCase().trim().replaceAll(".png", "");
		mGroupHolder.img.setBackgroundResource(Utils.getDrawableId(mContext,
				imageName));
		mGroupHolder.title.setText(list.get(groupPosition).getItemName());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		// Group ids are their positions, which stay stable as long as list is not reordered.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	/**
	 * Trace: expanding group 2 sets lastClickedPos to 2; expanding 5 then collapses 2 and stores
	 * 5. User collapses are not tracked, so lastClickedPos can name a group that is already
	 * closed, and collapseGroup is then called on it anyway.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {

		// set currently expanded item as last clicked if value not set
		if (lastClickedPos == -1) {

			lastClickedPos = groupPosition;
		} else if (lastClickedPos == groupPosition) {

			// same group expanded again: it stays the one to collapse when another expands
		} else {

			// collapsing last group
			expLv.collapseGroup(lastClickedPos);
			lastClickedPos = groupPosition;
		}

	}

}
