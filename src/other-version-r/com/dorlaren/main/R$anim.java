/*
 * Holds the integer IDs of six animation resources, consecutive from 2130968576 to 2130968581, for
 * calls such as AnimationUtils.loadAnimation or Activity.overridePendingTransition.
 */
package com.dorlaren.main;

public final class R$anim {
    public static final int activity_bottom_in_out = 2130968576;
    public static final int activity_bottom_out_in = 2130968577;
    public static final int activity_course_img_anim = 2130968578;
    public static final int activity_right_in_out = 2130968579;
    public static final int activity_right_out_in = 2130968580;
    public static final int layout_title_img_anim = 2130968581;
}
