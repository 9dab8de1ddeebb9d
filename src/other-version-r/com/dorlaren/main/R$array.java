/*
 * Holds the integer IDs of eight array resources, read with Resources.getStringArray or
 * getIntArray depending on how each array is declared; each _int array sits three above its plain
 * twin, such as age at 2131361792 and age_int at 2131361795.
 */
package com.dorlaren.main;

public final class R$array {
    public static final int UMageList = 2131361798;
    public static final int UMgenderList = 2131361799;
    public static final int age = 2131361792;
    public static final int age_int = 2131361795;
    public static final int character = 2131361793;
    public static final int character_int = 2131361796;
    public static final int focus = 2131361794;
    public static final int focus_int = 2131361797;
}
