/*
 * Holds the integer IDs of 29 color resources, one for each value from 2131165184 to 2131165212.
 * Each field is a resource ID, not an ARGB color. Resolve it with Resources.getColor before
 * passing it to a method such as TextView.setTextColor(int), which would otherwise treat the ID
 * number itself as a color.
 */
package com.dorlaren.main;

public final class R$color {
    public static final int activity_about_text_color = 2131165199;
    public static final int activity_birthdate_txt_tip_highlight_text_color = 2131165187;
    public static final int activity_chapter_list_divider = 2131165188;
    public static final int activity_chapter_music_select_color = 2131165189;
    public static final int activity_chapters_bg = 2131165184;
    public static final int activity_course_small_txt_name_font_color = 2131165190;
    public static final int activity_more_img_divider = 2131165186;
    public static final int activity_player_img_music_info_bg = 2131165185;
    public static final int base_text_color = 2131165200;
    public static final int black_custom_text_color = 2131165211;
    public static final int black_half_transparent = 2131165192;
    public static final int black_half_transparent_more = 2131165193;
    public static final int dialog_background = 2131165194;
    /**
     * dialog_button_down (2131165196) sits one above dialog_button_normal (2131165195), so the
     * alphabetical listing does not match value order here or across the class; white, at
     * 2131165191, falls between the activity_* and black_* values.
     */
    public static final int dialog_button_down = 2131165196;
    public static final int dialog_button_normal = 2131165195;
    public static final int dialog_share_background = 2131165197;
    public static final int gray_course_detail_text_color = 2131165201;
    public static final int gray_course_line_color = 2131165202;
    public static final int gray_custom_cb_text_color = 2131165210;
    public static final int gray_custom_text_color = 2131165209;
    public static final int green_course_text_color = 2131165203;
    public static final int umeng_title_font_color = 2131165198;
    /**
     * white holds the ID 2131165191, not a color; the actual color comes only from the resource
     * table.
     */
    public static final int white = 2131165191;
    public static final int yellow_custom_spinner_bg_color = 2131165212;
    public static final int yellow_for_text = 2131165207;
    public static final int yellow_for_unbought_bg = 2131165206;
    public static final int yellow_gray = 2131165205;
    public static final int yellow_item_clicked = 2131165208;
    public static final int yellow_light = 2131165204;
}
