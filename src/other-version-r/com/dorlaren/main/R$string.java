/*
 * Holds the integer IDs of 193 string resources. They are read with Context.getString or
 * Resources.getString, or passed directly to calls such as TextView.setText(int) and
 * Toast.makeText that accept an ID. Fields are listed alphabetically, but the values, from
 * 2131296256 (app_name) to 2131296448 (UMNewReplyHint), follow a different order. Being constants,
 * the numbers are copied into every class that reads them at compile time.
 */
package com.dorlaren.main;

public final class R$string {
    /**
     * The UM* feedback strings take 2131296420 to 2131296448, starting with UMEmptyFbNotAllowed
     * (2131296420) and UMContentTooLong (2131296421).
     */
    public static final int UMContentTooLong = 2131296421;
    public static final int UMDeleteFeedback = 2131296443;
    public static final int UMDeleteMsg = 2131296445;
    public static final int UMDeleteThread = 2131296441;
    public static final int UMEmptyFbNotAllowed = 2131296420;
    /**
     * The UMFbList_ListItem_State_* strings run ReSend 2131296422, Sending 2131296423, Resending
     * 2131296424, Fail 2131296425. The UMFb_Atom_State_* ones run Fail 2131296426, Sending
     * 2131296427, Resending 2131296428, Resend 2131296429, so the two groups put their states in
     * different orders.
     */
    public static final int UMFbList_ListItem_State_Fail = 2131296425;
    public static final int UMFbList_ListItem_State_ReSend = 2131296422;
    public static final int UMFbList_ListItem_State_Resending = 2131296424;
    public static final int UMFbList_ListItem_State_Sending = 2131296423;
    public static final int UMFb_Atom_State_Fail = 2131296426;
    public static final int UMFb_Atom_State_Resend = 2131296429;
    public static final int UMFb_Atom_State_Resending = 2131296428;
    public static final int UMFb_Atom_State_Sending = 2131296427;
    public static final int UMFeedbackContent = 2131296434;
    public static final int UMFeedbackConversationTitle = 2131296432;
    public static final int UMFeedbackGoBack = 2131296436;
    public static final int UMFeedbackGotIt = 2131296437;
    public static final int UMFeedbackListTitle = 2131296431;
    public static final int UMFeedbackSeeDetail = 2131296438;
    public static final int UMFeedbackSummit = 2131296435;
    public static final int UMFeedbackTitle = 2131296433;
    public static final int UMFeedbackUmengTitle = 2131296430;
    public static final int UMNewReplyAlertTitle = 2131296440;
    public static final int UMNewReplyFlick = 2131296446;
    public static final int UMNewReplyHint = 2131296448;
    public static final int UMNewReplyTitle = 2131296447;
    public static final int UMResendFeedback = 2131296444;
    public static final int UMViewFeedback = 2131296442;
    public static final int UMViewThread = 2131296439;
    /**
     * about (2131296334) is separate from about_msg_top and about_msg_bottom (2131296338,
     * 2131296339), which are adjacent.
     */
    public static final int about = 2131296334;
    public static final int about_msg_bottom = 2131296339;
    public static final int about_msg_top = 2131296338;
    /**
     * The eleven alipay_* strings fill 2131296264 to 2131296274 in the order dialog_title_pay,
     * dialog_btn_confirm_pay, dialog_btn_not_pay, confirm_install_hint, confirm_install,
     * remote_call_failed, check_sign_failed, create_order_failed, success, failed,
     * server_verify_sign_failed.
     */
    public static final int alipay_check_sign_failed = 2131296270;
    public static final int alipay_confirm_install = 2131296268;
    public static final int alipay_confirm_install_hint = 2131296267;
    public static final int alipay_create_order_failed = 2131296271;
    public static final int alipay_dialog_btn_confirm_pay = 2131296265;
    public static final int alipay_dialog_btn_not_pay = 2131296266;
    public static final int alipay_dialog_title_pay = 2131296264;
    public static final int alipay_failed = 2131296273;
    public static final int alipay_remote_call_failed = 2131296269;
    public static final int alipay_server_verify_sign_failed = 2131296274;
    public static final int alipay_success = 2131296272;
    /**
     * app_name, confirm, submit, cancel, yes and no take the first six values, 2131296256 to
     * 2131296261, in that order.
     */
    public static final int app_name = 2131296256;
    public static final int attention = 2131296342;
    public static final int birthday_courses_error = 2131296297;
    public static final int birthday_day = 2131296292;
    public static final int birthday_month = 2131296291;
    public static final int birthday_reg_error = 2131296296;
    /**
     * birthday_tip1, birthday_tip2 and birthday_tip5 are 2131296288 to 2131296290, consecutive
     * even though the suffixes skip 3 and 4, so tipN cannot be computed from N.
     */
    public static final int birthday_tip1 = 2131296288;
    public static final int birthday_tip2 = 2131296289;
    public static final int birthday_tip5 = 2131296290;
    public static final int birthday_title = 2131296295;
    public static final int birthday_year = 2131296293;
    public static final int bought_activity_bought = 2131296401;
    public static final int bought_activity_not_bought = 2131296400;
    public static final int bought_activity_to_buy = 2131296399;
    public static final int btn_weixin = 2131296372;
    public static final int cancel = 2131296259;
    public static final int chapter_course_info = 2131296327;
    public static final int chapter_info = 2131296326;
    public static final int chapter_music_list = 2131296328;
    public static final int chapter_name = 2131296329;
    public static final int check_sdcard = 2131296336;
    public static final int check_version = 2131296333;
    public static final int check_version_failed = 2131296335;
    /**
     * class_schedule_courses, class_schedule_chapters and class_schedule_cancel are 2131296299,
     * 2131296300 and 2131296301.
     */
    public static final int class_schedule_cancel = 2131296301;
    public static final int class_schedule_chapters = 2131296300;
    public static final int class_schedule_courses = 2131296299;
    public static final int confirm = 2131296257;
    public static final int course_detail_activity_buy_text = 2131296406;
    public static final int course_detail_activity_how_to_use = 2131296405;
    public static final int course_listeners = 2131296314;
    /**
     * course_status_play (2131296305) and course_status_pause (2131296306) are one apart, play
     * first by value.
     */
    public static final int course_status_pause = 2131296306;
    public static final int course_status_play = 2131296305;
    public static final int course_total_music = 2131296304;
    public static final int course_unborn_baby = 2131296307;
    public static final int courses_had_new_failed = 2131296308;
    public static final int courses_title = 2131296302;
    public static final int custom_activity_age_text = 2131296408;
    public static final int custom_activity_charactor_text = 2131296409;
    public static final int custom_activity_focus_text = 2131296410;
    public static final int custom_activity_tips_text = 2131296407;
    public static final int custom_activity_tips_text_courses = 2131296411;
    /**
     * dialog_msg_courses_had_new (2131296311) precedes dialog_btn_courses_had_new_yes (2131296312)
     * and dialog_btn_courses_had_new_no (2131296313).
     */
    public static final int dialog_btn_courses_had_new_no = 2131296313;
    public static final int dialog_btn_courses_had_new_yes = 2131296312;
    public static final int dialog_msg_course_progress = 2131296317;
    public static final int dialog_msg_courses_had_new = 2131296311;
    public static final int dialog_msg_courses_updating = 2131296309;
    /**
     * dialog_sdcard is 2131296278 and dialog_sdcard_msg 2131296279, then net_not_connection_error
     * 2131296280, dialog_net through dialog_net_exit 2131296281 to 2131296284, and the two
     * dialog_msg_download_* strings at 2131296285 and 2131296286.
     */
    public static final int dialog_msg_download_no_net = 2131296285;
    public static final int dialog_msg_download_no_wifi = 2131296286;
    public static final int dialog_net = 2131296281;
    public static final int dialog_net_exit = 2131296284;
    public static final int dialog_net_not = 2131296282;
    public static final int dialog_net_set = 2131296283;
    public static final int dialog_sdcard = 2131296278;
    public static final int dialog_sdcard_msg = 2131296279;
    public static final int dialog_title_courses = 2131296310;
    public static final int dialog_title_tip = 2131296263;
    public static final int download_apk_failed = 2131296337;
    public static final int email = 2131296340;
    public static final int exit_dialog_msg = 2131296345;
    public static final int exit_dialog_title = 2131296344;
    public static final int feedback = 2131296332;
    public static final int guide_next = 2131296287;
    public static final int hint_edt_content = 2131296398;
    public static final int install_weixin = 2131296386;
    public static final int more = 2131296330;
    /**
     * net_error (2131296262) and net_not_connection_error (2131296280) are distinct strings far
     * apart in value.
     */
    public static final int net_error = 2131296262;
    public static final int net_not_connection_error = 2131296280;
    public static final int no = 2131296261;
    public static final int official = 2131296324;
    /**
     * official (2131296324) and official_url (2131296325) are adjacent; web_url, qzone_url and
     * weixin_share_url are further string IDs whose text exists only in the resource table.
     */
    public static final int official_url = 2131296325;
    public static final int player_chapter_name = 2131296316;
    public static final int player_music_name = 2131296315;
    /**
     * progress_creating_order, progress_paying and progress_verifying are 2131296275 to
     * 2131296277, right after the alipay_* block.
     */
    public static final int progress_creating_order = 2131296275;
    public static final int progress_paying = 2131296276;
    public static final int progress_verifying = 2131296277;
    public static final int qq = 2131296341;
    public static final int qq_account = 2131296368;
    /**
     * The qzone_* strings cover 2131296387 to 2131296395 and are followed by share_third_qzone
     * (2131296396) and share_third_sina (2131296397).
     */
    public static final int qzone = 2131296387;
    public static final int qzone_image_url = 2131296394;
    public static final int qzone_login_tip = 2131296388;
    public static final int qzone_share_cancel = 2131296390;
    public static final int qzone_share_success = 2131296391;
    public static final int qzone_summary = 2131296393;
    public static final int qzone_title = 2131296392;
    public static final int qzone_url = 2131296395;
    public static final int qzone_words_error = 2131296389;
    public static final int save_courses_error = 2131296298;
    public static final int setting_activity_clear_cache_text = 2131296404;
    public static final int setting_activity_guide_text = 2131296402;
    public static final int setting_activity_push_text = 2131296403;
    public static final int share = 2131296331;
    /**
     * The share_sina_* strings fill 2131296348 to 2131296366 except 2131296349 to 2131296351,
     * which belong to the three xinlang_error_* fields.
     */
    public static final int share_sina_auth = 2131296359;
    public static final int share_sina_auth_cancel = 2131296355;
    public static final int share_sina_auth_error = 2131296354;
    /**
     * The six share_sina_error_* fields take 2131296361 to 2131296366 in the order of their
     * numeric suffixes, so a suffix has to be matched to its field by name, not by arithmetic on
     * the values.
     */
    public static final int share_sina_error_20006 = 2131296361;
    public static final int share_sina_error_20012 = 2131296362;
    public static final int share_sina_error_20013 = 2131296363;
    public static final int share_sina_error_20016 = 2131296364;
    public static final int share_sina_error_20017 = 2131296365;
    public static final int share_sina_error_20019 = 2131296366;
    public static final int share_sina_max_words = 2131296360;
    public static final int share_sina_recommend_content = 2131296352;
    public static final int share_sina_recommend_url = 2131296353;
    public static final int share_sina_share_error = 2131296357;
    public static final int share_sina_share_success = 2131296356;
    public static final int share_sina_title = 2131296348;
    public static final int share_sina_unauth = 2131296358;
    public static final int share_third_qzone = 2131296396;
    public static final int share_third_sina = 2131296397;
    public static final int sina = 2131296346;
    public static final int sina_account = 2131296347;
    public static final int submit = 2131296258;
    public static final int submiting = 2131296294;
    public static final int telephone_service = 2131296367;
    public static final int theory = 2131296323;
    /**
     * timing_option0, 10, 20 and 30 are 2131296319 to 2131296322, so option k×10 is 2131296319 +
     * k; k = 2 gives timing_option20 at 2131296321.
     */
    public static final int timing_option0 = 2131296319;
    public static final int timing_option10 = 2131296320;
    public static final int timing_option20 = 2131296321;
    public static final int timing_option30 = 2131296322;
    public static final int toast_downloading_music = 2131296318;
    /**
     * The umeng_common_* strings take 2131296412 to 2131296419, just below the UM* feedback block.
     */
    public static final int umeng_common_action_cancel = 2131296416;
    public static final int umeng_common_action_continue = 2131296415;
    public static final int umeng_common_action_info_exist = 2131296412;
    public static final int umeng_common_action_pause = 2131296414;
    public static final int umeng_common_download_failed = 2131296419;
    public static final int umeng_common_download_notification_prefix = 2131296417;
    public static final int umeng_common_info_interrupt = 2131296413;
    public static final int umeng_common_network_break_alert = 2131296418;
    /**
     * update_birthday (2131296303) and update_failed (2131296385) have unrelated numbers despite
     * the shared prefix.
     */
    public static final int update_birthday = 2131296303;
    public static final int update_failed = 2131296385;
    public static final int web_url = 2131296343;
    /**
     * weixin (2131296369), weixin_friend (2131296370) and weixin_account (2131296371) follow
     * qq_account (2131296368); the weixin_share_error_* strings later run from auth_denied at
     * 2131296378 to other at 2131296384.
     */
    public static final int weixin = 2131296369;
    public static final int weixin_account = 2131296371;
    public static final int weixin_friend = 2131296370;
    public static final int weixin_friend_version_does_not_support = 2131296373;
    public static final int weixin_share_description = 2131296377;
    public static final int weixin_share_error_auth_denied = 2131296378;
    public static final int weixin_share_error_comm = 2131296379;
    public static final int weixin_share_error_ok = 2131296380;
    public static final int weixin_share_error_other = 2131296384;
    public static final int weixin_share_error_sent_failed = 2131296381;
    public static final int weixin_share_error_unsupport = 2131296382;
    public static final int weixin_share_error_user_cancel = 2131296383;
    public static final int weixin_share_music_url = 2131296375;
    public static final int weixin_share_title = 2131296376;
    public static final int weixin_share_url = 2131296374;
    /**
     * xinlang_error_20016, 20017 and 20019 (2131296349 to 2131296351) are separate fields from
     * share_sina_error_20016, 20017 and 20019 (2131296364 to 2131296366); a shared suffix does not
     * mean a shared ID.
     */
    public static final int xinlang_error_20016 = 2131296349;
    public static final int xinlang_error_20017 = 2131296350;
    public static final int xinlang_error_20019 = 2131296351;
    public static final int yes = 2131296260;
}
