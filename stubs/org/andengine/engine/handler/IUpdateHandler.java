// Stand-in for AndEngine's IUpdateHandler: something an entity advances on every engine frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
