// Stand-in for AndEngine's Text: a string whose capacity is fixed by the first string and whose size comes from its font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private String mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pText.length();
        setText(pText);
    }

    /** Throws IllegalArgumentException when the text is longer than the first string was. */
    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text \"" + pText + "\" is longer than the " + mCharactersMaximum
                    + " characters this Text was created with");
        }
        mText = pText.toString();
        setWidth(mFont.getTextWidth(mText));
        setHeight(mFont.getLineHeight());
    }

    /** The current text, as a String. */
    public CharSequence getText() {
        return mText;
    }

    public int getCharactersMaximum() {
        return mCharactersMaximum;
    }

    public Font getFont() {
        return mFont;
    }
}
