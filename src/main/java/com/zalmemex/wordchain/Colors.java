/*
 * Defines the shared AndEngine colors for the game's background, tiles, HUD, level-up strip, bonus
 * score and hints. Most are given as 0–255 channel values divided by 255 to get the 0–1 floats
 * that Color takes, and some reuse another constant or a built-in Color.
 */
package com.zalmemex.wordchain;

import org.andengine.util.color.Color;

public class Colors {

    /**
     * Divisor that turns 0–255 channel values into 0–1 floats; for example 135 / 255 gives about
     * 0.53.
     */
    private static final float MAX_NUM = 255.0f;

	public static final Color BACKGROUND = new Color(1, 1, 1, 1.0f);
	
	public static final Color TILE_UNUSED_BACKGROUND = new Color(20 / MAX_NUM, 135 / MAX_NUM, 205 / MAX_NUM, 1.00f);

	public static final Color TILE_ENABLED_BACKGROUND = new Color(61 / MAX_NUM, 180 / MAX_NUM, 66 / MAX_NUM, 235 / MAX_NUM);
	
	public static final Color TILE_DISABLED_BACKGROUND = new Color(254 / MAX_NUM, 79 / MAX_NUM, 83 / MAX_NUM, 214 / MAX_NUM);
	
	public static final Color TILE_PADDING = Color.TRANSPARENT;
	
	public static final Color HUD_TEXT_COLOR = Color.WHITE;

	public static final Color HUD_BACKGROUND = new Color(255 / MAX_NUM, 79 / MAX_NUM, 83 / MAX_NUM, 212 / MAX_NUM);
	
	public static final Color HUD_SECONDARY_TEXT_COLOR = TILE_UNUSED_BACKGROUND;
	
	public static final Color TILE_PIVOT_BACKGROUND = Color.BLUE;

	public static final Color TILE_TEXT_COLOR = Color.WHITE;
	
    public static final Color LEVEL_UP_STRIP_COLOR = new Color(20 / MAX_NUM, 135 / MAX_NUM, 205 / MAX_NUM, 0.7f);

	public static final Color BONUS_SCORE_COLOR = HUD_TEXT_COLOR;
	public static final Color HINTS_BACKGROUND = new Color(255 / MAX_NUM, 255 / MAX_NUM, 255 / MAX_NUM, 214 / MAX_NUM);
	/**
	 * Same white as HINTS_BACKGROUND but with zero alpha, so it draws as fully transparent.
	 */
	public static final Color HINTS_BACKGROUND_INVISIBLE = new Color(255 / MAX_NUM, 255 / MAX_NUM, 255 / MAX_NUM, 0.0f);

}
