/*
 * Pairs a stats header with its value text; toString joins them with a dash, for example "Score -
 * 120".
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;

public class StatsItem implements Serializable{
	private static final long serialVersionUID = 5950022273194575673L;
	private String headerText;
	private String statsValue;
	
	/**
	 * The first argument becomes the header and the second becomes the value.
	 */
	public StatsItem(String summaryText,String summaryValue){
		this.headerText = summaryText;
		this.statsValue = summaryValue;
	}
	@Override
	public String toString() {
		return headerText+" - "+statsValue;
	}
	public String getHeaderText() {
		return headerText;
	}
	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}
	public String getStatsValue() {
		return statsValue;
	}
	public void setStatsValue(String statsValue) {
		this.statsValue = statsValue;
	}
	
}
