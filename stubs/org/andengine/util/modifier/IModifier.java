// Stand-in for AndEngine's IModifier: something that changes an item over time and tells a listener when it starts and finishes.
package org.andengine.util.modifier;

public interface IModifier<T> {

    /** Advances the modifier by the given seconds, acting on the item. */
    void onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
