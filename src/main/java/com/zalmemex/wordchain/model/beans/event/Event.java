package com.zalmemex.wordchain.model.beans.event;

/**
 * Marker interface to mark all the events
 *
 */
public interface Event {

}
