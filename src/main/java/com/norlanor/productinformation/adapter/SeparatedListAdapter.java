/*
 * Flattens several child adapters into one list, in which each section contributes one header row
 * followed by its own rows, in the order the sections were added. getItem, getItemViewType and
 * getView walk the sections the same way: they subtract each section's size (its rows plus one
 * header) until the position falls inside a section. Child view types are shifted by all earlier
 * sections' type counts, so they never collide with the header type or with each other. Headers
 * are drawn by a separate ArrayAdapter whose index follows the section index.
 */
package com.norlanor.productinformation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * List adapter that shows several adapters one after another, each under a text header row.
 * Positions run header, its rows, next header, and so on.
 */
public class SeparatedListAdapter extends BaseAdapter {

	/** View type of the header rows; section rows use the types after it. */
	private static final int TYPE_SECTION_HEADER = 0;

	private Context mContext;

	/**
	 * Section adapters by header text, in the order added. Rows are counted from this map, so
	 * clearing it alone empties the list.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

	/**
	 * Header texts in the order added; the n-th header row is drawn by this adapter's n-th view.
	 * Callers that rebuild the sections clear it together with sections.
	 */
	public final ArrayAdapter<String> headers;

	public SeparatedListAdapter(Context context) {
		mContext = context;
		// Each header row inflates R.layout.list_header, whose root must be a TextView because
		// getView casts it.
		headers = new ArrayAdapter<String>(context, R.layout.list_header);
	}

	/**
	 * Adds adapter as a new section below the existing ones, under the header text section.
	 */
	public void addSection(String section, Adapter adapter) {
		// Adding an existing header text again adds a second header but replaces the map entry, so
		// headers then holds more entries than sections.
		headers.add(section);
		sections.put(section, adapter);
	}

	@Override
	public int getCount() {
		// one header row per section plus the section's rows
		int total = 0;
		for (Adapter adapter : sections.values()) {
			// Example: sections of 3 and 2 rows give 3+1 + 2+1 = 7 positions.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
			// Example with section A of 3 rows and section B of 2: position 5 is past A (size 4)
			// and becomes 1, which in B maps to B.getItem(0).
			int size = entry.getValue().getCount() + 1;
			if (position == 0) {
				return entry.getKey();
			}
			if (position < size) {
				return entry.getValue().getItem(position - 1);
			}
			position -= size;
		}
		// Null for positions past the end.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// the header type plus every type of every section
		int total = 1;
		for (Adapter adapter : sections.values()) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Types start at 1 because 0 is the header. Example: with A using 1 type and B using 2,
		// A's rows get type 1 and B's rows get type 2 or 3.
		int type = 1;
		for (Adapter adapter : sections.values()) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		// Returns -1 for positions past the end.
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because header rows are disabled.
		return false;
	}

	/**
	 * Header rows cannot be selected or clicked; section rows can.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (Adapter adapter : sections.values()) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				// Header rows share one view type, so a recycled convertView is always a previous
				// header view; the font is set again on every bind.
				View view = headers.getView(sectionIndex, convertView, parent);
				((TextView) view).setTypeface(Utils.getTypeface(mContext,
						"fonts/myriadpro_bold.ttf"));
				return view;
			}
			if (position < size) {
				// The child receives only convertViews of its own shifted types, because the types
				// do not overlap between sections.
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
			sectionIndex++;
		}
		return null;
	}
}
