/*
 * Holds one match's board: placed tiles keyed by "x-y", the rack's tile sets, the current word
 * orientation and the valid board words, while a LevelManager tracks level, score and time. init
 * stores the listeners and builds a level-1 LevelManager. startLevel then asks the word-formed
 * listener to populate tiles and flags the enabled tiles as conditionally mandatory. A tile set is
 * placed by shifting it one tile at a time until isValidMove accepts it, and
 * moveToNeighbourPosition tries all four directions and keeps the nearest visible result.
 */
package com.zalmemex.wordchain.model;

import com.zalmemex.wordchain.model.beans.Direction;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.ITime;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.beans.NullTile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.listener.IMatchCompletedListener;
import com.zalmemex.wordchain.model.listener.ITileSetListener;
import com.zalmemex.wordchain.model.listener.IWordFormedListener;
import com.zalmemex.wordchain.model.util.TileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameState implements Serializable {
    /**
     * A random UUID fixed at construction; unlike the board fields it is not reset between levels.
     */
    private final String gameId;
    private static final String TAG="GST";
    private static final long serialVersionUID = 1L;
    private Set<ITile> enabledTiles;
    private Map<String, ITile> gameTiles;
    private Set<ITileSet> rackTiles;
    private Orientation mCurrentOrientation;
    private IWordFormedListener mWordFormedListener;
    private ValidBoardWords validBoardWords;
    private ITileSetListener mTileSetListener;
    private LevelManager levelManager;
    private IMatchCompletedListener iMatchCompletedListener;
    private ITime time;
    private ITimeTicker timeTicker;
    private int noOfHintsUsed;

    public GameState() {
        gameId= UUID.randomUUID().toString();
    }

    /**
     * Must be called before anything touching the board or LevelManager, since those collections
     * are first created inside initMatch via clearLevel.
     */
    public void init(IWordFormedListener wordFormedListener, ITileSetListener tileSetListener,
                     ITimeTicker timeTicker,IMatchCompletedListener iMatchCompletedListener,ITime time) {
        this.mWordFormedListener=wordFormedListener;
        this.mTileSetListener=tileSetListener;
        this.timeTicker=timeTicker;
        this.iMatchCompletedListener =iMatchCompletedListener;
        this.time=time;
        initMatch();
    }

    private void initMatch() {
        clearLevel();
        this.levelManager=new LevelManager(1, timeTicker,this.time);
        levelManager.setCurrentLevel(levelManager.getCurrentLevel());
    }

    public void startLevel() {
        // Population runs first, so any tiles added to enabledTiles while populating are also
        // flagged by the loop.
        mWordFormedListener.populateNextTiles();
        for(ITile tile:enabledTiles){
            tile.setConditionallyMandatory(true);
        }
    }

    private void clearLevel() {
        gameTiles= new HashMap<String, ITile>();
        rackTiles = new HashSet<ITileSet>();
        enabledTiles= new HashSet<ITile>();
        // Each level starts in vertical orientation with no valid words until setValidBoardWords
        // is called.
        mCurrentOrientation=Orientation.VERTICAL;
        validBoardWords=null;
    }

    public void inverseOrientation() {
        mCurrentOrientation=mCurrentOrientation.inverse();
    }

    /**
     * Only HORIZONTAL moves along x; any other orientation steps along y. For tile (4,2),
     * horizontal gives (3,2) and vertical gives (4,1); an empty cell comes back as a NullTile,
     * never null.
     */
    public ITile getPreviousTile(ITile tile,Orientation orientation){
            int dx=0,dy=0;
            if(orientation.equals(Orientation.HORIZONTAL)){
                dx=-1;
            } else {
                dy=-1;
            }
        return getTile(tile.getGridX()+dx,tile.getGridY()+dy);
    }

    public ITile getNextTile(ITile tile,Orientation orientation){
        int dx=0,dy=0;
        if(orientation.equals(Orientation.HORIZONTAL)){
            dx=1;
        } else {
            dy=1;
        }
        return getTile(tile.getGridX()+dx,tile.getGridY()+dy);
    }

     /**
     * To be called only during the initial update.
     */
    public void initTileSetOnGameState(ITileSet tileSet){
        // The set goes into the rack and its tiles become enabled before the listener is told,
        // with true marking an initial placement; tileSetMoved passes false.
        rackTiles.add(tileSet);
        enabledTiles.addAll(tileSet.getTiles());
        mTileSetListener.tileSetMoved(tileSet,true);
    }

    public void addTiles(ITileSet tileSet) {
        for (ITile tile : tileSet.getTiles()) {
            putTile(tile);
        }
    }

    public void removeTile(ITile tile){
        // Matching is by identity, not by key, so a tile is found wherever it was last put. The
        // loop stops after the first removal, which also avoids changing the key set while still
        // iterating it.
        for(String key:gameTiles.keySet()){
            if(gameTiles.get(key)==tile){
                gameTiles.remove(key);
                break;
            }
        }
    }

    public void putTile(ITile tile){
        int gridX=tile.getGridX();
        int gridY=tile.getGridY();
        // Dropping the tile's old entry first stops a moved tile from appearing under both its old
        // and new keys; a different tile already at the cell is replaced by put.
        removeTile(tile);
        gameTiles.put(getKey(gridX,gridY),tile);
    }

    public ITile getTile(int gridX, int gridY) {
        ITile tile= gameTiles.get(getKey(gridX,gridY));
        if(tile==null){
            // Empty cells yield a new NullTile at the requested coordinates, so callers can call
            // tile methods on any result.
            tile=new NullTile(gridX,gridY);
        }
        return tile;
    }

    public void moveTileSet(ITileSet iTileSet,Direction direction,boolean isInitialMove) {
        // Shifts one step and rechecks until the position is valid, leaving the set at the first
        // accepted position.
        while(!isValidMove(iTileSet.getTiles(),isInitialMove)){
            singleMoveTileSet(iTileSet,direction);
        }
    }

    public void singleMoveTileSet(ITileSet iTileSet,Direction direction) {
        // The step size is the first child's tile dimension, so the set must hold at least one
        // tile.
        int tileDimension=iTileSet.getChild(0).getTileDimension();
        switch (direction){
            case LEFT:
                iTileSet.setTileSetX(iTileSet.getTileSetX()-tileDimension);
                break;
            case RIGHT:
                iTileSet.setTileSetX(iTileSet.getTileSetX()+tileDimension);
                break;
            case TOP:
                iTileSet.setTileSetY(iTileSet.getTileSetY()-tileDimension);
                break;
            case DOWN:
                iTileSet.setTileSetY(iTileSet.getTileSetY()+tileDimension);
                break;
            default:
        }
    }

    private void resetPosition(ITileSet tileSet, int x, int y) {
        tileSet.setTileSetX(x);
        tileSet.setTileSetY(y);
    }

     public void moveToNeighbourPosition(ITileSet iTileSet,boolean isInitialMove){
        int x=iTileSet.getTileSetX();
        int y=iTileSet.getTileSetY();

        boolean[] visible=new boolean[4];
        int[][] xy = new int[][]{
                {Integer.MAX_VALUE, Integer.MAX_VALUE},
                {Integer.MAX_VALUE, Integer.MAX_VALUE},
                {Integer.MAX_VALUE, Integer.MAX_VALUE},
                {Integer.MAX_VALUE, Integer.MAX_VALUE}
        };
        //Check direction 1: left
        moveTileSet(iTileSet, Direction.LEFT,isInitialMove);
        // Each direction starts from the saved x,y through resetPosition, so the four searches are
        // independent; each result and its visibility are recorded per direction.
        if (iTileSet.isVisibleOnScreen()) {
            visible[0] = true;
        }
        xy[0][0]=iTileSet.getTileSetX();
        xy[0][1]=iTileSet.getTileSetY();

        //Check direction 2: Right
        resetPosition(iTileSet, x, y);
        moveTileSet(iTileSet, Direction.RIGHT,isInitialMove);

        if (iTileSet.isVisibleOnScreen()) {
            visible[1] = true;
        }
        xy[1][0]=iTileSet.getTileSetX();
        xy[1][1]=iTileSet.getTileSetY();

        //Check direction 3: Up
        resetPosition(iTileSet, x, y);
        moveTileSet(iTileSet, Direction.TOP,isInitialMove);

        if (iTileSet.isVisibleOnScreen()) {
            visible[2] = true;
        }
        xy[2][0]=iTileSet.getTileSetX();
        xy[2][1]=iTileSet.getTileSetY();

        //Check direction 4: Down
        resetPosition(iTileSet, x, y);
        moveTileSet(iTileSet, Direction.DOWN,isInitialMove);

        if (iTileSet.isVisibleOnScreen()) {
            visible[3] = true;
        }
        xy[3][0]=iTileSet.getTileSetX();
        xy[3][1]=iTileSet.getTileSetY();


        // Picks the visible candidate nearest the start by squared distance. Because the test is
        // <=, a later direction wins ties: if left and right are both 40 pixels away (1600 each),
        // right is chosen. If none is visible, index 0 stays, so the set ends at the left result.
        int smallestIndex=0;
        float smallestDist=Float.MAX_VALUE;

        for(int i=0;i<xy.length;i++){
            float dist=(float) (Math.pow((xy[i][0]-x),2)+Math.pow((xy[i][1]-y),2));
            if(dist<=smallestDist && visible[i]){
                smallestDist=dist;
                smallestIndex=i;
            }
        }
        iTileSet.setTileSetX(xy[smallestIndex][0]);
        iTileSet.setTileSetY(xy[smallestIndex][1]);
    }

    public boolean isValidMove(Set<ITile> tiles,boolean isInitialMove){
        // After the first drop, each of the set's cells must hold one of the set's own tiles or an
        // empty, unfixed cell; any other tile there rejects the move.
        if(!isInitialMove){
            for(ITile tile:tiles){
                ITile gameSceneTile=getTile(tile.getGridX(),tile.getGridY());
                if(!tiles.contains(gameSceneTile)){
                    if(gameSceneTile instanceof NullTile && !gameSceneTile.isFixedOnBoard()){
                        continue;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }else {
            // The initial drop uses the neighbour check below instead.
            return isValidDroppingPosition(tiles);
        }
    }

    /**
     * For each tile, its own cell and any conditionally mandatory neighbours must belong to the
     * set or be empty and unfixed. Neighbours without that flag are ignored, so a set may sit next
     * to ordinary tiles.
     */
    private boolean isValidDroppingPosition(Set<ITile> tiles) {
        for (ITile tile : tiles) {
            List<ITile> gameSceneTiles = getNeighbouringTiles(tile);
            for (ITile gameSceneTile : gameSceneTiles) {
                if (!tiles.contains(gameSceneTile)) {
                    if (gameSceneTile instanceof NullTile && !gameSceneTile.isFixedOnBoard()) {
                        continue;
                    } else {

                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The four orthogonal neighbours are added only when flagged conditionally mandatory, and the
     * tile's own cell is always added last; empty cells arrive as NullTiles.
     */
    private List<ITile> getNeighbouringTiles(ITile tile) {
        int x=tile.getGridX();
        int y=tile.getGridY();
        List<ITile> tiles=new ArrayList<ITile>();
        if(getTile(x-1,y).isConditionallyMandatory()){
            tiles.add(getTile(x-1,y));
        }
        if(getTile(x+1,y).isConditionallyMandatory()){
            tiles.add(getTile(x+1,y));
        }
        if(getTile(x,y-1).isConditionallyMandatory()){
            tiles.add(getTile(x,y-1));
        }
        if(getTile(x,y+1).isConditionallyMandatory()){
            tiles.add(getTile(x,y+1));
        }
        tiles.add(getTile(x,y));
        return tiles;
    }
    /**
     * @return if level has been completed or not.
     */
    public boolean formWord(String word) {
        // The LevelManager judges completion against the current valid board words; on completion
        // the level is advanced here, but the board is only cleared by initializeNextLevel.
        boolean isLevelComplete=levelManager.formWord(word, validBoardWords);
        if(isLevelComplete){
            levelManager.increaseLevel();
        }
        return isLevelComplete;
    }

    public void endCurrentLevel(String reason) {
        levelManager.endCurrentLevel(reason);
    }

    public void registerMissedWord(){
        // A null word records a missed word with the LevelManager.
        levelManager.formWord(null, validBoardWords);
    }

    public void initializeNextLevel() {
        // Resets the board, rack, enabled set and orientation before startLevel runs again.
        clearLevel();
        startLevel();
    }

    public String getKey(int x,int y){
        // Coordinates are joined with a hyphen, so (3,7) gives "3-7" and (3,-1) gives "3--1".
        return x+"-"+y;
    }

    public Set<ITile> getEnabledTiles() {
        return enabledTiles;
    }

    public Set<ITileSet> getRackTiles() {
        return rackTiles;
    }

    public Orientation getCurrentOrientation() {
        return mCurrentOrientation;
    }

    public boolean tileSetMoved(ITileSet tileSet){
        return mTileSetListener.tileSetMoved(tileSet,false);
    }

    public ValidBoardWords getValidBoardWords() {
        return validBoardWords;
    }

    public void setValidBoardWords(ValidBoardWords validBoardWords) {
        this.validBoardWords = validBoardWords;
    }

    @Override
    public String toString() {
        return gameTiles.toString();
    }

    public String visualize() {
        return TileUtils.visualize(gameTiles);
    }

    public int getScore() {
        return levelManager.getScore();
    }

    public int getNoOfWords(){
        return levelManager.getNoOfWordsFormed();
    }

    public String getMissedWord() {
        return levelManager.getMissedWord();
    }

    public Map<String, ITile> getGameTiles() {
        return gameTiles;
    }

    public Level getCurrentLevel() {
        return levelManager.getCurrentLevel();
    }

    public double getWordsPerMin() {
        return levelManager.getWordsPerMin();
    }

    public int getTotalTime() {
        return levelManager.getTotalTime();
    }

    public void setMatchEndReason(MatchEndReason matchEndReason) {
        this.levelManager.setMatchEndReason(matchEndReason);
    }


    /**
     * Only notifies the listener; the end reason is stored separately through setMatchEndReason.
     */
    public void endGame(MatchEndReason matchEndReason) {
        this.iMatchCompletedListener.matchCompleted(matchEndReason);

    }

    public int getMaxWordSizeForCurrentLevel() {
        return getCurrentLevel().getMaxWordLength();
    }

    public LevelManager getLevelManager() {
        return levelManager;
    }

    public String getGameId() {
        return gameId;
    }

    public int getNoOfHintsUsed() {
        return noOfHintsUsed;
    }

    /**
     * A running total for the match; HintManager.consumeHint adds one per consumed hint.
     */
    public void addHintUsed(int count) {
        noOfHintsUsed+=count;
    }
}
