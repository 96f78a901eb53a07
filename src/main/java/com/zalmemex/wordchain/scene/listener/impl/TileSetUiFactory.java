/*
 * Creates tile sets for both the game state and the scene. Each new set is placed at its pivot
 * tile's scene position or, without a pivot, at the camera center. Removal takes the set off the
 * scene again.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.NullTile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.listener.ITileSetFactory;
import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.scene.entity.Tile;
import com.zalmemex.wordchain.scene.entity.TileSet;

public class TileSetUiFactory implements ITileSetFactory {

    private transient GameScene mGameScene;

    public TileSetUiFactory(GameScene gameScene) {
        mGameScene = gameScene;
    }

    @Override
    public ITileSet createTileSet(String tileSetString, ITile pivotTile) {

        // Default placement when there is no usable pivot tile.
        float[] coords = new float[] {mGameScene.getCamera().getCenterX(), mGameScene.getCamera().getCenterY()};

        if (pivotTile != null && !(pivotTile instanceof NullTile)) {
            // Transforming the local origin (0, 0) yields the pivot tile's origin in scene
            // coordinates; the pivot must be a Tile entity for the cast.
            coords = new float[] {0, 0};
            ((Tile) pivotTile).getLocalToSceneTransformation().transform(coords);
        }

        Orientation orientation = mGameScene.getGameState().getCurrentOrientation();

        // Coordinates are truncated to int, and the orientation is the game state's current one.
        ITileSet tileSet = new TileSet((int) coords[0], (int) coords[1], tileSetString, orientation);

        //Init on game state
        mGameScene.getGameState().initTileSetOnGameState(tileSet);
        //Init on UI
        initTileSetOnGameScene(tileSet);

        return tileSet;

    }

    /**
     * Attached and registered for touch here; removeTileSet undoes this by unregistering,
     * detaching and then disposing.
     */
    private void initTileSetOnGameScene(ITileSet tileSet) {
        mGameScene.attachChild((TileSet) tileSet);
        mGameScene.registerTouchArea((TileSet) tileSet);

    }

    @Override
    public void removeTileSet(ITileSet iTileSet) {
        TileSet tileSet = (TileSet) iTileSet;
        mGameScene.unregisterTouchArea(tileSet);
        tileSet.detachSelf();
        tileSet.dispose();
    }

}
