/*
 * A draggable row or column of letter tiles built from a string, with one Tile per character laid
 * out along the orientation and snapped to the tile grid. A drag moves the whole set with the
 * finger. On release the set snaps to the grid, tells the parent GameScene through tileSetMoved
 * and plays a drop sound. Tiles are kept both as scene children in string order and in an
 * unordered set, and index lookups use the child order.
 */
package com.zalmemex.wordchain.scene.entity;

import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.util.TileUiUtils;

import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

public class TileSet extends Rectangle implements ITileSet {

	private static final long serialVersionUID = 1L;

	private static final String TAG = "WC-TLSET";
	private Set<ITile> mTiles;
	private String mText;
	private Orientation mOrientation;

	public TileSet(int pX, int pY, String tileStrings, Orientation tileOrientation) {
		super(pX, pY, Tile.TILE_DIMEN, Tile.TILE_DIMEN, ResourcesManager.getInstance().getVertexBufferObjectManager());
		// Tile.TILE_DIMEN : dimensions of basic tile - 1 x 1

		int x = TileUiUtils.roundOff(pX, Tile.TILE_DIMEN);
		// Snaps the requested position with TileUiUtils.roundOff. The super call above used the
		// unsnapped values.
		int y = TileUiUtils.roundOff(pY, Tile.TILE_DIMEN);
		setX(x);
		setY(y);

		// The capacity is only a hint. The HashSet does not keep character order; getChild keeps
		// it through the child index.
		mTiles = new HashSet<>(tileStrings.length());
		mText = tileStrings;
		mOrientation = tileOrientation;

		int dx = 0;
		int dy = 0;
		int width = Tile.TILE_DIMEN;
		int height = Tile.TILE_DIMEN;
		// Horizontal steps the tiles along x, otherwise along y. For example, "CAT" horizontal
		// gives tiles at x 0, 70 and 140 and a set of 210 by 70.
		if (tileOrientation.equals(Orientation.HORIZONTAL)) {
			dx = Tile.TILE_DIMEN;
			width = dx * tileStrings.length(); 
		}
		else {
			dy = Tile.TILE_DIMEN;
			height = dy * tileStrings.length();
		}
		Tile tile;
		for(int i=0; i<tileStrings.length(); i++) {
			tile = new Tile(dx*i, dy*i, Tile.TILE_DIMEN, Tile.TILE_DIMEN, String.valueOf(tileStrings.charAt(i)));

			// The first and last flags let the edge tiles get different padding from the middle
			// ones.
			TileUiUtils.setPadding(tile,
								   tileOrientation,
								   (i==0),
								   (i==tileStrings.length()-1));

			mTiles.add(tile);
			attachChild(tile);
		}

		// The size is set after the loop because the super call made a single-tile square.
		setWidth(width);
		setHeight(height);
		setCullingEnabled(true);
	}

	/**
	 * Turns a point into a child index from its offset to the set's origin, divided by the tile
	 * size along the orientation. Integer division truncates toward zero, so an offset of -69
	 * gives index 0. Only offsets from -70 to -139 give -1, which returns null.
	 */
	private ITile getTileByCoordinates(int pX, int pY) {
		int relX = pX - (int)getX();
		int relY = pY - (int)getY();
		int index;
		if (mOrientation.equals(Orientation.HORIZONTAL)) { 
			int dx = Tile.TILE_DIMEN;
			index = relX / dx;
		}
		else {
			int dy = Tile.TILE_DIMEN;
			index = relY / dy;
		}
		if(index != -1) {
			return (ITile)getChildByIndex(index);
		}
		else {
			return null;
		}
	}

	@Override
	public String getText() {
		return mText;
	}

	@Override
	public Orientation getOrientation() {
		return mOrientation;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Centres the set on the touch point by subtracting half its size from the scene
		// coordinates.
		int x = (int)(pSceneTouchEvent.getX() - getWidth()/2);
		int y = (int)(pSceneTouchEvent.getY() - getHeight()/2);
	
		// On release the position is snapped to the grid before the scene is told, so tileSetMoved
		// sees grid-aligned coordinates.
		if(pSceneTouchEvent.isActionUp()) {
			x = TileUiUtils.roundOff(x, Tile.TILE_DIMEN);
			y = TileUiUtils.roundOff(y, Tile.TILE_DIMEN);
			setPosition(x, y);

			// Casts the parent, so the set must be attached directly to a GameScene.
			GameScene gameScene = (GameScene) getParent();
			gameScene.tileSetMoved(this);
			ResourcesManager.getInstance().getSoundManager().playSound("TileDrop");
		}
		else {
			// Touching down plays the pickup sound. Both down and move then follow the finger
			// without snapping.
			if (pSceneTouchEvent.isActionDown()) {
				ResourcesManager.getInstance().getSoundManager().playSound("TilePickup");
			}
			setPosition(x, y);
		}

		// Always consumes the touch, so nothing beneath it receives the event.
		return true;
	}
	
	@Override
	public Set<ITile> getTiles() {
		return mTiles;
	}

	@Override
	public ITile getChild(int index) {
		return (ITile)getChildByIndex(index);
	}

	@Override
	public int getTileSetX() {
		return (int) getX();
	}

	@Override
	public int getTileSetY() {
		return (int) getY();
	}

	@Override
	public void setTileSetX(int pX) {
		setX(pX);
	}

	@Override
	public void setTileSetY(int pY) {
		setY(pY);
	}

	/**
	 * Margin under which a set counts as off screen: less than 35 pixels of it left inside the
	 * camera.
	 */
	private static final float TILE_SET_CULL_OFFSET = 35f;

	@Override
	public boolean isVisibleOnScreen() {
		// Checks each camera edge in turn. With camera x min 0, a set at x -200 with width 210
		// reaches only to x 10, which is inside the 35 margin, so it is reported as off screen.
		Camera camera = ResourcesManager.getInstance().getCamera();
		if (camera.getXMin() >= getX() + getWidth() - TILE_SET_CULL_OFFSET) return false;
		else if (camera.getYMin() >= getY() + getHeight() - TILE_SET_CULL_OFFSET) return false;
		else if (camera.getXMax() < getX() + TILE_SET_CULL_OFFSET) return false;
		else if (camera.getYMax() < getY() + TILE_SET_CULL_OFFSET) return false;
		else return true;
	}
}
