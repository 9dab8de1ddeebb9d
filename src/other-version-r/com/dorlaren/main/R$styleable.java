/*
 * Gives RoundProgressBar's attribute set as an ordered array of R$attr IDs, plus one index
 * constant per attribute. obtainStyledAttributes(attrs, RoundProgressBar) returns a TypedArray in
 * the array's order, so each RoundProgressBar_* value is the slot where its attribute is read.
 */
package com.dorlaren.main;

public final class R$styleable {
    /**
     * RoundProgressBar_max is 5 because R$attr.max is the sixth element of the array, so reading
     * index 5 of the TypedArray gives max.
     */
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    public static final int[] RoundProgressBar = {R$attr.roundColor, R$attr.roundProgressColor, R$attr.roundWidth, R$attr.textColor, R$attr.textSize, R$attr.max, R$attr.textIsDisplayable, R$attr.style};
}
