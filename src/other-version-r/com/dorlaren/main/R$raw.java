package com.dorlaren.main;

/**
 * There are five raw resource ids, 2131034112 to 2131034116, in the same order as the names.
 */
public final class R$raw {
    public static final int activity_about_img_line = 2131034112;
    /**
     * The point images here are raw resources, separate from the R$drawable entries
     * img_point_normal and img_point_select.
     */
    public static final int activity_course_img_point_normal = 2131034113;
    public static final int activity_course_img_point_select = 2131034114;
    public static final int layout_timing_option_normal = 2131034115;
    public static final int layout_timing_option_select = 2131034116;
}
