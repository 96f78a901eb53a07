// Stand-in for AndEngine's CameraScene: a scene laid out in camera coordinates, so it stays put while the camera moves or zooms.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    protected Camera mCamera;

    public CameraScene() {
    }

    public CameraScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera pCamera) {
        mCamera = pCamera;
    }

    /** Takes the touch in world coordinates, handles it in camera coordinates and gives it back unchanged. */
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mCamera == null) {
            return super.onSceneTouchEvent(pSceneTouchEvent);
        }
        float sceneX = pSceneTouchEvent.getX();
        float sceneY = pSceneTouchEvent.getY();
        float[] xy = {sceneX, sceneY};
        mCamera.convertSceneToCameraCoordinates(xy);
        pSceneTouchEvent.set(xy[0], xy[1]);
        try {
            return super.onSceneTouchEvent(pSceneTouchEvent);
        } finally {
            pSceneTouchEvent.set(sceneX, sceneY);
        }
    }
}
