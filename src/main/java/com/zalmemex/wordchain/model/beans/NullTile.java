/*
 * An ITile that knows only its position. Grid and tile coordinates both return the x and y given
 * at construction. Flag and pivot queries return false, the dimension is 1, and pivot marking does
 * nothing. Every other operation throws UnsupportedOperationException, so code holding an ITile
 * must not enable, disable, read text from, move or re-flag this type.
 */
package com.zalmemex.wordchain.model.beans;

public class NullTile implements ITile {
	private static final long serialVersionUID = 1L;
	private int x;
	private int y;

	/**
	 * The position is fixed here; both grid setters throw.
	 */
	public NullTile(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void enableTile() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public void disableTile() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public void unUsedTile() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public boolean isEnabled() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public CharSequence getText() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public int getGridX() {
		return x;
	}

	@Override
	public void setGridX(int x) {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public int getGridY() {
		return y;
	}

	@Override
	public void setGridY(int y) {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public boolean isFixedOnBoard() {
		return false;
	}

	@Override
	public boolean isConditionallyMandatory() {
		return false;
	}

	@Override
	public void setConditionallyMandatory(boolean isConditionallyMandatory) {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public void setFixedOnBoard(boolean isMandatory) {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public ITileSet getParentTileSet() {
		throw new UnsupportedOperationException("Operation not yet implemented");
	}

	@Override
	public int getTileDimension() {
		return 1;
	}

	/**
	 * Does nothing, so isPivotTile keeps returning false after a call.
	 */
	@Override
	public void markAsPivotTile() {
	}

	/**
	 * Tile coordinates are the same as the grid coordinates.
	 */
	@Override
	public int getTileX() {
		return x;
	}

	@Override
	public int getTileY() {
		return y;
	}

	@Override
	public boolean isPivotTile() {
		return false;
	}
}
