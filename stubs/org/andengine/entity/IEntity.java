// Stand-in for AndEngine's IEntity: the view of a scene-tree node that modifiers and listeners get.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    IEntity getParent();
}
