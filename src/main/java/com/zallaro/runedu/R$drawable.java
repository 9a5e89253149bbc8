package com.zallaro.runedu;

/**
 * Each field holds an Android resource ID for one drawable. The int is laid out as 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x02 (shared by every field here), and a 16-bit entry index. All
 * fields are static final int constants, so any class that reads them copies the number into its
 * own code when compiled. Editing a value here without rebuilding every caller leaves those
 * callers holding the old number, and they would load a different drawable or fail the lookup.
 * Across the class the entries run from 0x0000 to 0x0159 with each index used exactly once: 346
 * fields for 346 indices. A new or changed value must keep every ID distinct, or two names will
 * resolve to the same image.
 */
public final class R$drawable {
    /**
     * Worked example: 0x7f020000 splits into package 0x7f, type 0x02 and entry 0x0000, so this
     * field is entry 0 of the drawable type.
     */
    public static final int aboutus_me=0x7f020000;
    public static final int action_jubao_3=0x7f020001;
    public static final int action_jubao_back=0x7f020002;
    public static final int action_jubaosuccess_3=0x7f020003;
    public static final int action_list_onclick_style=0x7f020004;
    public static final int action_lock=0x7f020005;
    public static final int action_off=0x7f020006;
    public static final int action_on=0x7f020007;
    public static final int action_pause=0x7f020008;
    public static final int action_play=0x7f020009;
    public static final int action_querenjubao_3=0x7f02000a;
    public static final int action_replay=0x7f02000b;
    public static final int action_unlock=0x7f02000c;
    public static final int action_v_1=0x7f02000d;
    public static final int action_v_2=0x7f02000e;
    public static final int action_watermark=0x7f02000f;
    public static final int add_courseinfo_input=0x7f020010;
    public static final int adress_input=0x7f020011;
    public static final int ads_full_press=0x7f020012;
    public static final int ads_half_selected=0x7f020013;
    public static final int album_add=0x7f020014;
    public static final int album_def=0x7f020015;
    public static final int album_item_select_normal=0x7f020016;
    public static final int album_item_select_press=0x7f020017;
    public static final int area_checkbox_text=0x7f020018;
    public static final int area_choose=0x7f020019;
    public static final int area_choose_n=0x7f02001a;
    /**
     * Worked example: 0x7f02001b has entry index 0x001b, which is 27. Name order and index order
     * agree in this stretch, but not across the whole class.
     */
    public static final int back=0x7f02001b;
    public static final int baidumap_icon=0x7f02001c;
    public static final int baidumap_input=0x7f02001d;
    public static final int baidumap_serch=0x7f02001e;
    public static final int baidumap_sure=0x7f02001f;
    public static final int bank_default_logo=0x7f020020;
    public static final int battery_selecter=0x7f020021;
    public static final int bg_above_timepicker=0x7f020022;
    public static final int bg_album_sure=0x7f020023;
    public static final int bg_change_selector=0x7f020024;
    public static final int bg_content_text_edit=0x7f020025;
    public static final int bg_line_timepicker=0x7f020026;
    public static final int bg_ott=0x7f020027;
    public static final int bg_picture_update_msg=0x7f020028;
    public static final int bg_point=0x7f020029;
    public static final int bg_show_personal_info_btn=0x7f02002a;
    public static final int bg_teacher_icon=0x7f02002b;
    public static final int bg_time_text_edit=0x7f02002c;
    public static final int border=0x7f02002d;
    public static final int border_line=0x7f02002e;
    public static final int bottom_seekbar_pip_style=0x7f02002f;
    public static final int bottom_seekbar_style=0x7f020030;
    public static final int btn_play_volume_high_selecter=0x7f020031;
    public static final int btn_play_volume_low_selecter=0x7f020032;
    public static final int btn_play_volume_middle_selecter=0x7f020033;
    public static final int btn_volume_high_active=0x7f020034;
    public static final int btn_volume_high_normal=0x7f020035;
    public static final int btn_volume_low_active=0x7f020036;
    public static final int btn_volume_low_normal=0x7f020037;
    public static final int btn_volume_middle_active=0x7f020038;
    public static final int btn_volume_middle_normal=0x7f020039;
    public static final int call=0x7f02003a;
    public static final int chat_contact_list_divider=0x7f02003b;
    public static final int chat_conversation_list_divider=0x7f02003c;
    public static final int checkbox_area=0x7f02003d;
    public static final int class_confirm_no=0x7f02003e;
    public static final int class_confirm_yes=0x7f02003f;
    /**
     * These three IDs fall outside the alphabetical run. Their entries are 0x0156, 0x0157 and
     * 0x0155, after wifi_selecter's 0x0154, and even among themselves they are not ascending. Code
     * must never work out a drawable by adding an offset to a neighbouring ID or by assuming IDs
     * rise with name order. Look each one up by its own field.
     */
    public static final int common_blue=0x7f020156;
    public static final int common_devide=0x7f020157;
    /**
     * Entry 0x0155 is the lowest of the three out-of-run IDs, yet it is listed last of them. Field
     * order in this class says nothing about the numeric order of the IDs.
     */
    public static final int common_red=0x7f020155;
    public static final int contact_detail_gray_button_bg=0x7f020040;
    public static final int contact_detail_green_button_bg=0x7f020041;
    /**
     * The field name has to match the resource name exactly, spelling included. Callers and
     * layouts refer to cource_add by this exact text, so renaming it here alone breaks those
     * references.
     */
    public static final int cource_add=0x7f020042;
    public static final int cource_add_btn=0x7f020043;
    public static final int cource_minus=0x7f020044;
    public static final int course_no_data=0x7f020045;
    public static final int default_icon=0x7f020046;
    public static final int default_ptr_flip=0x7f020047;
    public static final int default_ptr_rotate=0x7f020048;
    public static final int dialog_background=0x7f020049;
    public static final int dialog_selector=0x7f02004a;
    public static final int dialog_selector_left=0x7f02004b;
    public static final int dialog_selector_right=0x7f02004c;
    public static final int down_trangle=0x7f02004d;
    public static final int download_btn=0x7f02004e;
    public static final int download_btn_bg=0x7f02004f;
    public static final int edit_clear=0x7f020050;
    public static final int empty_data=0x7f020051;
    public static final int error_net=0x7f020052;
    public static final int experience_add=0x7f020053;
    public static final int female=0x7f020054;
    public static final int full2half=0x7f020055;
    public static final int full_nor=0x7f020056;
    public static final int full_press=0x7f020057;
    public static final int full_selecter=0x7f020058;
    public static final int fullhalf=0x7f020059;
    public static final int half_normal=0x7f02005a;
    public static final int half_selected=0x7f02005b;
    public static final int half_selecter=0x7f02005c;
    public static final int ic_launcher=0x7f02005d;
    public static final int ic_qcode=0x7f02005e;
    public static final int icon=0x7f02005f;
    public static final int indicator_arrow=0x7f020060;
    public static final int indicator_bg_bottom=0x7f020061;
    public static final int indicator_bg_top=0x7f020062;
    public static final int info=0x7f020063;
    public static final int input_btn_bg=0x7f020064;
    public static final int item_select=0x7f020065;
    public static final int iv_sound_one_active=0x7f020066;
    public static final int iv_sound_one_normal=0x7f020067;
    public static final int iv_sound_three_active=0x7f020068;
    public static final int iv_sound_three_normal=0x7f020069;
    public static final int iv_sound_two_active=0x7f02006a;
    public static final int iv_sound_two_normal=0x7f02006b;
    public static final int iv_sound_zero_active=0x7f02006c;
    public static final int iv_sound_zero_normal=0x7f02006d;
    public static final int iv_tohalf_active=0x7f02006e;
    public static final int iv_tohalf_normal=0x7f02006f;
    public static final int letv_pl_back_white_selecter=0x7f020070;
    public static final int letv_pl_battery1=0x7f020071;
    public static final int letv_pl_battery2=0x7f020072;
    public static final int letv_pl_battery3=0x7f020073;
    public static final int letv_pl_battery4=0x7f020074;
    public static final int letv_pl_battery5=0x7f020075;
    public static final int letv_pl_battery_charge=0x7f020076;
    public static final int letv_pl_brightness_icon=0x7f020077;
    public static final int letv_pl_btn_back_default=0x7f020078;
    public static final int letv_pl_btn_back_default_white=0x7f020079;
    public static final int letv_pl_btn_back_focus=0x7f02007a;
    public static final int letv_pl_channel_list_item_selecter=0x7f02007b;
    public static final int letv_pl_channel_list_text_selecter=0x7f02007c;
    public static final int letv_pl_gesture_seek_bg=0x7f02007d;
    public static final int letv_pl_lay_controller_top_bg=0x7f02007e;
    public static final int letv_pl_net_no=0x7f02007f;
    public static final int letv_pl_net_wifi=0x7f020080;
    public static final int letv_pl_play_controller_bottom_bg=0x7f020081;
    public static final int letv_pl_play_controller_left_btn=0x7f020082;
    public static final int letv_pl_play_controller_left_btn_normal=0x7f020083;
    public static final int letv_pl_play_controller_left_btn_selected=0x7f020084;
    public static final int letv_pl_play_controller_pause_btn=0x7f020085;
    public static final int letv_pl_play_controller_pause_btn_normal=0x7f020086;
    public static final int letv_pl_play_controller_pause_btn_selected=0x7f020087;
    public static final int letv_pl_play_controller_play_btn=0x7f020088;
    public static final int letv_pl_play_controller_play_btn_normal=0x7f020089;
    public static final int letv_pl_play_controller_play_btn_selected=0x7f02008a;
    public static final int letv_pl_play_controller_player_thumb=0x7f02008b;
    public static final int letv_pl_play_controller_progress_style=0x7f02008c;
    public static final int letv_pl_play_controller_right_btn=0x7f02008d;
    public static final int letv_pl_play_controller_right_btn_normal=0x7f02008e;
    public static final int letv_pl_play_controller_right_btn_selected=0x7f02008f;
    public static final int letv_pl_play_controller_volume_bg=0x7f020090;
    public static final int letv_pl_play_controller_volume_thumb=0x7f020091;
    public static final int letv_pl_play_hd_bg=0x7f020092;
    public static final int letv_pl_play_skip=0x7f020093;
    public static final int letv_pl_progress_bg=0x7f020094;
    public static final int letv_pl_progress_secondary=0x7f020095;
    public static final int letv_pl_progress_seek=0x7f020096;
    public static final int letv_pl_sound_one=0x7f020097;
    public static final int letv_pl_sound_seekbar_style=0x7f020098;
    public static final int letv_pl_sound_three=0x7f020099;
    public static final int letv_pl_sound_two=0x7f02009a;
    public static final int letv_pl_sound_zero=0x7f02009b;
    public static final int letv_pl_text_blue_selection=0x7f02009c;
    public static final int letv_pl_text_blue_white_selection=0x7f02009d;
    public static final int letv_pl_volume_icon=0x7f02009e;
    public static final int level_sound_image=0x7f02009f;
    public static final int list_anniu_nv=0x7f0200a0;
    public static final int list_phone=0x7f0200a1;
    public static final int list_xiangxia_moren=0x7f0200a2;
    public static final int list_xiangxia_select=0x7f0200a3;
    public static final int live_seek_bar_style=0x7f0200a4;
    public static final int loading_inner=0x7f0200a5;
    public static final int loading_outer=0x7f0200a6;
    public static final int login2_bg=0x7f0200a7;
    public static final int login_addmy=0x7f0200a8;
    public static final int login_btn=0x7f0200a9;
    public static final int login_btn_h=0x7f0200aa;
    public static final int login_input_bg=0x7f0200ab;
    public static final int login_line=0x7f0200ac;
    public static final int login_logo=0x7f0200ad;
    public static final int login_look=0x7f0200ae;
    public static final int login_nolook=0x7f0200af;
    public static final int login_pass=0x7f0200b0;
    public static final int login_phone=0x7f0200b1;
    public static final int login_phone_number=0x7f0200b2;
    public static final int login_time=0x7f0200b3;
    public static final int login_top=0x7f0200b4;
    public static final int login_verification=0x7f0200b5;
    public static final int logo_1=0x7f0200b6;
    public static final int logo_2=0x7f0200b7;
    public static final int male=0x7f0200b8;
    public static final int mask_bg=0x7f0200b9;
    public static final int menudialog_bottom2_selector=0x7f0200ba;
    public static final int menudialog_bottom_selector=0x7f0200bb;
    public static final int menudialog_center_selector=0x7f0200bc;
    public static final int menudialog_top_selector=0x7f0200bd;
    public static final int mine_chengguo=0x7f0200be;
    public static final int mine_clear_cache=0x7f0200bf;
    public static final int mine_collet=0x7f0200c0;
    public static final int mine_feeedback=0x7f0200c1;
    public static final int mine_jingli=0x7f0200c2;
    public static final int mine_not_selected=0x7f0200c3;
    public static final int mine_picture=0x7f0200c4;
    public static final int mine_rating_bar=0x7f0200c5;
    public static final int mine_safe=0x7f0200c6;
    public static final int mine_selected=0x7f0200c7;
    public static final int mine_teacherhomepage_headmr=0x7f0200c8;
    public static final int mine_teacherhomepage_moren=0x7f0200c9;
    public static final int mine_teacherhomepage_star=0x7f0200ca;
    public static final int mine_ziliao=0x7f0200cb;
    public static final int more_abountus=0x7f0200cc;
    public static final int more_notice=0x7f0200cd;
    public static final int more_notice_setting=0x7f0200ce;
    public static final int more_right_arrow=0x7f0200cf;
    public static final int more_unread=0x7f0200d0;
    public static final int more_wallet=0x7f0200d1;
    public static final int mute_active=0x7f0200d2;
    public static final int mute_normal=0x7f0200d3;
    public static final int mute_selecter=0x7f0200d4;
    public static final int next_arrow=0x7f0200d5;
    public static final int no_data=0x7f0200d6;
    public static final int order_gray_frame=0x7f0200d7;
    public static final int order_normal=0x7f0200d8;
    public static final int order_selected=0x7f0200d9;
    public static final int pause_nor=0x7f0200da;
    public static final int pause_press=0x7f0200db;
    public static final int pause_selecter=0x7f0200dc;
    public static final int people=0x7f0200dd;
    public static final int per_show_certification_education=0x7f0200de;
    public static final int per_show_certification_identity=0x7f0200df;
    public static final int per_show_certification_professional=0x7f0200e0;
    public static final int per_show_certification_qualification=0x7f0200e1;
    public static final int person_submit_no=0x7f0200e2;
    public static final int pic_add=0x7f0200e3;
    public static final int pip_full_nor=0x7f0200e4;
    public static final int pip_full_press_activie=0x7f0200e5;
    public static final int pip_iv_pause=0x7f0200e6;
    public static final int pip_iv_pause_active=0x7f0200e7;
    public static final int pip_iv_play=0x7f0200e8;
    public static final int pip_iv_play_active=0x7f0200e9;
    public static final int pip_pause02=0x7f0200ea;
    public static final int pip_play_02=0x7f0200eb;
    public static final int pip_seekbar_thumb=0x7f0200ec;
    public static final int play=0x7f0200ed;
    public static final int play_controller_pause_btn=0x7f0200ee;
    public static final int play_controller_pause_btn_normal=0x7f0200ef;
    public static final int play_controller_pause_btn_selected=0x7f0200f0;
    public static final int play_controller_play_btn=0x7f0200f1;
    public static final int play_controller_play_btn_normal=0x7f0200f2;
    public static final int play_controller_play_btn_selected=0x7f0200f3;
    public static final int play_nor=0x7f0200f4;
    public static final int play_press=0x7f0200f5;
    public static final int play_selecter=0x7f0200f6;
    public static final int portrait_default=0x7f0200f7;
    public static final int progress_vertical_style=0x7f0200f8;
    public static final int project_mode_h=0x7f0200f9;
    public static final int project_mode_n=0x7f0200fa;
    public static final int radio=0x7f0200fb;
    public static final int ratingbar_full=0x7f0200fc;
    public static final int ratingbar_full_per_show=0x7f0200fd;
    public static final int red_point=0x7f0200fe;
    /**
     * Same rule as above: redio_checked and redio_not_checked stay spelled as they are, because
     * other code depends on the exact name.
     */
    public static final int redio_checked=0x7f0200ff;
    public static final int redio_not_checked=0x7f020100;
    public static final int rigist_name=0x7f020101;
    public static final int rigist_project=0x7f020102;
    public static final int rotate_loading=0x7f020103;
    public static final int round_corner_pop=0x7f020104;
    public static final int run_edu_logo=0x7f020105;
    public static final int schedule_bg=0x7f020106;
    public static final int schedule_bg_sel=0x7f020107;
    public static final int schedule_btn=0x7f020108;
    public static final int schedule_btn_h=0x7f020109;
    public static final int schedule_close=0x7f02010a;
    public static final int schedule_item_bg_h=0x7f02010b;
    public static final int schedule_item_bg_n=0x7f02010c;
    public static final int schedule_line=0x7f02010d;
    public static final int schedule_order_btn=0x7f02010e;
    public static final int schedule_sure_h=0x7f02010f;
    public static final int schedule_sure_n=0x7f020110;
    public static final int schedule_xuline=0x7f020111;
    public static final int search_divider=0x7f020112;
    public static final int seek_bar_progress=0x7f020113;
    public static final int seekbar_define_color_style=0x7f020114;
    public static final int selector_album_item_select_btn=0x7f020115;
    public static final int selector_course_btn=0x7f020116;
    public static final int selector_full_to_half=0x7f020117;
    public static final int selector_login_btn=0x7f020118;
    public static final int selector_pass_checkbox=0x7f020119;
    public static final int selector_pip_half_to_full=0x7f02011a;
    public static final int selector_pip_paly=0x7f02011b;
    public static final int selector_pip_pause=0x7f02011c;
    public static final int selector_sound_one=0x7f02011d;
    public static final int selector_sound_three=0x7f02011e;
    public static final int selector_sound_two=0x7f02011f;
    public static final int selector_sound_zero=0x7f020120;
    public static final int selector_text_gray_alpha_60=0x7f020121;
    public static final int show_renzhen_blue=0x7f020122;
    public static final int show_teacher_video=0x7f020123;
    public static final int sidebar_background=0x7f020124;
    public static final int sound_image=0x7f020125;
    public static final int splash=0x7f020126;
    public static final int stroke_dialog=0x7f020127;
    public static final int stroke_dialog_down=0x7f020128;
    public static final int stroke_dialog_down_left=0x7f020129;
    public static final int stroke_dialog_down_right=0x7f02012a;
    public static final int switch_bg_disabled_holo_dark=0x7f02012b;
    public static final int switch_bg_disabled_holo_light=0x7f02012c;
    public static final int switch_bg_focused_holo_dark=0x7f02012d;
    public static final int switch_bg_focused_holo_light=0x7f02012e;
    public static final int switch_bg_holo_dark=0x7f02012f;
    public static final int switch_bg_holo_light=0x7f020130;
    public static final int switch_inner_holo_dark=0x7f020131;
    public static final int switch_inner_holo_light=0x7f020132;
    public static final int switch_thumb_activated_holo_dark=0x7f020133;
    public static final int switch_thumb_activated_holo_light=0x7f020134;
    public static final int switch_thumb_disabled_holo_dark=0x7f020135;
    public static final int switch_thumb_disabled_holo_light=0x7f020136;
    public static final int switch_thumb_holo_dark=0x7f020137;
    public static final int switch_thumb_holo_light=0x7f020138;
    public static final int switch_thumb_pressed_holo_dark=0x7f020139;
    public static final int switch_thumb_pressed_holo_light=0x7f02013a;
    public static final int switch_track_holo_dark=0x7f02013b;
    public static final int switch_track_holo_light=0x7f02013c;
    public static final int tab_about=0x7f02013d;
    public static final int tab_about_n=0x7f02013e;
    public static final int tab_about_y=0x7f02013f;
    public static final int tab_center_n=0x7f020140;
    public static final int tab_center_y=0x7f020141;
    public static final int tab_order=0x7f020142;
    public static final int tab_order_n=0x7f020143;
    public static final int tab_order_y=0x7f020144;
    public static final int tab_schedule=0x7f020145;
    public static final int tab_schedule_n=0x7f020146;
    public static final int tab_schedule_y=0x7f020147;
    public static final int tab_usercenter=0x7f020148;
    public static final int tip_bg=0x7f020149;
    public static final int toast_bg=0x7f02014a;
    public static final int top_bg=0x7f02014b;
    /**
     * This pair is also outside the run, and the pressed field (0x0159) comes before the unpress
     * field (0x0158), so listing order and ID order are reversed. 0x0159 is the highest entry in
     * the class. Any table sized from these IDs needs 0x015a slots (346) to cover index 0 through
     * 0x0159.
     */
    public static final int viewgroup_item_bg_pressed=0x7f020159;
    public static final int viewgroup_item_bg_unpress=0x7f020158;
    public static final int volume_progress_style=0x7f02014c;
    public static final int volume_seekbar_thumb=0x7f02014d;
    public static final int welcome1=0x7f02014e;
    public static final int welcome2=0x7f02014f;
    public static final int welcome3=0x7f020150;
    public static final int welcome4=0x7f020151;
    public static final int wheel_timebtn=0x7f020152;
    public static final int wheel_val=0x7f020153;
    /**
     * This is the last entry of the alphabetical run, index 0x0154 (340). The five out-of-run
     * fields sit above it at 0x0155 to 0x0159. Together they fill the range with no gaps, so the
     * next unused index would be 0x015a.
     */
    public static final int wifi_selecter=0x7f020154;
}
