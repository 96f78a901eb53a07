// Stand-in for AndEngine's MoveByModifier: moves an entity by a distance, evenly over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
    private final float mDistanceX;
    private final float mDistanceY;
    private float mFromX;
    private float mFromY;

    public MoveByModifier(float pDuration, float pX, float pY, IEntityModifierListener pListener) {
        super(pDuration, pListener);
        mDistanceX = pX;
        mDistanceY = pY;
    }

    @Override
    protected void onStarted(IEntity pItem) {
        mFromX = pItem.getX();
        mFromY = pItem.getY();
    }

    @Override
    protected void onProgress(float pFraction, IEntity pItem) {
        // Overwrites moves made meanwhile with start plus distance times fraction, unlike
        // AndEngine, which adds each frame's step to the current position.
        pItem.setPosition(mFromX + mDistanceX * pFraction, mFromY + mDistanceY * pFraction);
    }
}
