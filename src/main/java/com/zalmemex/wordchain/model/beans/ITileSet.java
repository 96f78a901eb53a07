/*
 * Describes a set of tiles with an orientation, text, on-screen visibility and x/y position,
 * giving access to its tiles by index or as a set.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.Set;

public interface ITileSet extends Serializable {

	public ITile getChild(int index);

	public Set<ITile> getTiles();

	public boolean isVisibleOnScreen();

	public String getText();

	public Orientation getOrientation();

	public int getTileSetY();

	public void setTileSetY(int tileSetY);

	public int getTileSetX();

	public void setTileSetX(int tileSetX);

}
