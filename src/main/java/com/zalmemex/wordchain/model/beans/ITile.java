/*
 * Describes a letter tile on the board: its text, grid and tile coordinates, enabled state, fixed
 * and conditionally mandatory flags, pivot marking, and the tile set it belongs to.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;

public interface ITile extends Serializable {
	/**
	 * As an interface field it is implicitly public static final and shared by every
	 * implementation.
	 */
	public float PADDING = 2.5F;

	public void enableTile();

	public void disableTile();

	public void unUsedTile();

	public boolean isEnabled();

	public CharSequence getText();

	public int getGridX();

	public void setGridX(int gridX);

	public int getGridY();

	public void setGridY(int gridY);

	public boolean isFixedOnBoard();

	public boolean isConditionallyMandatory();

	public void setConditionallyMandatory(boolean isConditionallyMandatory);

	public void setFixedOnBoard(boolean isMandatory);

	public ITileSet getParentTileSet();

	public int getTileDimension();

	public void markAsPivotTile();

	public int getTileX();

	public int getTileY();

	public boolean isPivotTile();

}
