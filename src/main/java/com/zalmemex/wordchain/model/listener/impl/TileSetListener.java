package com.zalmemex.wordchain.model.listener.impl;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.NullTile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.listener.ITileSetListener;
import com.zalmemex.wordchain.model.listener.IWordFormedListener;
import com.zalmemex.wordchain.model.tiles.generator.dict.Dictionary;
import com.zalmemex.wordchain.model.tiles.generator.dict.TrieDictionary;
import com.zalmemex.wordchain.model.util.TileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Places a moved tile set, reads the full line through its first tile and accepts it only if valid
 * and in the dictionary.
 */
public class TileSetListener implements ITileSetListener{

	private static final String TAG = "GS-TSL";

	private static final long serialVersionUID = 1L;
	private GameState mGameState;
	private IWordFormedListener mWordFormedListener;
	private Dictionary mDictionary;
	public TileSetListener(GameState gameState, IWordFormedListener wordFormedListener) {
		this.mGameState = gameState;
		this.mWordFormedListener = wordFormedListener;
		// The shared TrieDictionary instance is taken once at construction.
		this.mDictionary = TrieDictionary.getInstance();
	}
	@Override
	public boolean tileSetMoved(ITileSet tileSet, boolean isInitialMove) {
		// Check if the current tileset is moved to a Valid position or not
		if(!mGameState.isValidMove(tileSet.getTiles(), isInitialMove)){
			
			//If it is not a valid move then move it to the neighbouring valid position
			mGameState.moveToNeighbourPosition(tileSet, isInitialMove);
		}
		//Control comes here means that the current tileset is at a valid position
		//So add the individual tiles onto the game state
		
		mGameState.addTiles(tileSet);
		
		//Get the first child to move to the left and right of board to get the formed word
		List<ITile> tiles = getFormedTiles(tileSet.getChild(0), tileSet.getOrientation());
		
		// Tiles stay added to the game state even when this returns false.
		return processWordFormed(tiles, tileSet.getOrientation());
		
	}
	/**
	 * Helper method to check whether the word formed after the move operation is valid or not
	 * @return true if word is formed
	 */
	protected boolean processWordFormed(List<ITile> tiles, Orientation orientaiton) {
		boolean result = false;
		// validate the word formed
		
		Set<ITile> tilesSet = new HashSet<ITile>(tiles);
		// The set removes duplicates for validation; the list keeps board order for building the
		// word.
		boolean isValidWord = mWordFormedListener.validateTiles(tilesSet,
				orientaiton);
		if(isValidWord){
			// Check if the word is a dictionary word or not
			String wordFormed = TileUtils.getString(tiles);
			boolean isDictionaryWord = mDictionary.isDictionaryWord(wordFormed);
			if (isDictionaryWord) {
				// Reached only after both validation and the dictionary check pass.
				mWordFormedListener.wordFormed(wordFormed, tilesSet, tiles, orientaiton);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Walks backward then forward from firstTile until a NullTile, giving the contiguous line in
	 * board order. E.g. C A T entered at A: backward adds C, then A, then forward adds T, giving
	 * [C, A, T].
	 */
	private List<ITile> getFormedTiles(ITile firstTile, Orientation orientation) {
		List<ITile> tiles = new ArrayList<ITile>();
		ITile currentTile = firstTile;
		
		// Move to the start of board by passing the orientation and populate tiles
		while(true){
			currentTile = mGameState.getPreviousTile(currentTile, orientation);
			// A NullTile ends the run; the loop has no other exit.
			if(currentTile instanceof NullTile){
				break;
			}
			// Inserting at index 0 keeps earlier tiles first.
			tiles.add(0, currentTile);
		}
		
		currentTile = firstTile;
		tiles.add(currentTile);
		
		// Move to the end of board by passing the orientation and populate tiles
		while(true){
			currentTile = mGameState.getNextTile(currentTile, orientation);
			
			if(currentTile instanceof NullTile){
				break;
			}
			tiles.add(currentTile);
		}
		
		return tiles;
	}

}
