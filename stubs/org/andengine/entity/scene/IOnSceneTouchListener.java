// Stand-in for AndEngine's IOnSceneTouchListener: gets the touches a scene's child scene and touch areas left; true consumes.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
