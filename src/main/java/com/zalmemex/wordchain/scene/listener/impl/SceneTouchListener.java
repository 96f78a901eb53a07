/*
 * Dispatches each scene touch in three stages. It first goes to a movable tile set found next to
 * the touch point, then to the pinch-zoom detector. It reaches the scroll detector only while no
 * pinch is in progress. Every event is reported as handled.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import android.util.Pair;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.NullTile;
import com.zalmemex.wordchain.scene.entity.TileSet;
import com.zalmemex.wordchain.util.TileUiUtils;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class SceneTouchListener implements IOnSceneTouchListener {

    private PinchZoomDetector mPinchZoomDetector;
    private SurfaceScrollDetector mScrollDetector;
    private GameState gameState;
    private static final float TOUCH_OFFSET = 0.3f;

    public SceneTouchListener(PinchZoomDetector mPinchZoomDetector, SurfaceScrollDetector mScrollDetector,
            GameState gameState) {
        this.mPinchZoomDetector = mPinchZoomDetector;
        this.mScrollDetector = mScrollDetector;
        this.gameState = gameState;
    }

    /**
     * Returns true for every event, so the scene treats all touches as consumed.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        final TileSet nearByTileSet = getNearestTileSet(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        if (nearByTileSet != null) {
            // The event is forwarded with local coordinates of zero.
            nearByTileSet.onAreaTouched(pSceneTouchEvent, 0, 0);
        }

        // The pinch detector sees every event, including ones already passed to a tile set.
        this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

        // Scrolling is switched off during a pinch so the two gestures do not both move the
        // camera. Only the next finger-down turns it back on, so it stays off after a pinch until
        // a new touch starts.
        if (this.mPinchZoomDetector.isZooming()) {
            this.mScrollDetector.setEnabled(false);
        } else {
            if (pSceneTouchEvent.isActionDown()) {
                this.mScrollDetector.setEnabled(true);
            }
            this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
        }

        return true;
    }

    // Looks for a movable tile set left, above, right and below the touch point, in that order
    private TileSet getNearestTileSet(float x, float y) {
        ITileSet tileSet = null;

        // Distance from the touch point to each probe; a touch at (100, 50) checks (79, 50), (100,
        // 29), (121, 50) and then (100, 71).
        float touchPadding = 21.0f;

        // Scene coordinates are mapped to a board position, whose two values are the tile lookup's
        // arguments.
        Pair<Integer, Integer> leftTileSetPair = TileUiUtils.getTileSetPositionOnBoard(x - touchPadding, y);

        // Empty cells are expected as NullTile objects, since isFixedOnBoard is called on whatever
        // tile comes back.
        ITile leftTile = gameState.getTile(leftTileSetPair.first, leftTileSetPair.second);
        // NullTile marks an empty cell; fixed tiles are skipped so only movable sets are picked.
        if (!(leftTile instanceof NullTile) && !leftTile.isFixedOnBoard()) {
            // The first direction with a movable tile wins and the remaining directions are not
            // checked.
            tileSet = leftTile.getParentTileSet();
        } else {
            Pair<Integer, Integer> topTileSetPair = TileUiUtils.getTileSetPositionOnBoard(x,
                    y - touchPadding);
            ITile topTile = gameState.getTile(topTileSetPair.first, topTileSetPair.second);
            if (!(topTile instanceof NullTile) && !topTile.isFixedOnBoard()) {
                tileSet = topTile.getParentTileSet();
            } else {
                Pair<Integer, Integer> rightTileSetsPair = TileUiUtils.getTileSetPositionOnBoard(x + touchPadding,
                        y);
                ITile rightTile = gameState.getTile(rightTileSetsPair.first, rightTileSetsPair.second);

                if (!(rightTile instanceof NullTile) && !rightTile.isFixedOnBoard()) {
                    tileSet = rightTile.getParentTileSet();
                } else {
                    Pair<Integer, Integer> bottomTileSetsPair = TileUiUtils.getTileSetPositionOnBoard(x,
                            y + touchPadding);
                    ITile bottomTile = gameState.getTile(bottomTileSetsPair.first, bottomTileSetsPair.second);

                    // If no direction qualifies, tileSet stays null and onSceneTouchEvent skips
                    // the tile dispatch.
                    if (!(bottomTile instanceof NullTile) && !bottomTile.isFixedOnBoard()) {
                        tileSet = bottomTile.getParentTileSet();
                    }
                }
            }
        }

        // Relies on parent tile sets being TileSet entities, as TileSetUiFactory creates them.
        return (TileSet) tileSet;
    }
}
