// Stand-in for AndEngine's Entity: a scene-tree node with position, size, colour, scale, z-index, children, update handlers and modifiers; nothing is drawn.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.transformation.Transformation;

import java.util.ArrayList;
import java.util.List;

public class Entity implements IEntity {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mScaleX = 1;
    private float mScaleY = 1;
    /** NaN means the centre of the entity. */
    private float mScaleCenterX = Float.NaN;
    private float mScaleCenterY = Float.NaN;
    private int mZIndex;
    private boolean mCullingEnabled;
    private boolean mDisposed;
    private Color mColor = Color.WHITE;

    /** Set by attachChild, and by Scene.setChildScene for a child scene. */
    protected Entity mParent;
    private final List<Entity> mChildren = new ArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

    public Entity() {
        this(0, 0, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // ---------------------------------------------------------------- position and size

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    public void setY(float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
    }

    // ---------------------------------------------------------------- look

    public Color getColor() {
        return mColor;
    }

    public void setColor(Color pColor) {
        mColor = pColor;
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mColor = new Color(pRed, pGreen, pBlue, pAlpha);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    /** Scales about the scale centre, which is the entity's centre unless setScaleCenter moved it. */
    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    /** The point, in local coordinates, that stays in place when the entity is scaled. */
    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public int getZIndex() {
        return mZIndex;
    }

    /** Children are kept ordered by z-index (stable), so a lower z-index comes earlier (behind). */
    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
        Entity parent = mParent;
        if (parent != null && parent.mChildren.remove(this)) {
            parent.insertChild(this);
        }
    }

    public boolean isCullingEnabled() {
        return mCullingEnabled;
    }

    /** Only recorded: nothing is drawn, so nothing is culled. */
    public void setCullingEnabled(boolean pCullingEnabled) {
        mCullingEnabled = pCullingEnabled;
    }

    public boolean isDisposed() {
        return mDisposed;
    }

    public void dispose() {
        mDisposed = true;
    }

    // ---------------------------------------------------------------- tree

    @Override
    public Entity getParent() {
        return mParent;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Throws IllegalStateException if the entity already has a parent. */
    public void attachChild(Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("Entity already has a parent");
        }
        pEntity.mParent = this;
        insertChild(pEntity);
    }

    private void insertChild(Entity pEntity) {
        int index = mChildren.size();
        while (index > 0 && mChildren.get(index - 1).mZIndex > pEntity.mZIndex) {
            index--;
        }
        mChildren.add(index, pEntity);
    }

    public boolean detachChild(Entity pEntity) {
        if (pEntity.mParent == this && mChildren.remove(pEntity)) {
            pEntity.mParent = null;
            return true;
        }
        return false;
    }

    public void detachChildren() {
        for (Entity child : mChildren) {
            child.mParent = null;
        }
        mChildren.clear();
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    // ---------------------------------------------------------------- coordinates

    /** Maps this entity's local coordinates to its parent's: scale about the scale centre, then move by the position. */
    public Transformation getLocalToParentTransformation() {
        float centerX = Float.isNaN(mScaleCenterX) ? mWidth / 2 : mScaleCenterX;
        float centerY = Float.isNaN(mScaleCenterY) ? mHeight / 2 : mScaleCenterY;
        return new Transformation(mScaleX, mScaleY, mX + centerX - centerX * mScaleX, mY + centerY - centerY * mScaleY);
    }

    /** Maps local coordinates to the coordinates of the root of the tree (the scene). */
    public Transformation getLocalToSceneTransformation() {
        Transformation transformation = getLocalToParentTransformation();
        for (Entity parent = mParent; parent != null; parent = parent.mParent) {
            transformation = transformation.then(parent.getLocalToParentTransformation());
        }
        return transformation;
    }

    public Transformation getSceneToLocalTransformation() {
        return getLocalToSceneTransformation().invert();
    }

    // ---------------------------------------------------------------- touch

    /** Called by a scene this entity is registered with as touch area; true consumes the touch. */
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    // ---------------------------------------------------------------- updates

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    /** The modifier runs from the next update and is dropped once finished. */
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    /** Drops every modifier, finished or not. */
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    /** Advances update handlers, then modifiers, then the children still attached. */
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<>(mChildren)) {
            if (child.mParent == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }
}
