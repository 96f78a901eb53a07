// Stand-in for AndEngine's Sprite: an entity sized by its texture region (nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    private final TextureRegion mTextureRegion;

    public Sprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
        mTextureRegion = pTextureRegion;
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }
}
