// Stand-in for AndEngine's Font: a font asset at a size; text is measured from the size (half the size per character, one size per line).
package org.andengine.opengl.font;

public class Font {
    private final float mSize;
    private boolean mLoaded;

    Font(float pSize) {
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    public float getLineHeight() {
        return mSize;
    }

    public float getTextWidth(CharSequence pText) {
        return pText.length() * mSize / 2;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void load() {
        mLoaded = true;
    }
}
