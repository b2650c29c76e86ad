/*
 * Lays out a product detail screen as a list. Row 0 is the expandable description, row 1 is the
 * feature heading when a feature list exists, and the remaining rows are product series names.
 * getCount and getView follow the same position plan. isWithoutFeatureHeading tells getView
 * whether row 1 held a series instead of a heading.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.ProductModel;
import com.norlanor.productinformation.model.ProductSubItemModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.widget.ExpandableTextView;

public class ProductDetailsAdapter extends BaseAdapter {

	private final String TAG = ProductDetailsAdapter.class.getSimpleName();

	/**
	 * These fields hold the views of the most recently inflated row. getView sets them and fills
	 * them within the same call.
	 */
	private TextView txtTitle;
	private ExpandableTextView txtDesc;
	private ProductSubItemModel model;
	/**
	 * Set only when row 1 is bound without a feature list, and never cleared. Later rows use it to
	 * choose their series index, so it depends on row 1 having been bound first.
	 */
	private boolean isWithoutFeatureHeading=false;

	private Context mContext;

	public ProductDetailsAdapter(Context mContext, ProductSubItemModel model) {
		this.mContext = mContext;
		this.model = model;
	}

	@Override
	public int getCount() {
		// For example, 3 product models give 5 rows with a feature list and 4 without (null or
		// empty). With no product list the count is 2 with a feature list and 1 without.
		boolean noFeatures = model.getFeatureModelsList() == null || model.getFeatureModelsList().isEmpty();
		return (model.getProductModelsList() != null ? (noFeatures ? model.getProductModelsList()
				.size() + 1 : model.getProductModelsList().size() + 2) : (noFeatures ? 1 : 2));
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not model data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: row 0 and the other rows use different layouts, and each call
		// inflates the one its position needs.
		View view = null;

		if (position == 0) {
			view = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_productdetails_txtview, null);
			txtDesc = (ExpandableTextView) view
					.findViewById(R.id.row_productdetails_txt_desc);
			txtDesc.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));

			view.setClickable(true);
		} else {
			view = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_productdetails, null);
			txtTitle = (TextView) view
					.findViewById(R.id.row_productdetails_txt_title);
			txtTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf"));
		}

		if (position == 0) {
			// Repair UTF-8 punctuation that was decoded as Windows-1252
			String value=model.getDescription().toString().trim();
			value=value.replace("â€¦", "…");
			value=value.replace("â€“", "–");
			value=value.replace("â€™", "’");
			value=value.replace("â€œ", "“");
			value=value.replace("â€\uFFFD", "”");
			txtDesc.setText(value);
		} else {			
			if(position==1){
					// With features present, row 1 shows the feature key as a heading. Otherwise
					// it shows series 0, since position - 1 is 0.
					if(model.getFeatureModelsList()!= null && model.getFeatureModelsList().size()>0){
						txtTitle.setText(model.getFeatureKey());
					}
					else{
						isWithoutFeatureHeading=true;
						txtTitle.setText(model.getProductModelsList().get(position - 1)
								.getSeriesName());
					}
			}
			else{
				// For example, position 2 maps to series 1 when isWithoutFeatureHeading is set, and
				// to series 0 when row 1 holds the feature heading.
				int index=(isWithoutFeatureHeading ? position-1 : position-2);
				txtTitle.setText(model.getProductModelsList().get(index)
							.getSeriesName());
			}			
		}

		return view;
	}
}
