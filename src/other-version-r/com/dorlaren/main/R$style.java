/*
 * Holds the integer IDs of seven style resources, 2131427328 to 2131427334, for calls such as
 * Activity.setTheme or a Dialog constructor that takes a theme.
 */
package com.dorlaren.main;

public final class R$style {
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    public static final int Bottom = 2131427333;
    public static final int Right = 2131427334;
    public static final int Theme_BirthdateActivity = 2131427330;
    public static final int Theme_BuyActivity = 2131427332;
    public static final int Theme_TheoryActivity = 2131427331;
}
