package com.zalmemex.wordchain.model.listener.impl;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.HintManager;
import com.zalmemex.wordchain.model.IHintManager;
import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.NullTile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.beans.event.LevelCompletedEvent;
import com.zalmemex.wordchain.model.listener.ITileSetFactory;
import com.zalmemex.wordchain.model.listener.IWordFormedListener;
import com.zalmemex.wordchain.model.tiles.generator.dict.NextTileSetEngine;
import com.zalmemex.wordchain.model.tiles.generator.dict.TileSetArgs;
import com.zalmemex.wordchain.model.util.WordChainConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * After a word is accepted, clears unused rack sets, locks the word and either builds tile sets in
 * the other orientation or starts the next level.
 */
public class WordFormedListener implements IWordFormedListener {

	private static final String TAG = "GS-WFL";
	private GameState mGameState;
	private NextTileSetEngine tileSetEngine;
	private ITileSetFactory mITileSetFactory;
	private IHintManager hintManager; 

	public WordFormedListener(GameState gameState, HintManager hintManager, 
			ITileSetFactory tileSetFactory) {
		this.mGameState = gameState;
		this.tileSetEngine = new NextTileSetEngine(gameState);
		this.mITileSetFactory = tileSetFactory;
		this.hintManager = hintManager;
	}
	


	/**
	 * An empty list makes getTileSetArgs use the single placeholder pivot position.
	 */
	public boolean populateNextTiles() {
		return populateNextTiles(Collections.<ITile> emptyList());
	}
	
	protected boolean populateNextTiles(List<ITile> formedTiles) {
		// Inverse the orientation first to generate the tileset in other orientation
		mGameState.inverseOrientation();
		TileSetArgs tsArgs = getTileSetArgs(formedTiles);
		ValidBoardWords validBoardWords = tileSetEngine.getTileSets(tsArgs);
		// Stored even when null, so the game state never keeps a stale result.
		mGameState.setValidBoardWords(validBoardWords);
		// null means nothing could be generated; false tells the caller no tiles were populated.
		if(validBoardWords == null){
			return false;
		}
		List<String> stringSplits = validBoardWords.getSplits();

		// Only the last pivot marked is passed to the factory; with several keys, which one
		// depends on the map's iteration order.
		ITile pivotTile = markPivotTiles(validBoardWords);
		for (String split : stringSplits) {
			mITileSetFactory.createTileSet(split, pivotTile);
		}
		return true;
	}

	/**
	 * Method to mark the pivot tiles by reading the valid board words as 
	 * well as to return the pivot tile
	 */
	private ITile markPivotTiles(ValidBoardWords validBoardWords) {
		ITile pivotTileRef = null;
		Map<PositionPair, Set<BoardWord>> validWordMap = validBoardWords.getValidWords();
		for(PositionPair pp : validWordMap.keySet()){
			ITile pivotTile = mGameState.getTile(pp.getX(), pp.getY());
			pivotTile.markAsPivotTile();
			pivotTileRef = pivotTile;
		}
		return pivotTileRef;
	}

	private TileSetArgs getTileSetArgs(List<ITile> formedTiles) {
		// Form the total args
		TileSetArgs args = new TileSetArgs();
		Map<Character, Set<PositionPair>> activeLetters = new HashMap<Character, Set<PositionPair>>();
		if(formedTiles.isEmpty()){
			// No formed tiles yet: use a single empty pivot position
			Set<PositionPair> pivotPositions = new HashSet<PositionPair>();
			// Extents of Integer.MAX_VALUE before and after, at grid 0,0.
			PositionPair firstTilePair = new PositionPair(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0, -1);
			pivotPositions.add(firstTilePair);
			activeLetters.put(WordChainConstants.EMPTY_PIVOT_CHARACTER, pivotPositions);
		}else{
			for(ITile pivotTile : formedTiles){
				//Active letters have to be only on the enabled tiles
				if(pivotTile.isEnabled()){
					// Only the first character of the tile text is used as the key.
					Character pivotCharacter = pivotTile.getText().charAt(0);
					Set<PositionPair> pivotPositions = activeLetters.get(pivotCharacter);
					// Positions sharing a letter are grouped under one key.
					if(pivotPositions == null){
						pivotPositions = new HashSet<PositionPair>();
						activeLetters.put(pivotCharacter, pivotPositions);
					}
					PositionPair pp = getPositionPair(pivotTile);
					pivotPositions.add(pp);
				}

			}
		}
		args.setActiveLetters(activeLetters);
		// One word is requested per generation.
		args.setNoWords(WordChainConstants.NO_OF_WORDS);
		args.setLevel(mGameState.getCurrentLevel().getLevel());
		
		return args;
	}

	private Map<PositionPair, Integer> getDistance(List<ITile> formedTiles) {

		Map<PositionPair, Integer> positionMap = new LinkedHashMap<PositionPair, Integer>();
		int bTileCount = 0;
		for(ITile t: formedTiles){
			// If not enabled then leave some space otherwise capture the position pair and get the counter to initial val
			if(t.isEnabled()){
				PositionPair pp = getPositionPair(t);
				positionMap.put(pp, bTileCount);
				bTileCount = 0;
			}else{
				bTileCount++;
			}
		}

		List<ITile> reversedTiles = new LinkedList<ITile>();
		Collections.copy(formedTiles, reversedTiles);
		Collections.reverse(reversedTiles);
		bTileCount = 0;
		for(ITile t: reversedTiles){
			// If not enabled then leave some space otherwise capture the position pair and get the counter to initial val
			if(t.isEnabled()){
				PositionPair pp = getPositionPair(t);
				positionMap.put(pp, bTileCount);
				bTileCount = 0;
			}else{
				bTileCount++;
			}
		}

		return positionMap;
	}

	/**
	 * Counts free cells before and after the pivot along the current orientation, at most
	 * maxWordSize steps each way.
	 */
	private PositionPair getPositionPair(ITile pivotTile) {
		int prevPos = 0;
		int nextPos = 0;
		ITile currentTile = pivotTile;
		int maxWordSize = mGameState.getMaxWordSizeForCurrentLevel();
		/**
		 * For the previous tile position we have to check if we have moved from the previous continuous tilseset or not
		 */
		for(int i = 0; i < maxWordSize; i++){
			ITile theNextPreviousTile = mGameState.getPreviousTile(currentTile, mGameState.getCurrentOrientation());
			boolean isSurrouned = isPrevNextSurrounded(currentTile, mGameState.getCurrentOrientation());
			/**
			 * If the tile is surrounded or the previous tile is fixed then do not increment the prevPos
			 */
			if(isSurrouned || theNextPreviousTile.isFixedOnBoard()){
				// If the first step is blocked, both extents are zero at the pivot's grid
				// position.
				if(i==0){
					return getEmptyPair(pivotTile.getGridX(), pivotTile.getGridY());
				}else{
					break;
				}
			}
			currentTile = theNextPreviousTile;
			// The first step is not counted, so if nothing stops the walk and maxWordSize is 5,
			// prevPos ends at 4.
			if(i > 0){
				prevPos++;
			}
		}

		/**
		 * For the next tile position we have to check if we have moved from the previous continuous tileset or not
		 */
		currentTile = pivotTile;
		for(int i=0; i < maxWordSize; i++){
			boolean isSurrouned = isPrevNextSurrounded(currentTile, mGameState.getCurrentOrientation());
			ITile theNextNextTile = mGameState.getNextTile(currentTile, mGameState.getCurrentOrientation());
			/**
			 * If the tile is surrounded or the next tile is fixed then do not increment the nextPos
			 */
			if(isSurrouned || theNextNextTile.isFixedOnBoard()){
				// A block on the first forward step also discards the prevPos already counted.
				if(i==0){
					return getEmptyPair(pivotTile.getGridX(), pivotTile.getGridY());
				}
				break;
			}
			currentTile = theNextNextTile;
			if(i > 0){
				nextPos++;	
			}
		}

		return new PositionPair(prevPos, nextPos, pivotTile.getGridX(), pivotTile.getGridY(), -1);
	}

	private PositionPair getEmptyPair(int x, int y) {
		return new PositionPair(0, 0, x, y, -1);
	}

	@Override
	public void lockTiles(List<ITile> tiles, Orientation orientaiton) {
		// Unselect all tiles
		Set<ITile> enabledTiles = mGameState.getEnabledTiles();
		// Only the latest word's tiles stay enabled and conditionally mandatory.
		for(ITile enabledTile : enabledTiles){
			enabledTile.disableTile();
			enabledTile.setConditionallyMandatory(false);
		}
		enabledTiles.clear();
		for (ITile tile : tiles) {
			// Fixed tiles act as blockers in getPositionPair and isPrevNextSurrounded.
			tile.setFixedOnBoard(true);
			tile.enableTile();
			tile.setConditionallyMandatory(true);
			enabledTiles.add(tile);
		}
	}

	/**
	 * Method to check if the previous or the next tile in the inverse orientation
	 * is fixed on the board, for a tile that is not conditionally mandatory
	 */
	private boolean isPrevNextSurrounded(ITile inactiveTile,
			Orientation orientation) {
		// A conditionally mandatory tile is never reported as surrounded.
		boolean doNotSelectNeighBours = false;
		Orientation inverseOrientation = orientation.inverse();
		ITile prevTexTile = mGameState.getPreviousTile(inactiveTile, inverseOrientation);
		ITile nextTexTile = mGameState.getNextTile(inactiveTile, inverseOrientation);
		// && binds tighter than ||, so each side checks its own neighbour for NullTile before
		// isFixedOnBoard.
		if(!(prevTexTile instanceof NullTile) && prevTexTile.isFixedOnBoard()
				|| !(nextTexTile instanceof NullTile) && nextTexTile.isFixedOnBoard()){
			if(!inactiveTile.isConditionallyMandatory()){
				doNotSelectNeighBours = true;
			}
		}
		return doNotSelectNeighBours;
	}

	@Override
	public boolean validateTiles(Set<ITile> tiles, Orientation orientaiton) {
		/**
		 * IF any of the tiles is not enabled or is bounded on the previous and next
		 * then do not allow to select
		 */
		boolean isAtleastOneMandatoryTileUsed = false;
		// An empty set returns false.
		for (ITile inactiveTile : tiles) {
			if(!inactiveTile.isEnabled() || isPrevNextSurrounded(inactiveTile, orientaiton)){
				// Any disabled or surrounded tile makes the result false even if a mandatory tile
				// was seen earlier.
				isAtleastOneMandatoryTileUsed = false;
				break;
			}
			if(inactiveTile.isConditionallyMandatory()){
				isAtleastOneMandatoryTileUsed = true;
			}
		}
		return isAtleastOneMandatoryTileUsed;
	}

	/**
	 * Parent sets of used tiles are taken out first, so only unused rack sets and their tiles are
	 * removed; the rack ends empty.
	 */
	private void removeUnusedRackTileSets(Set<ITile> tiles) {
		Set<ITileSet> rackTileSet = mGameState.getRackTiles();
		for (ITile t : tiles) {
			/**
			 * If this tile is being removed from the rack then we have to also
			 * remove the tileset to which this is associated with
			 */
			ITileSet toRemoveFromRack = t.getParentTileSet();
			// Several tiles sharing a parent are fine, as removing an absent set does nothing.
			rackTileSet.remove(toRemoveFromRack);
		}
		Iterator<ITileSet> rackSetIterator = rackTileSet.iterator();
		while(rackSetIterator.hasNext()){
			ITileSet rackTileset = rackSetIterator.next();
			Set<ITile> rackTiles = rackTileset.getTiles();
			mITileSetFactory.removeTileSet(rackTileset);
			for(ITile rackTile : rackTiles){
				mGameState.removeTile(rackTile);
			}
		}
		rackTileSet.clear();
	}

	@Override
	public void wordFormed(String word, Set<ITile> usedRackTiles, List<ITile> tiles, Orientation orientation) {
		// formWord runs first because its result decides between next tiles and next level.
		boolean isLevelComplete = mGameState.formWord(word);
		
		if(isLevelComplete){
			Level prevLevel = mGameState.getLevelManager().getPreviousLevel();
			// No event is sent when there is no previous level.
			if(prevLevel!=null){
				LevelCompletedEvent levelCompletedEvent = new LevelCompletedEvent(prevLevel.getLevel());
				hintManager.handleEvent(levelCompletedEvent);
			}
		}
		// Rack clearing and locking come before generation, since getTileSetArgs reads which tiles
		// are enabled.
		removeUnusedRackTileSets(usedRackTiles);
		lockTiles(tiles, orientation);
		// Next tile sets are built from the full formed line; their result is ignored here.
		if(!isLevelComplete)
			populateNextTiles(tiles);
		else{
			initializeNextLevel();
		}
		
	}



	/**
	 * Protected so subclasses can change how the next level starts.
	 */
	protected void initializeNextLevel() {
		mGameState.initializeNextLevel();
	}
	
}
