/*
 * Adds the on-screen side to the model's word-formed handling. After each word it plays a sound
 * and refreshes score and hint, and when no valid next word can be placed it ends the match. On a
 * new level it shows the level-up scene and updates achievements. Locking tiles also pads them,
 * centers the camera on the middle tile and unregisters their sets from touch.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalmemex.wordchain.manager.HintsUIController;
import com.zalmemex.wordchain.manager.LevelUIManager;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.HintManager;
import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.model.listener.ITileSetFactory;
import com.zalmemex.wordchain.model.listener.impl.WordFormedListener;
import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.scene.entity.Tile;
import com.zalmemex.wordchain.scene.entity.TileSet;
import com.zalmemex.wordchain.util.TileUiUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class WordFormedUiListener extends WordFormedListener {

    /**
     * Transient, so these UI objects stay out of any serialized form of this listener.
     */
    private transient GameScene mGameScene;
    private transient LevelUIManager mLevelUiManager;
    private transient GameSceneAchievementsHandler mGameSceneAchievementsHandler;
    public WordFormedUiListener(GameScene gameScene, HintManager hintManager, ITileSetFactory iTileSetFactory,
            HintsUIController hintsUIController) {
        super(gameScene.getGameState(), hintManager, iTileSetFactory);
        mGameScene = gameScene;
        mLevelUiManager = new LevelUIManager(gameScene, hintsUIController);
        mGameSceneAchievementsHandler = new GameSceneAchievementsHandler(gameScene.getGameState(), gameScene.getGoogleApiClient(), gameScene.getActivity());
    }

    @Override
    public void wordFormed(String wordFormed, Set<ITile> tilesSet, List<ITile> tiles,Orientation orientation) {

        // The superclass handling runs first, so the score and words-remaining refresh reads the
        // state after it.
        super.wordFormed(wordFormed, tilesSet, tiles,orientation);

        ResourcesManager.getInstance().getSoundManager().playSound("WordFormed");
        mGameScene.updateScoreAndWordsRemaining();
        mGameScene.resetHint();
    }

    @Override
    protected boolean populateNextTiles(List<ITile> formedTiles) {
        boolean nextWordValid = super.populateNextTiles(formedTiles);
        // When the superclass reports no valid next word, the match ends with SYSTEM_ENDED; the
        // result is still returned unchanged.
        if(!nextWordValid){
            mGameScene.getGameState().endGame(MatchEndReason.SYSTEM_ENDED);
        }
        return nextWordValid;
    }

    /**
     * This override does not call the superclass version; it removes the hints button, shows the
     * level-up scene and updates achievements.
     */
    @Override
    protected void initializeNextLevel() {
        mGameScene.removeHintsButton();
        mLevelUiManager.showLevelUPScene();
        mGameSceneAchievementsHandler.updateAchievements();
    }

    /**
     * Public no-argument form that only delegates to the superclass.
     */
    @Override
    public boolean populateNextTiles() {
        return super.populateNextTiles();
    }

    @SuppressWarnings("unused")
    private void showAlertDialogWithWords() {

        mGameScene.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                AlertDialog alertDialog = new AlertDialog.Builder(mGameScene.getActivity()).create();
                if (mGameScene.getGameState().getValidBoardWords() == null) {
                    alertDialog.setTitle("Game Over");
                    alertDialog.setMessage("Game Over!!");
                } else {

                    alertDialog.setTitle("Words to form");
                    Map<PositionPair, Set<BoardWord>> validWords = mGameScene.getGameState().getValidBoardWords()
                            .getValidWords();

                    StringBuilder wordsString = new StringBuilder();
                    for (Set<BoardWord> word : validWords.values()) {
                        for (BoardWord bw : word) {
                            wordsString.append(bw.getWord() + "\n");
                        }

                    }

                    alertDialog.setMessage(wordsString.toString());
                }
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        });

    }

    /**
     * The model locks the tiles first and the layout and camera are adjusted next. Last, each
     * tile's parent set is unregistered so it no longer receives area touches from the scene.
     */
    @Override
    public void lockTiles(List<ITile> tiles,Orientation orientaiton) {
        super.lockTiles(tiles,orientaiton);
        ensuredTilesPosition(tiles,orientaiton);
        for (ITile tile : tiles) {
            mGameScene.unregisterTouchArea((TileSet) tile.getParentTileSet());
        }
    }

    private void ensuredTilesPosition(List<ITile> tiles, Orientation orientaiton) {
        // Padding is applied before centering, so the camera uses tile positions after setPadding.
        TileUiUtils.setPadding(tiles,orientaiton);
        centerCamera(tiles);

    }

    /**
     * Centers on the tile at index size/2, so five tiles and four tiles both give index 2, the
     * later of two middle tiles. The list must not be empty.
     */
    private void centerCamera(List<ITile> tiles) {
        //Set center of camera to middle tile
        int center = tiles.size()/2;
        Tile tile = (Tile) tiles.get(center);

        float startX = 0;
        float startY = 0;
        float endX = startX + tile.getWidth();
        float endY = startY + tile.getHeight();
        // Holds the tile's top-left and bottom-right local corners as two x, y pairs, transformed
        // in place into scene coordinates.
        final float[] pVertices = {startX, startY,endX, endY};

        tile.getLocalToSceneTransformation().transform(pVertices);

        // The midpoint of the two scene corners is the tile's center: corners (100, 200) and (140,
        // 240) give (120, 220).
        ResourcesManager.getInstance().getCamera().setCenter((pVertices[0] +pVertices[2])/ 2, (pVertices[1] + pVertices[3])/2);

    }
}
