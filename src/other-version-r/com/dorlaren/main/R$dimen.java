/*
 * Holds the integer IDs of eleven dimension resources, 2131230720 to 2131230730;
 * Resources.getDimensionPixelSize turns one into pixels for the device density, and in each
 * width/height pair the width ID is one below the height, e.g. 2131230725 and 2131230726.
 */
package com.dorlaren.main;

public final class R$dimen {
    public static final int umeng_btn_list_height = 2131230726;
    public static final int umeng_btn_list_width = 2131230725;
    public static final int umeng_btn_submit_height = 2131230730;
    public static final int umeng_btn_submit_width = 2131230729;
    public static final int umeng_fb_content_height = 2131230728;
    public static final int umeng_fb_content_width = 2131230727;
    public static final int umeng_title_background_height = 2131230722;
    public static final int umeng_title_background_width = 2131230721;
    public static final int umeng_txt_back_height = 2131230724;
    public static final int umeng_txt_back_width = 2131230723;
    public static final int umeng_txt_title_font_size = 2131230720;
}
