// Stand-in for AndEngine's TextureManager: the engine's handle textures are made with (nothing is uploaded to a GPU here).
package org.andengine.opengl.texture;

public class TextureManager {
}
