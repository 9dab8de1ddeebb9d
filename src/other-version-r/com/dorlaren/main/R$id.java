/*
 * Holds the integer IDs that Activity.findViewById and View.findViewById look for in a view
 * hierarchy, 308 of them, with values from 2131099648 to 2131099955. Fields are listed
 * alphabetically, but the values follow a different order, so neighbours in the list need not be
 * close in value. Each name maps to one number for the whole package: every layout that uses a
 * name such as btn_cancel gets the same 2131099680. findViewById returns null when the inflated
 * hierarchy holds no view with that ID.
 */
package com.dorlaren.main;

public final class R$id {
    /**
     * STROKE (2131099648) and FILL (2131099649) hold the two lowest values; upper-case names sort
     * before all lower-case ones, so both head the list.
     */
    public static final int FILL = 2131099649;
    public static final int STROKE = 2131099648;
    /**
     * The five activity_auth_login_* IDs span 2131099669 to 2131099673 in the order top_layout,
     * sina_imgbtn, qq_imgbtn, tips_iv, bottom_iv rather than alphabetically.
     */
    public static final int activity_auth_login_bottom_iv = 2131099673;
    public static final int activity_auth_login_qq_imgbtn = 2131099671;
    public static final int activity_auth_login_sina_imgbtn = 2131099670;
    public static final int activity_auth_login_tips_iv = 2131099672;
    public static final int activity_auth_login_top_layout = 2131099669;
    /**
     * activity_bought_tips, activity_bought_to_buy and activity_bought_girdview are 2131099675,
     * 2131099676 and 2131099677, and layout_bought comes just before them at 2131099674.
     */
    public static final int activity_bought_girdview = 2131099677;
    public static final int activity_bought_tips = 2131099675;
    public static final int activity_bought_to_buy = 2131099676;
    /**
     * activity_course_allcourse_girdview (2131099734) and activity_course_gridview (2131099745)
     * are different IDs; a lookup with one never finds a view that carries the other.
     */
    public static final int activity_course_allcourse_girdview = 2131099734;
    public static final int activity_course_detail_bottom_layout = 2131099718;
    public static final int activity_course_detail_line = 2131099717;
    public static final int activity_course_detail_top_layout = 2131099711;
    public static final int activity_course_gridview = 2131099745;
    /**
     * activity_csutom_character_layout (2131099855) falls inside the activity_custom_* run from
     * 2131099849 to 2131099866, between activity_custom_age_sper (2131099854) and
     * activity_custom_character_tv (2131099856).
     */
    public static final int activity_csutom_character_layout = 2131099855;
    public static final int activity_custom_action_cb = 2131099865;
    public static final int activity_custom_action_done_btn = 2131099866;
    public static final int activity_custom_age_layout = 2131099851;
    public static final int activity_custom_age_left_layout = 2131099852;
    public static final int activity_custom_age_sper = 2131099854;
    public static final int activity_custom_age_tv = 2131099853;
    public static final int activity_custom_character_sper = 2131099857;
    public static final int activity_custom_character_tv = 2131099856;
    /**
     * activity_custom_course_tips_tv and activity_custom_course_girdview (2131099867, 2131099868)
     * sit just past that run, which activity_custom_tips_tv starts at 2131099849.
     */
    public static final int activity_custom_course_girdview = 2131099868;
    public static final int activity_custom_course_tips_tv = 2131099867;
    public static final int activity_custom_eq_cb = 2131099862;
    public static final int activity_custom_focus_bottom_layout = 2131099863;
    public static final int activity_custom_focus_top_layout = 2131099860;
    public static final int activity_custom_focus_tv = 2131099859;
    public static final int activity_custom_language_cb = 2131099864;
    public static final int activity_custom_physical_cb = 2131099861;
    public static final int activity_custom_tips_center_line = 2131099858;
    public static final int activity_custom_tips_top_line = 2131099850;
    public static final int activity_custom_tips_tv = 2131099849;
    /**
     * The activity_setting_* IDs run 2131099809 to 2131099816 in guide, push, clearcache order;
     * each group lists layout, then textview, then checkbox where one exists.
     */
    public static final int activity_setting_clearcache_layout = 2131099815;
    public static final int activity_setting_clearcache_textview = 2131099816;
    public static final int activity_setting_guide_checkbox = 2131099811;
    public static final int activity_setting_guide_layout = 2131099809;
    public static final int activity_setting_guide_textview = 2131099810;
    public static final int activity_setting_push_checkbox = 2131099814;
    public static final int activity_setting_push_layout = 2131099812;
    public static final int activity_setting_push_textview = 2131099813;
    /**
     * btn_* IDs are scattered from btn_sina at 2131099663 to btn_right at 2131099912, so no btn_
     * value can be worked out from another.
     */
    public static final int btn_back = 2131099818;
    public static final int btn_buy = 2131099698;
    public static final int btn_cancel = 2131099680;
    public static final int btn_chapter = 2131099793;
    /**
     * btn_course, btn_home, btn_progress and btn_more are 2131099765 to 2131099768 in that order,
     * directly after layout_button at 2131099764.
     */
    public static final int btn_course = 2131099765;
    public static final int btn_exit = 2131099892;
    public static final int btn_high = 2131099802;
    public static final int btn_home = 2131099766;
    public static final int btn_left = 2131099910;
    public static final int btn_low = 2131099801;
    public static final int btn_more = 2131099768;
    public static final int btn_next = 2131099797;
    public static final int btn_open = 2131099887;
    /**
     * btn_option0/10/20/30 interleave with txt_option0/10/20/30: txt_option0 is 2131099901 and
     * btn_option0 2131099902, then 2131099903 and 2131099904 for the 10 pair, up to 2131099908, so
     * each option's btn ID is its txt ID + 1.
     */
    public static final int btn_option0 = 2131099902;
    public static final int btn_option10 = 2131099904;
    public static final int btn_option20 = 2131099906;
    public static final int btn_option30 = 2131099908;
    /**
     * btn_pause (2131099756) is one above btn_play (2131099755), the reverse of their listed
     * order.
     */
    public static final int btn_pause = 2131099756;
    public static final int btn_play = 2131099755;
    public static final int btn_prev = 2131099796;
    public static final int btn_progress = 2131099767;
    public static final int btn_qq = 2131099664;
    public static final int btn_right = 2131099912;
    public static final int btn_share = 2131099819;
    public static final int btn_sina = 2131099663;
    public static final int btn_third = 2131099836;
    public static final int btn_timing = 2131099795;
    public static final int btn_type1 = 2131099704;
    public static final int btn_type2 = 2131099705;
    public static final int btn_web = 2131099665;
    /**
     * check_box (2131099889) sits between img_guide4_bottom_layout (2131099888) and img_guide4
     * (2131099890).
     */
    public static final int check_box = 2131099889;
    public static final int content_layout = 2131099915;
    public static final int course_buy = 2131099730;
    public static final int course_buy_brackets = 2131099729;
    public static final int course_buy_layout = 2131099728;
    public static final int course_detail_introduce_iv = 2131099713;
    public static final int course_detail_item_chapter_title_tv = 2131099722;
    public static final int course_detail_item_chapter_tv = 2131099721;
    public static final int course_detail_item_head_iv = 2131099720;
    public static final int course_detail_item_one_tv = 2131099723;
    public static final int course_detail_item_tv = 2131099733;
    public static final int course_detail_use_iv = 2131099715;
    /**
     * course_one (2131099719) is five below course_two (2131099724), while two to five are
     * consecutive up to 2131099727; the course_detail_item_* views fill 2131099720 to 2131099723
     * between them.
     */
    public static final int course_five = 2131099727;
    public static final int course_four = 2131099726;
    public static final int course_imageview = 2131099712;
    public static final int course_introduce = 2131099714;
    public static final int course_one = 2131099719;
    public static final int course_three = 2131099725;
    public static final int course_two = 2131099724;
    public static final int course_use_method = 2131099716;
    public static final int edt_content = 2131099822;
    public static final int guide_imageview = 2131099732;
    public static final int guide_layout = 2131099731;
    /**
     * img_anim (2131099914) sits beside txt_num (2131099913) and content_layout (2131099915),
     * followed by txt_chapter, layout_item, txt_sequence and txt_duration up to 2131099919.
     */
    public static final int img_anim = 2131099914;
    public static final int img_arrow = 2131099894;
    public static final int img_bg = 2131099692;
    public static final int img_bottom = 2131099668;
    public static final int img_cover = 2131099752;
    public static final int img_divider = 2131099783;
    public static final int img_divider1 = 2131099686;
    public static final int img_divider2 = 2131099689;
    /**
     * img_guide (2131099798) is separate from img_guide1 to img_guide4 (2131099880, 2131099883,
     * 2131099885, 2131099890), which are spaced unevenly because their _2 and bottom-layout
     * neighbours sit between them.
     */
    public static final int img_guide = 2131099798;
    public static final int img_guide1 = 2131099880;
    public static final int img_guide1_2 = 2131099881;
    public static final int img_guide2 = 2131099883;
    public static final int img_guide2_2 = 2131099884;
    public static final int img_guide3 = 2131099885;
    public static final int img_guide3_bottom_layout = 2131099886;
    public static final int img_guide4 = 2131099890;
    public static final int img_guide4_bottom_layout = 2131099888;
    /**
     * The three img_guide_play_* IDs run share at 2131099804, time_set at 2131099805 and progress
     * at 2131099806, not in alphabetical order.
     */
    public static final int img_guide_play_progress = 2131099806;
    public static final int img_guide_play_share = 2131099804;
    public static final int img_guide_play_time_set = 2131099805;
    public static final int img_icon = 2131099779;
    public static final int img_line_bottom = 2131099660;
    public static final int img_line_top = 2131099653;
    public static final int img_logo = 2131099821;
    public static final int img_logo1 = 2131099760;
    public static final int img_logo2 = 2131099761;
    public static final int img_music_info_bg = 2131099785;
    public static final int img_pause = 2131099899;
    public static final int img_play = 2131099898;
    public static final int img_qq = 2131099655;
    public static final int img_qzone = 2131099847;
    public static final int img_sina = 2131099844;
    /**
     * img_theory1 to img_theory12 are 2131099824 to 2131099835 in numeric order, so img_theoryN is
     * 2131099823 + N; N = 10 gives 2131099833. The alphabetical listing puts img_theory10 to 12
     * right after img_theory1, which says nothing about their values.
     */
    public static final int img_theory1 = 2131099824;
    public static final int img_theory10 = 2131099833;
    public static final int img_theory11 = 2131099834;
    public static final int img_theory12 = 2131099835;
    public static final int img_theory2 = 2131099825;
    public static final int img_theory3 = 2131099826;
    public static final int img_theory4 = 2131099827;
    public static final int img_theory5 = 2131099828;
    public static final int img_theory6 = 2131099829;
    public static final int img_theory7 = 2131099830;
    public static final int img_theory8 = 2131099831;
    public static final int img_theory9 = 2131099832;
    /**
     * img_third (2131099762), btn_third (2131099836) and layout_third (2131099662) share a suffix
     * but have unrelated numbers.
     */
    public static final int img_third = 2131099762;
    public static final int img_tip1 = 2131099757;
    public static final int img_tip2 = 2131099758;
    public static final int img_top = 2131099753;
    public static final int img_weixin = 2131099838;
    public static final int img_weixin_friend = 2131099841;
    public static final int imgbtn_qq = 2131099777;
    public static final int imgbtn_sina = 2131099778;
    /**
     * layout_* IDs appear all through the range, from layout_about at 2131099650 to layout_item at
     * 2131099917.
     */
    public static final int layout_about = 2131099650;
    public static final int layout_activity_custom = 2131099746;
    public static final int layout_activity_custom_course = 2131099747;
    public static final int layout_authLogin = 2131099666;
    public static final int layout_bg = 2131099875;
    public static final int layout_bottom = 2131099794;
    public static final int layout_bought = 2131099674;
    public static final int layout_button = 2131099764;
    public static final int layout_buy = 2131099678;
    public static final int layout_buy_courses = 2131099682;
    public static final int layout_buy_item = 2131099872;
    public static final int layout_center = 2131099681;
    public static final int layout_chapter = 2131099683;
    /**
     * layout_chapter1 to layout_chapter5 count down from 2131099697 to 2131099693, so chapter n is
     * 2131099698 - n; n = 2 gives 2131099696. Stepping upward from layout_chapter1 by one reaches
     * btn_buy (2131099698), not another chapter.
     */
    public static final int layout_chapter1 = 2131099697;
    public static final int layout_chapter2 = 2131099696;
    public static final int layout_chapter3 = 2131099695;
    public static final int layout_chapter4 = 2131099694;
    public static final int layout_chapter5 = 2131099693;
    public static final int layout_chapters = 2131099691;
    public static final int layout_check = 2131099772;
    public static final int layout_contact = 2131099773;
    public static final int layout_content = 2131099651;
    public static final int layout_course = 2131099699;
    /**
     * layout_course1 to layout_course5 count up from 2131099706 to 2131099710, right after
     * btn_type1 and btn_type2 at 2131099704 and 2131099705, the opposite direction to
     * layout_chapter1 to 5.
     */
    public static final int layout_course1 = 2131099706;
    public static final int layout_course2 = 2131099707;
    public static final int layout_course3 = 2131099708;
    public static final int layout_course4 = 2131099709;
    public static final int layout_course5 = 2131099710;
    public static final int layout_course_guide = 2131099736;
    public static final int layout_course_guide_play_imageview = 2131099737;
    public static final int layout_course_guide_switch_imageview = 2131099738;
    public static final int layout_course_listview = 2131099735;
    public static final int layout_courses = 2131099879;
    public static final int layout_duration = 2131099788;
    public static final int layout_edit = 2131099820;
    public static final int layout_feedback = 2131099774;
    public static final int layout_guide = 2131099749;
    public static final int layout_home = 2131099751;
    public static final int layout_info = 2131099895;
    public static final int layout_item = 2131099917;
    public static final int layout_items = 2131099808;
    public static final int layout_left = 2131099909;
    public static final int layout_log = 2131099776;
    public static final int layout_logo = 2131099759;
    public static final int layout_main = 2131099763;
    public static final int layout_main_menu = 2131099891;
    public static final int layout_more = 2131099770;
    public static final int layout_music_list = 2131099690;
    public static final int layout_other_info = 2131099780;
    public static final int layout_player = 2131099784;
    public static final int layout_point = 2131099703;
    public static final int layout_progress = 2131099807;
    public static final int layout_qq = 2131099654;
    public static final int layout_qzone = 2131099846;
    public static final int layout_right = 2131099911;
    public static final int layout_setting = 2131099775;
    public static final int layout_shadow = 2131099769;
    public static final int layout_sina = 2131099843;
    public static final int layout_theory = 2131099771;
    public static final int layout_third = 2131099662;
    public static final int layout_timing = 2131099900;
    public static final int layout_tip = 2131099878;
    public static final int layout_tips = 2131099799;
    public static final int layout_title = 2131099667;
    public static final int layout_top = 2131099679;
    /**
     * layout_topic1 and layout_topic2 (2131099873, 2131099874) follow layout_buy_item at
     * 2131099872.
     */
    public static final int layout_topic1 = 2131099873;
    public static final int layout_topic2 = 2131099874;
    /**
     * layout_weixin, img_weixin and txt_weixin are 2131099837 to 2131099839, and the same layout,
     * img, txt triple repeats for weixin_friend, sina and qzone, ending with txt_qzone at
     * 2131099848; each triple starts three above the previous one.
     */
    public static final int layout_weixin = 2131099837;
    public static final int layout_weixin_friend = 2131099840;
    /**
     * The six listview_item_* IDs take 2131099739 to 2131099744: framelayout, topic_bg, name,
     * listners, new, then description.
     */
    public static final int listview_item_framelayout = 2131099739;
    public static final int listview_item_topic_bg_imageview = 2131099740;
    public static final int listview_item_topic_description_textview = 2131099744;
    public static final int listview_item_topic_listners_textview = 2131099742;
    public static final int listview_item_topic_name_textview = 2131099741;
    public static final int listview_item_topic_new_imageview = 2131099743;
    public static final int sb_duration = 2131099790;
    public static final int sb_progress = 2131099897;
    public static final int seekbar_volume = 2131099803;
    /**
     * sippner_item_textview (2131099748) is a view ID, while activity_custom_spinner_item in
     * R$layout is a layout ID (2130903053); passing the layout ID to findViewById finds nothing.
     */
    public static final int sippner_item_textview = 2131099748;
    /**
     * title_btn_left, title_tv_center and title_btn_right are 2131099869, 2131099870 and
     * 2131099871, left to right by value; btn_left and btn_right (2131099910, 2131099912) are
     * different IDs.
     */
    public static final int title_btn_left = 2131099869;
    public static final int title_btn_right = 2131099871;
    public static final int title_tv_center = 2131099870;
    public static final int top_layout = 2131099882;
    /**
     * txt_current_position (2131099789) and txt_current_duration (2131099800) are distinct IDs, as
     * are txt_all_duration (2131099791) and txt_duration (2131099919).
     */
    public static final int txt_all_duration = 2131099791;
    public static final int txt_artist = 2131099754;
    public static final int txt_chapter = 2131099916;
    public static final int txt_chapter_name = 2131099877;
    public static final int txt_company = 2131099782;
    public static final int txt_course_info_label = 2131099685;
    public static final int txt_current_duration = 2131099800;
    public static final int txt_current_position = 2131099789;
    public static final int txt_description = 2131099687;
    public static final int txt_duration = 2131099919;
    public static final int txt_email = 2131099659;
    public static final int txt_info = 2131099893;
    public static final int txt_msg = 2131099876;
    /**
     * txt_msg_top (2131099652) and txt_msg_bottom (2131099661) bracket the run from img_line_top
     * at 2131099653 to img_line_bottom at 2131099660.
     */
    public static final int txt_msg_bottom = 2131099661;
    public static final int txt_msg_top = 2131099652;
    public static final int txt_music_artist = 2131099787;
    public static final int txt_music_count = 2131099702;
    public static final int txt_music_list_label = 2131099688;
    public static final int txt_music_name = 2131099786;
    public static final int txt_name = 2131099684;
    public static final int txt_num = 2131099913;
    public static final int txt_option0 = 2131099901;
    public static final int txt_option10 = 2131099903;
    public static final int txt_option20 = 2131099905;
    public static final int txt_option30 = 2131099907;
    public static final int txt_progress = 2131099896;
    public static final int txt_qq = 2131099656;
    public static final int txt_qzone = 2131099848;
    public static final int txt_sequence = 2131099918;
    public static final int txt_sina = 2131099845;
    public static final int txt_telephone_service = 2131099657;
    public static final int txt_theme_name = 2131099701;
    public static final int txt_tips = 2131099792;
    public static final int txt_title = 2131099817;
    public static final int txt_version = 2131099781;
    public static final int txt_weixin = 2131099839;
    public static final int txt_weixin_account = 2131099658;
    public static final int txt_weixin_friend = 2131099842;
    public static final int txt_words = 2131099823;
    /**
     * umeng_common_* IDs fill 2131099920 to 2131099929 and umeng_fb_* IDs 2131099930 to
     * 2131099955, the top of the range.
     */
    public static final int umeng_common_app = 2131099920;
    public static final int umeng_common_appIcon = 2131099921;
    public static final int umeng_common_description = 2131099928;
    public static final int umeng_common_notification = 2131099926;
    public static final int umeng_common_notification_controller = 2131099923;
    public static final int umeng_common_progress_bar = 2131099929;
    public static final int umeng_common_progress_text = 2131099922;
    public static final int umeng_common_rich_notification_cancel = 2131099925;
    public static final int umeng_common_rich_notification_continue = 2131099924;
    public static final int umeng_common_title = 2131099927;
    /**
     * umeng_fb_age_spinner and umeng_fb_gender_spinner are 2131099953 and 2131099954; the
     * similarly named R$array fields UMageList and UMgenderList are 2131361798 and 2131361799, a
     * different resource type whose numbers fall outside this class's range.
     */
    public static final int umeng_fb_age_spinner = 2131099953;
    public static final int umeng_fb_atomLinearLayout = 2131099930;
    public static final int umeng_fb_atom_left_margin = 2131099931;
    public static final int umeng_fb_atom_right_margin = 2131099935;
    public static final int umeng_fb_atomtxt = 2131099933;
    public static final int umeng_fb_bottom_sub = 2131099937;
    public static final int umeng_fb_btnSendFb = 2131099939;
    public static final int umeng_fb_bubble = 2131099932;
    public static final int umeng_fb_content = 2131099952;
    public static final int umeng_fb_conversation_title = 2131099936;
    public static final int umeng_fb_dev_reply = 2131099943;
    public static final int umeng_fb_editTxtFb = 2131099938;
    public static final int umeng_fb_exitBtn = 2131099947;
    public static final int umeng_fb_feedbackpreview = 2131099942;
    public static final int umeng_fb_gender_spinner = 2131099954;
    public static final int umeng_fb_goback_btn = 2131099950;
    public static final int umeng_fb_imgBtn_submitFb = 2131099940;
    public static final int umeng_fb_new_dev_reply_box = 2131099946;
    public static final int umeng_fb_new_reply_alert_title = 2131099945;
    public static final int umeng_fb_new_reply_notifier = 2131099941;
    public static final int umeng_fb_rootId = 2131099949;
    public static final int umeng_fb_see_detail_btn = 2131099948;
    public static final int umeng_fb_see_list_btn = 2131099951;
    /**
     * umeng_fb_stateOrTime (2131099934) and umeng_fb_state_or_date (2131099944) are two different
     * IDs.
     */
    public static final int umeng_fb_stateOrTime = 2131099934;
    public static final int umeng_fb_state_or_date = 2131099944;
    public static final int umeng_fb_submit = 2131099955;
    /**
     * vp_content (2131099750) and vp_topic (2131099700) are 50 apart even though they are listed
     * together.
     */
    public static final int vp_content = 2131099750;
    public static final int vp_topic = 2131099700;
}
