/*
 * Shows StatsItem rows in a list, each inflated from the layout given at construction and reused
 * when the list recycles it, with the header in android.R.id.text1 and the value in
 * summaryItemValue.
 */
package com.zalmemex.wordchain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.model.beans.StatsItem;

import java.util.List;

/**
 * Adapter for summary and statistics lists: each row shows an item's header and its value.
 */
public class SummaryListAdapter extends ArrayAdapter<StatsItem> {

	private final int layoutResourceId;

	public SummaryListAdapter(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
		this.layoutResourceId = layoutResourceId;
	}

	/**
	 * Replaces the rows rather than appending: clearing first drops the previous list's items.
	 */
	public void setListData(List<StatsItem> statsItems) {
		super.clear();
		super.addAll(statsItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has both text views, so only a new row is inflated; passing false
		// leaves attaching it to the list.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		StatsItem item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getHeaderText());
		((TextView) convertView.findViewById(R.id.summaryItemValue)).setText(item.getStatsValue());
		return convertView;
	}
}
