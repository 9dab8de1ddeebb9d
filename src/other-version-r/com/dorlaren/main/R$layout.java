/*
 * Holds the integer IDs of 61 layout resources for Activity.setContentView and
 * LayoutInflater.inflate, one each from 2130903040 to 2130903100 in listed, alphabetical order. A
 * layout ID names a whole layout, not a view inside it, so passing one to findViewById finds
 * nothing, since views carry R$id numbers.
 */
package com.dorlaren.main;

public final class R$layout {
    public static final int activity_about = 2130903040;
    public static final int activity_auth_login_layout = 2130903041;
    public static final int activity_bought = 2130903042;
    public static final int activity_buy = 2130903043;
    public static final int activity_chapter = 2130903044;
    public static final int activity_chapters = 2130903045;
    public static final int activity_course = 2130903046;
    public static final int activity_course_detail = 2130903047;
    public static final int activity_course_detail_item_layout = 2130903048;
    /**
     * activity_course_new (2130903049), activity_course_new_listview_item (2130903050) and
     * activity_coursenew (2130903051) are three separate layouts; the underscore puts
     * activity_course_new first.
     */
    public static final int activity_course_new = 2130903049;
    public static final int activity_course_new_listview_item = 2130903050;
    public static final int activity_coursenew = 2130903051;
    public static final int activity_custom = 2130903052;
    /**
     * activity_custom_spinner_item and activity_custom_spinner_item22 are 2130903053 and
     * 2130903054.
     */
    public static final int activity_custom_spinner_item = 2130903053;
    public static final int activity_custom_spinner_item22 = 2130903054;
    public static final int activity_guide = 2130903055;
    public static final int activity_home = 2130903056;
    public static final int activity_logo = 2130903057;
    public static final int activity_main = 2130903058;
    public static final int activity_more = 2130903059;
    public static final int activity_player = 2130903060;
    public static final int activity_player_new = 2130903061;
    public static final int activity_progress = 2130903062;
    public static final int activity_setting = 2130903063;
    public static final int activity_share_third = 2130903064;
    public static final int activity_theory = 2130903065;
    public static final int dialog_share = 2130903066;
    public static final int layout_activity_custom = 2130903067;
    public static final int layout_activity_custom_course = 2130903068;
    public static final int layout_base_title = 2130903069;
    public static final int layout_buy_item = 2130903070;
    public static final int layout_chapter_count = 2130903071;
    public static final int layout_chapter_item = 2130903072;
    public static final int layout_chapter_tip_courses = 2130903073;
    /**
     * layout_guide1 to layout_guide3 each have a _new twin one above them (2130903074/2130903075,
     * 2130903076/2130903077, 2130903078/2130903079). Guide n is 2130903072 + 2n, and the formula
     * also gives layout_guide4 (2130903080) for n = 4, which has no twin.
     */
    public static final int layout_guide1 = 2130903074;
    public static final int layout_guide1_new = 2130903075;
    public static final int layout_guide2 = 2130903076;
    public static final int layout_guide2_new = 2130903077;
    public static final int layout_guide3 = 2130903078;
    public static final int layout_guide3_new = 2130903079;
    public static final int layout_guide4 = 2130903080;
    public static final int layout_main_menu = 2130903081;
    public static final int layout_more_item = 2130903082;
    public static final int layout_player_tip_courses = 2130903083;
    public static final int layout_progress_item = 2130903084;
    public static final int layout_timing = 2130903085;
    public static final int layout_title = 2130903086;
    public static final int layout_topic = 2130903087;
    public static final int layout_topic_for_custom = 2130903088;
    public static final int list_item_chapter_music = 2130903089;
    /**
     * The eleven umeng_* layouts end the class at 2130903090 to 2130903100.
     */
    public static final int umeng_common_download_notification = 2130903090;
    public static final int umeng_fb_atom = 2130903091;
    public static final int umeng_fb_conversation = 2130903092;
    public static final int umeng_fb_conversation_item = 2130903093;
    public static final int umeng_fb_conversations = 2130903094;
    public static final int umeng_fb_conversations_item = 2130903095;
    public static final int umeng_fb_list_item = 2130903096;
    public static final int umeng_fb_list_item_selector = 2130903097;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903098;
    public static final int umeng_fb_send_feedback = 2130903099;
    public static final int umeng_fb_submit_selector = 2130903100;
}
