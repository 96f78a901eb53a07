// Stand-in for AndEngine's TextureOptions: how a texture would be filtered (recorded only; nothing is drawn).
package org.andengine.opengl.texture;

public enum TextureOptions {
    NEAREST,
    BILINEAR_PREMULTIPLYALPHA
}
