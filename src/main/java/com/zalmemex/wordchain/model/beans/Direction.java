/*
 * The four grid directions: left, right, top and down.
 */
package com.zalmemex.wordchain.model.beans;

public enum Direction {
	LEFT, RIGHT, TOP, DOWN;
}
