// Stand-in for AndEngine's DelayModifier: does nothing for a duration, then tells its listener it finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {

    public DelayModifier(float pDuration, IEntityModifierListener pListener) {
        super(pDuration, pListener);
    }

    @Override
    protected void onStarted(IEntity pItem) {
    }

    @Override
    protected void onProgress(float pFraction, IEntity pItem) {
    }
}
