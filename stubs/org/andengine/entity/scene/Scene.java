// Stand-in for AndEngine's Scene: the root of an entity tree, with a child scene, touch areas and a scene-touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scene extends Entity {
    private Background mBackground;
    private boolean mBackgroundEnabled = true;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private final List<Entity> mTouchAreas = new ArrayList<>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    /** Pointer id to the touch area that keeps getting that pointer's events until it goes up. */
    private final Map<Integer, Entity> mBoundTouchAreas = new HashMap<>();

    public Background getBackground() {
        return mBackground;
    }

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public boolean isBackgroundEnabled() {
        return mBackgroundEnabled;
    }

    public void setBackgroundEnabled(boolean pBackgroundEnabled) {
        mBackgroundEnabled = pBackgroundEnabled;
    }

    // ---------------------------------------------------------------- child scene

    public Scene getChildScene() {
        return mChildScene;
    }

    /**
     * Shows pChildScene over this one. It is updated after this scene and offered touches first; a
     * modal update stops this scene's own updates, a modal touch keeps touches from this scene.
     * Nothing is drawn, so the draw flag is not used. The child scene's parent is this scene, so
     * its detachSelf clears it again.
     */
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        clearChildScene();
        pChildScene.mParent = this;
        mChildScene = pChildScene;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        if (mChildScene != null) {
            mChildScene.mParent = null;
            mChildScene = null;
        }
    }

    @Override
    public boolean detachChild(Entity pEntity) {
        if (pEntity != null && pEntity == mChildScene) {
            clearChildScene();
            return true;
        }
        return super.detachChild(pEntity);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    // ---------------------------------------------------------------- touch

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public IOnSceneTouchListener getOnSceneTouchListener() {
        return mOnSceneTouchListener;
    }

    public void registerTouchArea(Entity pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(Entity pTouchArea) {
        mBoundTouchAreas.values().removeIf(area -> area == pTouchArea);
        return mTouchAreas.remove(pTouchArea);
    }

    /** When on, the touch area that consumes a pointer's ACTION_DOWN gets that pointer's later events until it goes up. */
    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    /** When on, the touch area that consumes a pointer's ACTION_MOVE gets that pointer's later events until it goes up. */
    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    /**
     * Handles a touch given in this scene's coordinates: the child scene first, then a bound touch
     * area or else the touch areas under the point (last registered first, only those attached
     * under this scene, with local coordinates), then the scene-touch listener. Returns true once
     * one of them consumes it.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        Scene childScene = mChildScene;
        if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
            return true;
        }
        if (onTouchAreas(pSceneTouchEvent)) {
            return true;
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private boolean onTouchAreas(TouchEvent pSceneTouchEvent) {
        int pointerID = pSceneTouchEvent.getPointerID();
        Entity bound = mBoundTouchAreas.get(pointerID);
        if (bound != null && !pSceneTouchEvent.isActionDown()) {
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                mBoundTouchAreas.remove(pointerID);
            }
            return deliver(bound, pSceneTouchEvent, false);
        }
        mBoundTouchAreas.remove(pointerID);
        List<Entity> areas = new ArrayList<>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            Entity area = areas.get(i);
            if (isInThisScene(area) && deliver(area, pSceneTouchEvent, true)) {
                if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled)
                        || (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled)) {
                    mBoundTouchAreas.put(pointerID, area);
                }
                return true;
            }
        }
        return false;
    }

    private boolean deliver(Entity pArea, TouchEvent pSceneTouchEvent, boolean pOnlyInside) {
        float[] local = {pSceneTouchEvent.getX(), pSceneTouchEvent.getY()};
        pArea.getSceneToLocalTransformation().transform(local);
        if (pOnlyInside && (local[0] < 0 || local[1] < 0 || local[0] > pArea.getWidth() || local[1] > pArea.getHeight())) {
            return false;
        }
        return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }

    private boolean isInThisScene(Entity pEntity) {
        for (Entity entity = pEntity.getParent(); entity != null; entity = entity.getParent()) {
            if (entity == this) {
                return true;
            }
        }
        return false;
    }
}
