/*
 * A single letter tile drawn as an AndEngine rectangle that holds an inner coloured rectangle and
 * centred text. The outer rectangle is fully transparent, so the inner rectangle's colour shows
 * the tile's state (unused, enabled, disabled, pivot). The inner rectangle's inset acts as
 * padding, which TileSet adjusts at the edges. Grid position is computed from pixel position and
 * tile size rather than stored. The tile expects a TileSet as its parent.
 */
package com.zalmemex.wordchain.scene.entity;

import com.zalmemex.wordchain.Colors;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;

public class Tile extends Rectangle implements ITile {

	private static final String TAG = "TL";
	private static final long serialVersionUID = 1L;

	private transient Rectangle mInternalRectangle;
	private transient Text mText;

	public static final int TILE_DIMEN = 70;

	private boolean isConditionallyMandatory;
	private boolean isFixedOnBoard;
	private boolean isActive;
	private boolean isPivot = false;

	private static final float TILE_TEXT_X = 20;
	private static final float TILE_TEXT_Y = 3;

	public Tile(int pX, int pY, int pWidth, int pHeight, String pText) {
		super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().getVertexBufferObjectManager());

		// An inset of 2.5 on each side shrinks the inner rectangle. A 70 by 70 tile gets a 65 by
		// 65 inner area at (2.5, 2.5).
		float [] padding = new float[] {2.5f, 2.5f, 2.5f, 2.5f};
		mInternalRectangle = new Rectangle(padding[0], padding[1],
				pWidth - (padding[0] + padding[2]), pHeight - (padding[1] + padding[3]),
				ResourcesManager.getInstance().getVertexBufferObjectManager());
		attachChild(mInternalRectangle);

		mText = new Text(TILE_TEXT_X, TILE_TEXT_Y,
				ResourcesManager.getInstance().getFont(),
				pText, ResourcesManager.getInstance().getVertexBufferObjectManager());
		// Centres the text once it is built, since its size is known only then. The TILE_TEXT_X
		// and TILE_TEXT_Y start values are overwritten here.
		mText.setPosition(pWidth/2 - mText.getWidth()/2, pHeight/2 - mText.getHeight()/2);
		mText.setColor(Colors.TILE_TEXT_COLOR);
		attachChild(mText);

		// A new tile starts unused but active, so isEnabled returns true.
		unUsedTile();

		setConditionallyMandatory(false);
		setFixedOnBoard(false);

		// Alpha 0 hides the outer rectangle, leaving only the inner rectangle and the text
		// visible.
		setColor(0.5f, 0.5f, 0.5f, 0f);

		setCullingEnabled(true);
	} 

	/**
	 * A null argument keeps the current value. Left and top move the inner rectangle. Right and
	 * bottom resize it using the left or top now in effect: width 70, left 0 and right 2.5 give an
	 * inner width of 67.5. A null right or bottom leaves that size unchanged.
	 */
	public void setPadding(Float left,  Float top, Float right, Float bottom) {
		if (left != null) {
			mInternalRectangle.setX(left);
		}
		else {
			left = mInternalRectangle.getX();
		}
		if (top != null) {
			mInternalRectangle.setY(top);
		}
		else {
			top = mInternalRectangle.getY();
		}
		if(right != null) {
			mInternalRectangle.setWidth(getWidth() - (left + right));
		}
		if (bottom != null) {
			mInternalRectangle.setHeight(getHeight() - (top + bottom));
		}
	}

	@Override
	public void enableTile() {
		mInternalRectangle.setColor(Colors.TILE_ENABLED_BACKGROUND);
		isActive = true;
	}

	@Override
	public void disableTile() {
		mInternalRectangle.setColor(Colors.TILE_DISABLED_BACKGROUND);
		// Only this state makes isEnabled return false. The unused and enabled states both count
		// as active.
		isActive = false;
	}

	@Override
	public void unUsedTile() {
		mInternalRectangle.setColor(Colors.TILE_UNUSED_BACKGROUND);
		isActive = true;
	}

	@Override
	public void markAsPivotTile() {
		// Colours the tile as pivot and sets the pivot flag
		isPivot = true;
		// Leaves isActive unchanged. Later enable, disable or unused calls recolour the tile but
		// keep isPivot true.
		mInternalRectangle.setColor(Colors.TILE_PIVOT_BACKGROUND);
	}

	@Override
	public boolean isEnabled() {
		return isActive;
	}

	@Override
	public CharSequence getText() {
		return mText.getText();
	}

	@Override
	public int getGridX() {
		// Adds the parent set's offset to the local x and divides by the tile width, truncating. A
		// set at x 140 with a tile at local x 70 and width 70 gives column 3.
		return (int)((getParent().getX() + getX()) / getWidth());
	}

	@Override
	public int getGridY() {
		return (int)((getParent().getY() + getY()) / getHeight());
	}

	/**
	 * Grid coordinates are computed from position, so setting them has no effect.
	 */
	@Override
	public void setGridX(int x) {
		//do nothing
	}

	@Override
	public void setGridY(int y) {
		//do nothing
	}

	@Override
	public String toString() {
		// Casts the CharSequence to String, so this relies on the text holding a String.
		return (String) mText.getText();
	}

	@Override
	public boolean isConditionallyMandatory() {
		return isConditionallyMandatory;
	}

	@Override
	public void setConditionallyMandatory(boolean isConditionallyMandatory) {
		this.isConditionallyMandatory = isConditionallyMandatory;
	}

	@Override
	public boolean isFixedOnBoard() {
		return isFixedOnBoard;
	}

	@Override
	public void setFixedOnBoard(boolean isFixedOnBoard) {
		this.isFixedOnBoard = isFixedOnBoard;
	}

	@Override
	public ITileSet getParentTileSet() {
		// Casts the parent, so the tile must be attached to a TileSet or this throws
		// ClassCastException.
		return (TileSet)getParent();
	}

	@Override
	public int getTileDimension() {
		return TILE_DIMEN;
	}
	
	@Override
	public int getTileX() {
		// Truncates the float position, which is relative to the parent set.
		return (int)getX();
	}

	@Override
	public int getTileY() {
		return (int)getY();
	}

	@Override
	public boolean isPivotTile() {
		return isPivot;
	}
}
