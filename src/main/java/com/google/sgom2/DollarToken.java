/*
 * Immutable token that holds one character plus the start offset passed to Positioned.
 */
package com.google.sgom2;

public final class DollarToken extends Positioned
{
    public final char value;

    public DollarToken(int start, char value)
    {
        super(start);
        this.value = value;
    }

    public char getValue()
    {
        return value;
    }

    /**
     * True only for the '$' character.
     */
    public boolean isEndAnchor()
    {
        return value == '$';
    }

}
