/*
 * Holds the mutable data for one drawer row: a drawable resource id, a label, and a flag that
 * marks the row as a divider instead of an entry. For separators the adapter does not read the
 * icon id, and it hides the label when the label is null.
 */
package com.zalmemex.wordchain.adapter.item;

public class SideDrawerItem {

	private String itemText;
	private int iconResourceId;
	private boolean isSeparator;
	
	public SideDrawerItem(int iconResourceIdparam, String itemTextParam, boolean isSeparatorParam){
		this.iconResourceId = iconResourceIdparam;
		this.itemText = itemTextParam;
		this.isSeparator = isSeparatorParam;
	}
	
	public boolean isSeparator() {
		return isSeparator;
	}

	public void setIsSeparator(boolean isSeparator) {
		this.isSeparator = isSeparator;
	}

	public String getItemText() {
		return itemText;
	}
	public void setItemText(String itemText) {
		this.itemText = itemText;
	}
	public int getIconResourceId() {
		return iconResourceId;
	}
	public void setIconResourceId(int iconResourceId) {
		this.iconResourceId = iconResourceId;
	}
}
