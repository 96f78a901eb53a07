package com.zalmemex.wordchain.model.beans.event;

/**
 * Event indicating that the Ad was viewed
 */
public class AdWatchedEvent implements Event {

}
