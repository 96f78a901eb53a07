// Stand-in for AndEngine's FontManager: the engine's handle fonts are made with (nothing is uploaded to a GPU here).
package org.andengine.opengl.font;

public class FontManager {
}
