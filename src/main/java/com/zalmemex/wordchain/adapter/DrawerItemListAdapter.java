/*
 * Binds SideDrawerItem entries to rows of a navigation drawer list and reuses recycled row views.
 * Each inflated row holds two sets of views: a divider with an optional caption, and an icon with
 * a text label. getView switches their visibility so separator items show only the divider and
 * regular items show only the icon and text. setListData swaps the whole backing list through
 * ArrayAdapter's clear and addAll.
 */
package com.zalmemex.wordchain.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.adapter.item.SideDrawerItem;

import java.util.List;

public class DrawerItemListAdapter extends ArrayAdapter<SideDrawerItem>{

	private static final String TAG = "DrawerItemList";
	
	public DrawerItemListAdapter(Context context, int textViewResourceId,
            List<SideDrawerItem> objects) {
        super(context, textViewResourceId, objects);
        Log.d(TAG, "Init the drawer");
    }
	
	/**
	 * Clears before adding, so calling this again with a fresh list replaces the entries instead
	 * of appending to them.
	 */
	public void setListData(List<SideDrawerItem> sideDrawerItemList){
		super.clear();
		super.addAll(sideDrawerItemList);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "Getting a view");
        //set the items here
        SideDrawerItem drawerItem = getItem(position);
       
        // Inflates only when the list supplies no recycled row. The parent is passed with
        // attachToRoot false, so the layout params resolve without adding the view to the list
        // here.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.side_drawer_item_layout, parent, false);
        }
       
        // A recycled row may have been the other kind of item, so each branch sets the visibility
        // of every child view. Removing any of these calls would let a previous row's state show
        // through.
        if(drawerItem.isSeparator()){
        	convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        	convertView.findViewById(R.id.sideDrawerItemIcon).setVisibility(View.GONE);
        	convertView.findViewById(R.id.sideDrawerItemText).setVisibility(View.GONE);
        	TextView separatorText = (TextView)convertView.findViewById(R.id.dividerText);
        	// A separator with null text hides the caption and shows only the bare divider line.
        	if(drawerItem.getItemText()!=null){
        		separatorText.setText(drawerItem.getItemText());
        		separatorText.setVisibility(View.VISIBLE);
        	}else{
        		separatorText.setVisibility(View.GONE);
	        	
        	}
        }else{
        	convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        	convertView.findViewById(R.id.sideDrawerItemIcon).setVisibility(View.VISIBLE);
        	convertView.findViewById(R.id.sideDrawerItemText).setVisibility(View.VISIBLE);
        	ImageView sideDrawerItemIcon = (ImageView)convertView.findViewById(R.id.sideDrawerItemIcon);
	        // The id goes straight to setImageResource, so a non-separator item must carry a valid
	        // drawable resource id.
	        sideDrawerItemIcon.setImageResource(drawerItem.getIconResourceId());
	        TextView sideDrawerItemText = (TextView)convertView.findViewById(R.id.sideDrawerItemText);
	        sideDrawerItemText.setText(drawerItem.getItemText());
        }
        return convertView;
    }

}
