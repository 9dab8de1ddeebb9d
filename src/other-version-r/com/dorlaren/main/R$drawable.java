/*
 * Holds the integer IDs of 252 drawable resources for Resources.getDrawable,
 * ImageView.setImageResource and View.setBackgroundResource. Values rise by one per field in the
 * listed, alphabetical order, from 2130837504 to 2130837755. Each field is a compile-time
 * constant, so every class that uses one holds its own copy of the number; a renumbered resource
 * reaches those classes only once they are recompiled. A number with no matching resource makes
 * the lookup throw Resources.NotFoundException.
 */
package com.dorlaren.main;

public final class R$drawable {
    /**
     * The six activity_auth_login_* fields take 2130837504 to 2130837509; the qq and sina icons
     * each come as a pair, such as 2130837505 for activity_auth_login_qq_icon and 2130837506 for
     * activity_auth_login_qq_icon_.
     */
    public static final int activity_auth_login_bottom = 2130837504;
    public static final int activity_auth_login_qq_icon = 2130837505;
    public static final int activity_auth_login_qq_icon_ = 2130837506;
    public static final int activity_auth_login_sina_icon = 2130837507;
    public static final int activity_auth_login_sina_icon_ = 2130837508;
    public static final int activity_auth_login_tips = 2130837509;
    public static final int activity_bg = 2130837510;
    /**
     * activity_buy_btn_cancel_down (2130837511) and activity_buy_btn_cancel_normal (2130837512)
     * differ by one, with _down first because it sorts first.
     */
    public static final int activity_buy_btn_cancel_down = 2130837511;
    public static final int activity_buy_btn_cancel_normal = 2130837512;
    public static final int activity_buy_layout_bottom_bg = 2130837513;
    public static final int activity_buy_layout_center_bg = 2130837514;
    /**
     * Divider IDs exist both here and in R$color, where activity_more_img_divider is 2131165186;
     * the two kinds are fetched with different calls, getDrawable for this class and getColor for
     * that one.
     */
    public static final int activity_chapter_img_divider = 2130837515;
    public static final int activity_chapter_music_sequence = 2130837516;
    public static final int activity_chapters_txt_chapter_name_normal = 2130837517;
    public static final int activity_chapters_txt_chapter_name_select = 2130837518;
    public static final int activity_course_bottom_bg = 2130837519;
    /**
     * The two activity_course_btn_type* pairs run 2130837520 to 2130837523, each _down value one
     * below its _normal.
     */
    public static final int activity_course_btn_type1_down = 2130837520;
    public static final int activity_course_btn_type1_normal = 2130837521;
    public static final int activity_course_btn_type2_down = 2130837522;
    public static final int activity_course_btn_type2_normal = 2130837523;
    public static final int activity_course_center_bg = 2130837524;
    /**
     * activity_course_img_anim01 through anim09 are 2130837525 through 2130837533, so frame k has
     * ID 2130837524 + k; k = 4 gives 2130837528, anim04. This formula holds only while no other
     * drawable name sorts between those nine.
     */
    public static final int activity_course_img_anim01 = 2130837525;
    public static final int activity_course_img_anim02 = 2130837526;
    public static final int activity_course_img_anim03 = 2130837527;
    public static final int activity_course_img_anim04 = 2130837528;
    public static final int activity_course_img_anim05 = 2130837529;
    public static final int activity_course_img_anim06 = 2130837530;
    public static final int activity_course_img_anim07 = 2130837531;
    public static final int activity_course_img_anim08 = 2130837532;
    public static final int activity_course_img_anim09 = 2130837533;
    /**
     * activity_guide_bg and the two activity_guide_btn_open_* fields cover 2130837534 to
     * 2130837536; guide_bg at 2130837619 is a separate field despite the similar name.
     */
    public static final int activity_guide_bg = 2130837534;
    public static final int activity_guide_btn_open_down = 2130837535;
    public static final int activity_guide_btn_open_normal = 2130837536;
    public static final int activity_home_img_cover = 2130837537;
    /**
     * The four activity_main_btn_* pairs fill 2130837538 to 2130837545 in course, home, more,
     * progress order, each _down value one below its _normal.
     */
    public static final int activity_main_btn_course_down = 2130837538;
    public static final int activity_main_btn_course_normal = 2130837539;
    public static final int activity_main_btn_home_down = 2130837540;
    public static final int activity_main_btn_home_normal = 2130837541;
    public static final int activity_main_btn_more_down = 2130837542;
    public static final int activity_main_btn_more_normal = 2130837543;
    public static final int activity_main_btn_progress_down = 2130837544;
    public static final int activity_main_btn_progress_normal = 2130837545;
    public static final int activity_main_layout_button_bg = 2130837546;
    /**
     * The three activity_more_btn_* pairs (qq, sina, web) take 2130837547 to 2130837552, _down
     * before _normal in each.
     */
    public static final int activity_more_btn_qq_down = 2130837547;
    public static final int activity_more_btn_qq_normal = 2130837548;
    public static final int activity_more_btn_sina_down = 2130837549;
    public static final int activity_more_btn_sina_normal = 2130837550;
    public static final int activity_more_btn_web_down = 2130837551;
    public static final int activity_more_btn_web_normal = 2130837552;
    public static final int activity_more_img_arrow_down = 2130837553;
    public static final int activity_more_img_arrow_normal = 2130837554;
    public static final int activity_more_img_icon = 2130837555;
    public static final int activity_more_layout_about_bg = 2130837556;
    /**
     * The eight activity_more_layout_item_* backgrounds span 2130837557 to 2130837564: bottom,
     * middle and top each have down and normal forms, plus a plain down at 2130837559 and normal
     * at 2130837562.
     */
    public static final int activity_more_layout_item_bottom_down_bg = 2130837557;
    public static final int activity_more_layout_item_bottom_normal_bg = 2130837558;
    public static final int activity_more_layout_item_down_bg = 2130837559;
    public static final int activity_more_layout_item_middle_down_bg = 2130837560;
    public static final int activity_more_layout_item_middle_normal_bg = 2130837561;
    public static final int activity_more_layout_item_normal_bg = 2130837562;
    public static final int activity_more_layout_item_top_down_bg = 2130837563;
    public static final int activity_more_layout_item_top_normal_bg = 2130837564;
    public static final int activity_more_login_bg = 2130837565;
    public static final int activity_more_logout_bg = 2130837566;
    /**
     * activity_more_qq_icon_selected (2130837567) and activity_more_qq_icon_unselect (2130837568)
     * follow the same one-apart pattern as the sina pair after them.
     */
    public static final int activity_more_qq_icon_selected = 2130837567;
    public static final int activity_more_qq_icon_unselect = 2130837568;
    public static final int activity_more_sina_icon_selected = 2130837569;
    public static final int activity_more_sina_icon_unselect = 2130837570;
    /**
     * The activity_player_btn_* group holds 2130837571 to 2130837576; next and timing have both
     * _down and _normal forms, while pause and play have a _normal form only.
     */
    public static final int activity_player_btn_next_down = 2130837571;
    public static final int activity_player_btn_next_normal = 2130837572;
    public static final int activity_player_btn_pause_normal = 2130837573;
    public static final int activity_player_btn_play_normal = 2130837574;
    public static final int activity_player_btn_timing_down = 2130837575;
    public static final int activity_player_btn_timing_normal = 2130837576;
    public static final int activity_player_img_cover = 2130837577;
    public static final int activity_player_line_icon = 2130837578;
    public static final int activity_player_sound_high_icon = 2130837579;
    public static final int activity_player_sound_low_icon = 2130837580;
    public static final int activity_player_txt_tips_bg = 2130837581;
    public static final int activity_player_volume_durtion_thumb = 2130837582;
    public static final int activity_progress_img_pause = 2130837583;
    public static final int activity_progress_img_play = 2130837584;
    public static final int activity_progress_layout_item_bg = 2130837585;
    public static final int activity_progress_sb_bg = 2130837586;
    public static final int activity_progress_sb_progress = 2130837587;
    /**
     * activity_progress_total0 to total4 are 2130837588 to 2130837592, so total n is 2130837588 +
     * n for n from 0 to 4; n = 3 gives 2130837591. An n of 5 gives 2130837593, which is
     * activity_share_btn_share, so an out-of-range n yields another drawable rather than an error.
     */
    public static final int activity_progress_total0 = 2130837588;
    public static final int activity_progress_total1 = 2130837589;
    public static final int activity_progress_total2 = 2130837590;
    public static final int activity_progress_total3 = 2130837591;
    public static final int activity_progress_total4 = 2130837592;
    /**
     * The five activity_share_* fields take 2130837593 to 2130837597, with btn_share and
     * btn_share_d consecutive.
     */
    public static final int activity_share_btn_share = 2130837593;
    public static final int activity_share_btn_share_d = 2130837594;
    public static final int activity_share_edt_content = 2130837595;
    public static final int activity_share_img_logo = 2130837596;
    public static final int activity_share_txt_words = 2130837597;
    /**
     * bought_gobuy_button_normal (2130837598) precedes bought_gobuy_button_pressed (2130837599);
     * these pairs use normal/pressed rather than normal/down, and alphabetical order puts normal
     * first.
     */
    public static final int bought_gobuy_button_normal = 2130837598;
    public static final int bought_gobuy_button_pressed = 2130837599;
    public static final int course_activity_detail_introuce = 2130837600;
    public static final int course_activity_detail_use = 2130837601;
    public static final int course_activity_edit_normal = 2130837602;
    public static final int course_activity_edit_pressed = 2130837603;
    public static final int course_bought_img = 2130837604;
    public static final int course_buy_brackets = 2130837605;
    /**
     * course_buy_btn_sel and _unsel (2130837606, 2130837607) and course_free_btn_sel and _unsel
     * (2130837608, 2130837609) each place sel one below unsel.
     */
    public static final int course_buy_btn_sel = 2130837606;
    public static final int course_buy_btn_unsel = 2130837607;
    public static final int course_free_btn_sel = 2130837608;
    public static final int course_free_btn_unsel = 2130837609;
    public static final int course_topic_item_topleft_icon_new = 2130837610;
    public static final int course_topic_item_topleft_icon_recommend = 2130837611;
    /**
     * custom_checkbox_checked/unchecked, custom_done_button_normal/pressed and
     * custom_spinner_under_normal/pressed fill 2130837612 to 2130837617 in pairs.
     */
    public static final int custom_checkbox_checked = 2130837612;
    public static final int custom_checkbox_unchecked = 2130837613;
    public static final int custom_done_button_normal = 2130837614;
    public static final int custom_done_button_pressed = 2130837615;
    public static final int custom_spinner_under_normal = 2130837616;
    public static final int custom_spinner_under_pressed = 2130837617;
    /**
     * dotted_line (2130837618) and solid_line (2130837730) are far apart because ordering follows
     * the full name, not what the drawable is.
     */
    public static final int dotted_line = 2130837618;
    /**
     * The fifteen guide_* fields run from 2130837619 to 2130837633; guide_pic01 to guide_pic03 are
     * 2130837624 to 2130837626, so page k's picture is 2130837623 + k.
     */
    public static final int guide_bg = 2130837619;
    public static final int guide_buy = 2130837620;
    public static final int guide_course_play = 2130837621;
    public static final int guide_course_switch = 2130837622;
    public static final int guide_green = 2130837623;
    public static final int guide_pic01 = 2130837624;
    public static final int guide_pic02 = 2130837625;
    public static final int guide_pic03 = 2130837626;
    public static final int guide_play_progress = 2130837627;
    public static final int guide_play_share = 2130837628;
    public static final int guide_play_time_set = 2130837629;
    /**
     * guide_text01 and guide_text02 are 2130837630 and 2130837631, but there is no single
     * guide_text03 field: page three has guide_text03_icon_normal and guide_text03_icon_pressed at
     * 2130837632 and 2130837633.
     */
    public static final int guide_text01 = 2130837630;
    public static final int guide_text02 = 2130837631;
    public static final int guide_text03_icon_normal = 2130837632;
    public static final int guide_text03_icon_pressed = 2130837633;
    /**
     * ic_nofitication (2130837634) sorts before icon (2130837635) because the underscore character
     * precedes the letter o.
     */
    public static final int ic_nofitication = 2130837634;
    public static final int icon = 2130837635;
    /**
     * img_point_normal and img_point_select (2130837636, 2130837637), then the four img_* share
     * icons, each followed by a _d twin one above, fill 2130837636 to 2130837645.
     */
    public static final int img_point_normal = 2130837636;
    public static final int img_point_select = 2130837637;
    public static final int img_qzone = 2130837638;
    public static final int img_qzone_d = 2130837639;
    public static final int img_sina = 2130837640;
    public static final int img_sina_d = 2130837641;
    public static final int img_weixin = 2130837642;
    public static final int img_weixin_d = 2130837643;
    public static final int img_weixin_friend = 2130837644;
    public static final int img_weixin_friend_d = 2130837645;
    /**
     * info and infoicon are 2130837646 and 2130837647; the shorter name sorts first.
     */
    public static final int info = 2130837646;
    public static final int infoicon = 2130837647;
    /**
     * The twenty-two layout_* drawables occupy 2130837648 to 2130837669.
     */
    public static final int layout_buy_item_img_bg = 2130837648;
    public static final int layout_buy_item_img_top = 2130837649;
    public static final int layout_chapter_count_btn_cancel_down = 2130837650;
    public static final int layout_chapter_count_btn_cancel_normal = 2130837651;
    public static final int layout_chapter_count_layout_bg = 2130837652;
    public static final int layout_chapter_tip_courses_bg = 2130837653;
    public static final int layout_course_img_cover = 2130837654;
    public static final int layout_course_small_img_top = 2130837655;
    public static final int layout_custom_course_small_img_top = 2130837656;
    public static final int layout_player_tip_courses_bg = 2130837657;
    public static final int layout_player_tip_courses_btn_cancel = 2130837658;
    public static final int layout_player_tip_courses_img_course = 2130837659;
    public static final int layout_title_bg = 2130837660;
    public static final int layout_title_btn_back_down = 2130837661;
    public static final int layout_title_btn_back_normal = 2130837662;
    public static final int layout_title_btn_share_down = 2130837663;
    public static final int layout_title_btn_share_normal = 2130837664;
    /**
     * layout_title_icon01 to icon03 are 2130837665 to 2130837667, so icon k sits at 2130837664 +
     * k.
     */
    public static final int layout_title_icon01 = 2130837665;
    public static final int layout_title_icon02 = 2130837666;
    public static final int layout_title_icon03 = 2130837667;
    public static final int layout_topic_img_cover = 2130837668;
    public static final int layout_topic_img_top = 2130837669;
    /**
     * main_menu_btn_exit and main_menu_btn_exit_d are 2130837670 and 2130837671; ok and ok2 follow
     * at 2130837672 and 2130837673.
     */
    public static final int main_menu_btn_exit = 2130837670;
    public static final int main_menu_btn_exit_d = 2130837671;
    public static final int ok = 2130837672;
    public static final int ok2 = 2130837673;
    public static final int progress_player_duration_bg = 2130837674;
    public static final int progress_progress_item_bg = 2130837675;
    /**
     * The 49 selector_* fields fill 2130837676 to 2130837724 without interruption.
     */
    public static final int selector_bought_gobuy_btn = 2130837676;
    public static final int selector_buy_btn_cancel = 2130837677;
    public static final int selector_count_btn_cancel = 2130837678;
    public static final int selector_course_btn_buy = 2130837679;
    public static final int selector_course_btn_type1 = 2130837680;
    public static final int selector_course_btn_type2 = 2130837681;
    public static final int selector_course_buy_btn = 2130837682;
    public static final int selector_course_free_btn = 2130837683;
    /**
     * selector_course_img_point (2130837684) and selector_img_point (2130837694) are different
     * drawables. The similarly named activity_course_img_point_normal and _select live in R$raw at
     * 2131034113 and 2131034114 and are opened as streams, not drawables.
     */
    public static final int selector_course_img_point = 2130837684;
    public static final int selector_course_item_bg = 2130837685;
    public static final int selector_course_item_free_bg = 2130837686;
    public static final int selector_custom_checkbox = 2130837687;
    public static final int selector_custom_done_btn = 2130837688;
    public static final int selector_custom_edit_btn = 2130837689;
    public static final int selector_custom_spinner = 2130837690;
    public static final int selector_guide_btn_open = 2130837691;
    public static final int selector_guide_btn_open_new = 2130837692;
    public static final int selector_guide_checkbox_bg = 2130837693;
    public static final int selector_img_point = 2130837694;
    /**
     * selector_img_qzone, _sina, _weixin and _weixin_friend (2130837695 to 2130837698) keep the
     * order of their img_* pairs at 2130837638 to 2130837645, which are two apart there and one
     * apart here.
     */
    public static final int selector_img_qzone = 2130837695;
    public static final int selector_img_sina = 2130837696;
    public static final int selector_img_weixin = 2130837697;
    public static final int selector_img_weixin_friend = 2130837698;
    /**
     * selector_main_btn_course, home, more and progress (2130837699 to 2130837702) follow the
     * order of the activity_main_btn_* pairs, so the k-th tab's selector is 2130837698 + k and its
     * _normal image is 2130837537 + 2k; k = 1 gives 2130837699 and 2130837539.
     */
    public static final int selector_main_btn_course = 2130837699;
    public static final int selector_main_btn_home = 2130837700;
    public static final int selector_main_btn_more = 2130837701;
    public static final int selector_main_btn_progress = 2130837702;
    public static final int selector_main_menu_btn_exit = 2130837703;
    public static final int selector_more_btn_qq = 2130837704;
    public static final int selector_more_btn_sina = 2130837705;
    public static final int selector_more_btn_web = 2130837706;
    public static final int selector_more_img_arrow = 2130837707;
    public static final int selector_more_layout_item_bg = 2130837708;
    public static final int selector_more_layout_item_bottom_bg = 2130837709;
    public static final int selector_more_layout_item_middle_bg = 2130837710;
    public static final int selector_more_layout_item_top_bg = 2130837711;
    /**
     * The six selector_player_btn_* fields run chapter, next, pause, play, prev, timing from
     * 2130837712 to 2130837717.
     */
    public static final int selector_player_btn_chapter = 2130837712;
    public static final int selector_player_btn_next = 2130837713;
    public static final int selector_player_btn_pause = 2130837714;
    public static final int selector_player_btn_play = 2130837715;
    public static final int selector_player_btn_prev = 2130837716;
    public static final int selector_player_btn_timing = 2130837717;
    public static final int selector_setting_checkbox = 2130837718;
    public static final int selector_share_btn_cancel = 2130837719;
    public static final int selector_share_btn_share = 2130837720;
    public static final int selector_timing_btn_option = 2130837721;
    public static final int selector_title_btn_back = 2130837722;
    public static final int selector_title_btn_bg = 2130837723;
    public static final int selector_title_btn_share = 2130837724;
    /**
     * setting_checkbox_icon_off and _on (2130837725, 2130837726) follow the selector block, off
     * first; share_background and share_btn_cancel with its _d form come next at 2130837727 to
     * 2130837729.
     */
    public static final int setting_checkbox_icon_off = 2130837725;
    public static final int setting_checkbox_icon_on = 2130837726;
    public static final int share_background = 2130837727;
    public static final int share_btn_cancel = 2130837728;
    public static final int share_btn_cancel_d = 2130837729;
    public static final int solid_line = 2130837730;
    /**
     * The 25 umeng_* drawables close the class at 2130837731 to 2130837755 and are fetched with
     * the same calls as the rest.
     */
    public static final int umeng_add_down = 2130837731;
    public static final int umeng_add_normal = 2130837732;
    public static final int umeng_background = 2130837733;
    public static final int umeng_common_gradient_green = 2130837734;
    public static final int umeng_common_gradient_orange = 2130837735;
    public static final int umeng_common_gradient_red = 2130837736;
    public static final int umeng_edit_background = 2130837737;
    /**
     * umeng_fb_* items run 2130837738 to 2130837751; umeng_fb_gradient_green and _orange
     * (2130837742, 2130837743) are separate IDs from umeng_common_gradient_green and _orange
     * (2130837734, 2130837735).
     */
    public static final int umeng_fb_bar_bg = 2130837738;
    public static final int umeng_fb_blank_selector = 2130837739;
    public static final int umeng_fb_bottom_banner = 2130837740;
    public static final int umeng_fb_dev_bubble = 2130837741;
    public static final int umeng_fb_gradient_green = 2130837742;
    public static final int umeng_fb_gradient_orange = 2130837743;
    public static final int umeng_fb_gray_frame = 2130837744;
    public static final int umeng_fb_list_item = 2130837745;
    public static final int umeng_fb_list_item_pressed = 2130837746;
    public static final int umeng_fb_point_new = 2130837747;
    public static final int umeng_fb_point_normal = 2130837748;
    public static final int umeng_fb_statusbar_icon = 2130837749;
    public static final int umeng_fb_top_banner = 2130837750;
    public static final int umeng_fb_user_bubble = 2130837751;
    /**
     * umeng_list_down/normal (2130837752, 2130837753) and umeng_selector_button_add/list
     * (2130837754, 2130837755) are the last two pairs; 2130837755 is the highest drawable ID here,
     * so any offset past it reaches no field.
     */
    public static final int umeng_list_down = 2130837752;
    public static final int umeng_list_normal = 2130837753;
    public static final int umeng_selector_button_add = 2130837754;
    public static final int umeng_selector_button_list = 2130837755;
}
