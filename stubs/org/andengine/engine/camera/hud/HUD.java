// Stand-in for AndEngine's HUD: the camera scene a camera carries over the game scene; it is updated with the camera and gets touches first.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
