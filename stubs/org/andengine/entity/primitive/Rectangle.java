// Stand-in for AndEngine's Rectangle: a plain sized entity (nothing is drawn).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }
}
