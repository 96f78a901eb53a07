// Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole surface, each axis on its own.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {

    /** Maps a surface coordinate to a camera coordinate; a surface without size yet maps one to one. */
    public float toCameraCoordinate(float pSurfaceCoordinate, int pSurfaceSize, float pCameraSize) {
        return pSurfaceSize > 0 ? pSurfaceCoordinate * pCameraSize / pSurfaceSize : pSurfaceCoordinate;
    }
}
