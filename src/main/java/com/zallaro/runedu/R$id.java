package com.zallaro.runedu;

/**
 * Each field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. Classes that read these ids get the numbers copied into their own
 * bytecode. Changing a value here therefore reaches a caller only when that caller is recompiled
 * too. Because they are constants, they can also be used directly as case labels in a switch.
 */
public final class R$id
{
    /**
     * The values here start at 2131361792 (gridview) and run up to 2131362367 (action_settings), a
     * spread of 575. That is one less than the 576 fields declared. The number comes from the
     * initializer alone, never from where the line sits in the class. Moving, sorting or inserting
     * lines leaves every existing value unchanged.
     */
    public static final int both = 2131361795;
    public static final int circle = 2131361806;
    public static final int disabled = 2131361796;
    public static final int flip = 2131361802;
    /**
     * gridview holds the lowest value, 2131361792, even though it is declared fifth. webview
     * (2131361793) and scrollview (2131361794) come after it in value but are declared further
     * down. Declaration order and numeric order are independent in this class.
     */
    public static final int gridview = 2131361792;
    public static final int ltr = 2131361804;
    public static final int manualOnly = 2131361797;
    public static final int pullDownFromTop = 2131361798;
    public static final int pullFromEnd = 2131361799;
    public static final int pullFromStart = 2131361800;
    public static final int pullUpFromBottom = 2131361801;
    public static final int rotate = 2131361803;
    public static final int rtl = 2131361805;
    public static final int scrollview = 2131361794;
    public static final int webview = 2131361793;
    public static final int round = 2131361807;
    public static final int message = 2131361808;
    public static final int floating_top = 2131361809;
    public static final int vertical_floating_top = 2131361810;
    public static final int floating_right_lay = 2131361811;
    public static final int floating_download_btn = 2131361812;
    public static final int floating_bottom = 2131361813;
    public static final int full_bottom = 2131361814;
    public static final int iv_full_play = 2131361815;
    public static final int iv_full_pause = 2131361816;
    public static final int live_seek_bar = 2131361817;
    public static final int full_hd_layout = 2131361818;
    public static final int full_hd = 2131361819;
    public static final int iv_full_half_selected = 2131361820;
    public static final int lecloud_logo = 2131361821;
    public static final int full_sound_icon = 2131361822;
    public static final int full_back = 2131361823;
    public static final int full_title = 2131361824;
    public static final int iv_video_inform = 2131361825;
    public static final int iv_video_lock = 2131361826;
    public static final int people_count = 2131361827;
    public static final int btn_confirm_inform = 2131361828;
    public static final int btn_cancel_inform = 2131361829;
    public static final int fl_player_view = 2131361830;
    public static final int layout_player_view = 2131361831;
    public static final int rl_player_watermark = 2131361832;
    public static final int iv_player_watermark = 2131361833;
    public static final int loadingLayout = 2131361834;
    public static final int pb_loading = 2131361835;
    public static final int layout_floating = 2131361836;
    public static final int layout_notice = 2131361837;
    public static final int mutl_live_lay = 2131361838;
    public static final int floating_right_mutl_live_lay = 2131361839;
    public static final int mutl_live_btn = 2131361840;
    public static final int jiwei = 2131361841;
    public static final int jiwei_lay = 2131361842;
    public static final int account_bind_phone = 2131361843;
    public static final int account_login_password = 2131361844;
    public static final int account_exit = 2131361845;
    /**
     * card_num is 2131361847 and name_tv below it is 2131361846, so two neighbouring lines hold
     * swapped values. Code that compares ids by equality is unaffected. Code that assumes a later
     * field has a larger value would get this pair wrong.
     */
    public static final int card_num = 2131361847;
    public static final int name_tv = 2131361846;
    public static final int card_name_ll = 2131361848;
    public static final int bank_name_tv = 2131361849;
    public static final int commit_btn = 2131361850;
    public static final int subject_layout = 2131361851;
    public static final int subject_layout_text = 2131361852;
    public static final int line1 = 2131361853;
    public static final int subject_level_layout = 2131361854;
    public static final int subject_level_text = 2131361855;
    public static final int line2 = 2131361856;
    public static final int subject_mode_layout = 2131361857;
    public static final int mode = 2131361858;
    public static final int one_one = 2131361859;
    public static final int big_project = 2131361860;
    /**
     * line3 (2131361862) is declared before teacher_gohome (2131361861). This is another place
     * where adjacent fields are one apart but in reverse order.
     */
    public static final int line3 = 2131361862;
    public static final int teacher_gohome = 2131361861;
    public static final int gohome_area = 2131361863;
    public static final int gohome_area_text = 2131361864;
    public static final int detail_area = 2131361865;
    public static final int textView10 = 2131361867;
    public static final int choose_business_area = 2131361866;
    /**
     * baidmap_text is 2131361872 and bmapView is 2131361908, so these two neighbours are 36 apart.
     * Do not infer a field's value from the line above or below it. Read its own initializer.
     */
    public static final int baidmap_text = 2131361872;
    public static final int bmapView = 2131361908;
    public static final int business_area_text = 2131361868;
    public static final int line4 = 2131361870;
    public static final int map_layout = 2131361871;
    public static final int edit_adress = 2131361869;
    public static final int add_mode = 2131361873;
    public static final int next_button = 2131361874;
    public static final int update_message = 2131361875;
    public static final int nametext = 2131361876;
    public static final int see_tem = 2131361877;
    public static final int isoffer_layout = 2131361878;
    public static final int isoffer_title = 2131361879;
    public static final int isoffer_no = 2131361880;
    public static final int isoffer_yes = 2131361881;
    public static final int title = 2131361882;
    public static final int textView1 = 2131361883;
    public static final int add_time_text = 2131361884;
    public static final int add_time = 2131361885;
    public static final int feature_layout = 2131361886;
    public static final int feature_text = 2131361887;
    public static final int textView = 2131361888;
    /**
     * edit_phone is 2131361933, which fits between finding_list (2131361932) and edit_code
     * (2131361934) much further down. It does not fit next to edit_price (2131361890) on the
     * following line. Searching for a value by scanning nearby lines will miss entries placed like
     * this.
     */
    public static final int edit_phone = 2131361933;
    public static final int edit_price = 2131361890;
    public static final int textView5 = 2131361889;
    public static final int item_course_add = 2131361891;
    public static final int add_ = 2131361892;
    public static final int add_view = 2131361893;
    public static final int publish_button = 2131361894;
    public static final int album_null = 2131361895;
    public static final int album_null_add = 2131361896;
    public static final int album_has = 2131361897;
    public static final int grid = 2131361898;
    public static final int album_grid = 2131361899;
    public static final int back = 2131361900;
    public static final int edit_serch = 2131361901;
    public static final int canle = 2131361902;
    public static final int serch_result = 2131361903;
    public static final int top = 2131361905;
    public static final int button_ = 2131361904;
    public static final int go_serch_result = 2131361906;
    public static final int editText = 2131361907;
    public static final int serch_result_list = 2131361909;
    public static final int card_info_rl = 2131361910;
    public static final int icon = 2131361911;
    public static final int card_name_tv = 2131361912;
    public static final int card_num_tv = 2131361913;
    public static final int edit_plan = 2131361914;
    public static final int edit = 2131361915;
    public static final int clear = 2131361916;
    public static final int begin_time = 2131361917;
    public static final int end_time = 2131361918;
    public static final int content = 2131361919;
    public static final int input = 2131361920;
    public static final int experience_null = 2131361921;
    public static final int experience_null_add = 2131361922;
    public static final int experience_has = 2131361923;
    public static final int experience_add = 2131361924;
    public static final int experience_list = 2131361925;
    public static final int time = 2131361926;
    public static final int edit_note = 2131361927;
    public static final int finding_null = 2131361928;
    public static final int finding_null_add = 2131361929;
    public static final int finding_has = 2131361930;
    public static final int finding_add = 2131361931;
    public static final int finding_list = 2131361932;
    public static final int edit_code = 2131361934;
    public static final int get_code = 2131361935;
    public static final int pass_layout = 2131361936;
    public static final int et_pass = 2131361937;
    public static final int isvisbile_pass = 2131361938;
    public static final int forget_btn = 2131361939;
    public static final int voice_text = 2131361940;
    public static final int version = 2131361941;
    public static final int call_phone = 2131361942;
    public static final int call_qq = 2131361943;
    public static final int body = 2131361944;
    public static final int left_ll = 2131361945;
    public static final int tv_type_filter = 2131361946;
    public static final int right_ll = 2131361947;
    public static final int tv_status_filter = 2131361948;
    public static final int course_frameLayout = 2131361949;
    public static final int pullList = 2131361950;
    public static final int empty = 2131361951;
    public static final int error_data = 2131361952;
    public static final int no_data_img = 2131361953;
    public static final int no_data_txt = 2131361954;
    public static final int maskLlt = 2131361955;
    public static final int relative_myself = 2131361956;
    public static final int tv_nickname = 2131361957;
    public static final int tv_acount_number = 2131361958;
    public static final int iv_myself = 2131361959;
    public static final int tv_order_count = 2131361960;
    public static final int tv_finished_count = 2131361961;
    public static final int tv_total_income = 2131361962;
    public static final int layout_regist_info = 2131361963;
    public static final int iv_regist_info = 2131361965;
    public static final int name = 2131361964;
    public static final int Layout_wallet = 2131361966;
    public static final int iv_wallet = 2131361967;
    public static final int line = 2131361968;
    public static final int layout_accountsafe = 2131361969;
    public static final int iv_accountsafe = 2131361970;
    public static final int layout_feedback = 2131361971;
    public static final int iv_feedback = 2131361972;
    public static final int layout_clear_cache = 2131361973;
    public static final int tv_cache = 2131361974;
    public static final int iv_clear_cache = 2131361975;
    public static final int sv_info = 2131361976;
    public static final int tv_play_info = 2131361977;
    public static final int back_layout = 2131361978;
    public static final int bt_back = 2131361979;
    public static final int out_scroll = 2131361980;
    public static final int phone_layout = 2131361981;
    public static final int et_phone = 2131361982;
    public static final int login_btn = 2131361983;
    public static final int message_login = 2131361984;
    public static final int fogot_pass = 2131361985;
    public static final int addmy_relative = 2131361986;
    public static final int addmy = 2131361987;
    public static final int layout_player = 2131361988;
    public static final int layout_test = 2131361989;
    public static final int testET = 2131361990;
    public static final int testBtn = 2131361991;
    public static final int layout_log = 2131361992;
    public static final int bt_exit = 2131361993;
    public static final int bt_showlog = 2131361994;
    public static final int realtabcontent = 2131361995;
    public static final int descritpion = 2131361996;
    public static final int arrow = 2131361997;
    public static final int withdraw_tv = 2131362000;
    public static final int balance_tv = 2131361998;
    public static final int detail_tv = 2131361999;
    public static final int total_balance = 2131362001;
    public static final int add_card_ll = 2131362002;
    public static final int pass_login = 2131362003;
    public static final int login_voice = 2131362004;
    public static final int class_retire_hint = 2131362005;
    public static final int tv_stu_name = 2131362006;
    public static final int iv_stu_phone = 2131362007;
    public static final int class_info = 2131362008;
    public static final int tv_course_name = 2131362009;
    public static final int tv_teacherDes = 2131362010;
    public static final int tv_teachMode = 2131362011;
    public static final int tv_order_status = 2131362012;
    public static final int amountPrice = 2131362013;
    public static final int tv_payModes = 2131362014;
    public static final int commit_relative = 2131362015;
    public static final int tv_course_plan = 2131362016;
    public static final int class_commit = 2131362017;
    public static final int class_list = 2131362018;
    public static final int linear_tuike = 2131362019;
    public static final int retire_class = 2131362020;
    public static final int per_icon = 2131362021;
    public static final int nickname = 2131362022;
    public static final int go = 2131362023;
    public static final int per_nickname = 2131362024;
    public static final int per_profile = 2131362025;
    public static final int per_experience = 2131362026;
    public static final int per_findings = 2131362027;
    public static final int per_album = 2131362028;
    public static final int show_personal_profile = 2131362029;
    public static final int edit_name = 2131362030;
    public static final int edit_project = 2131362031;
    public static final int regist_btn = 2131362032;
    public static final int tv_call = 2131362033;
    public static final int tv_name = 2131362034;
    public static final int tv_phone_number = 2131362035;
    public static final int tv_sex = 2131362036;
    public static final int tv_identity_card = 2131362037;
    public static final int rb_level = 2131362038;
    public static final int tv_best = 2131362041;
    public static final int linlt_divide = 2131362039;
    public static final int tv_divide = 2131362040;
    public static final int tv_educate_age = 2131362042;
    public static final int tv_degree = 2131362043;
    public static final int tv_academy = 2131362044;
    public static final int tv_specialty = 2131362045;
    public static final int tv_main_label = 2131362046;
    public static final int tv_regist_date = 2131362047;
    public static final int tv_CA1 = 2131362048;
    public static final int tv_CA2 = 2131362049;
    public static final int tv_CA3 = 2131362050;
    public static final int tv_CA4 = 2131362051;
    public static final int password_current = 2131362052;
    public static final int password_new = 2131362053;
    public static final int password_sure = 2131362054;
    public static final int radio_group = 2131362055;
    public static final int rb1 = 2131362056;
    public static final int rb2 = 2131362057;
    public static final int rb3 = 2131362058;
    public static final int rb4 = 2131362059;
    public static final int rb5 = 2131362060;
    public static final int rb6 = 2131362061;
    public static final int cause = 2131362062;
    public static final int badyview = 2131362063;
    public static final int pro_name = 2131362064;
    public static final int pro_title = 2131362065;
    public static final int pro_status = 2131362066;
    public static final int see_info = 2131362067;
    public static final int textView6 = 2131362068;
    public static final int adress = 2131362070;
    public static final int teachMode = 2131362069;
    public static final int feature = 2131362071;
    public static final int price = 2131362072;
    public static final int error_nonet_layout = 2131362073;
    public static final int nameTxt = 2131362074;
    public static final int iv_select = 2131362075;
    public static final int list = 2131362076;
    public static final int select_bank_listview = 2131362077;
    public static final int view_pager = 2131362078;
    public static final int show_introduction_content = 2131362079;
    public static final int show_introduction_content_null = 2131362080;
    public static final int show_course_content = 2131362081;
    public static final int show_course_all = 2131362082;
    public static final int show_course_content_null = 2131362083;
    public static final int show_experience_content = 2131362084;
    public static final int show_experience_all = 2131362085;
    public static final int show_experience_content_null = 2131362086;
    public static final int show_finding_content = 2131362087;
    public static final int show_finding_all = 2131362088;
    public static final int show_finding_content_null = 2131362089;
    /**
     * container_ (2131362091) and splash_screen (2131362090) are another adjacent pair in reverse
     * numeric order.
     */
    public static final int container_ = 2131362091;
    public static final int splash_screen = 2131362090;
    public static final int empty_ll = 2131362092;
    public static final int video_listview = 2131362093;
    public static final int common_loading_error = 2131362094;
    public static final int cash_edit = 2131362095;
    public static final int edit_content = 2131362096;
    public static final int comit_button = 2131362097;
    public static final int image = 2131362098;
    public static final int chatMessage = 2131362099;
    public static final int chat_lv_header = 2131362100;
    public static final int no_data = 2131362101;
    public static final int txt_cancel = 2131362102;
    public static final int txt_ok = 2131362103;
    public static final int year = 2131362104;
    public static final int month = 2131362105;
    public static final int minute = 2131362106;
    public static final int point = 2131362107;
    public static final int toast = 2131362108;
    public static final int divider1 = 2131362109;
    public static final int ok = 2131362110;
    public static final int cancel = 2131362111;
    public static final int divider = 2131362112;
    public static final int confirm = 2131362113;
    public static final int copy_qq = 2131362114;
    /**
     * buttons holds 2131362135, far above its neighbours at 2131362114 to 2131362117. Its value
     * sits next to container__ (2131362134) instead.
     */
    public static final int buttons = 2131362135;
    public static final int my_gridView = 2131362117;
    public static final int dialogLayout = 2131362118;
    /**
     * btnCancel (2131362115) and btnSubmit (2131362116) are lower than my_gridView (2131362117)
     * and dialogLayout (2131362118) declared just above them. The numbering in this block is
     * interleaved, not ascending.
     */
    public static final int btnCancel = 2131362115;
    public static final int btnSubmit = 2131362116;
    public static final int pause_or_recover = 2131362119;
    public static final int pause_or_recover_text = 2131362120;
    public static final int delete = 2131362122;
    public static final int modification = 2131362121;
    /**
     * imageView is 2131362227, which belongs to the range used around text_mode (2131362226) and
     * text_status (2131362228) much later in the class. Nearby fields such as textView3
     * (2131362123) are about 100 lower.
     */
    public static final int imageView = 2131362227;
    public static final int textView3 = 2131362123;
    public static final int info_name = 2131362124;
    public static final int schedule_close = 2131362125;
    public static final int info_level = 2131362126;
    public static final int info_mode = 2131362127;
    public static final int info_people = 2131362128;
    public static final int info_time_lenght = 2131362129;
    public static final int imageView2 = 2131362130;
    public static final int empty_text = 2131362131;
    public static final int empty_layout = 2131362133;
    public static final int pulltorefreshListView = 2131362132;
    /**
     * container__ has two trailing underscores and container_ on an earlier line has one. They are
     * separate fields with different values (2131362134 and 2131362091). Mixing up the two names
     * in a lookup selects a different id, not a missing one.
     */
    public static final int container__ = 2131362134;
    public static final int album_preview = 2131362136;
    public static final int album_sure = 2131362137;
    public static final int getui_notification_bg = 2131362138;
    public static final int getui_notification_icon = 2131362139;
    public static final int getui_notification_date = 2131362140;
    public static final int getui_notification_icon2 = 2131362141;
    public static final int getui_notification_style1 = 2131362142;
    public static final int getui_notification_style1_title = 2131362143;
    public static final int getui_notification_style1_content = 2131362144;
    public static final int getui_notification_style2 = 2131362145;
    public static final int getui_notification__style2_title = 2131362146;
    public static final int getui_notification_style3 = 2131362147;
    public static final int getui_notification_style3_content = 2131362148;
    public static final int getui_notification_style4 = 2131362149;
    public static final int getui_notification_download_content = 2131362150;
    public static final int getui_notification_download_progressbar = 2131362151;
    public static final int options1 = 2131362152;
    public static final int options2 = 2131362153;
    public static final int options3 = 2131362154;
    public static final int day = 2131362155;
    public static final int hour = 2131362156;
    public static final int min = 2131362157;
    public static final int m_background = 2131362158;
    public static final int app_name_title = 2131362159;
    public static final int app_logo = 2131362160;
    public static final int app_logo_province = 2131362161;
    public static final int app_name = 2131362162;
    public static final int app_version = 2131362163;
    public static final int app_size = 2131362164;
    public static final int app_need_size = 2131362165;
    public static final int app_progress = 2131362166;
    public static final int click_upload = 2131362167;
    public static final int upload_status = 2131362168;
    public static final int update = 2131362169;
    public static final int update_msg = 2131362170;
    public static final int update_msg1 = 2131362171;
    public static final int update_msg2 = 2131362172;
    public static final int down_click_linearLayout = 2131362173;
    public static final int other_operation = 2131362174;
    public static final int manage_app = 2131362175;
    public static final int wifi_download = 2131362176;
    public static final int next_time = 2131362177;
    public static final int click_down = 2131362178;
    public static final int click_down_img = 2131362179;
    public static final int maybe = 2131362180;
    public static final int maybe_list = 2131362181;
    public static final int recommend_lin1 = 2131362182;
    public static final int recommend_logo1 = 2131362183;
    public static final int rec_install1 = 2131362184;
    public static final int recommend_pro1 = 2131362185;
    public static final int status1 = 2131362186;
    public static final int recommend1 = 2131362187;
    public static final int recommend_lin2 = 2131362188;
    public static final int recommend_logo2 = 2131362189;
    public static final int rec_install2 = 2131362190;
    public static final int recommend_pro2 = 2131362191;
    public static final int status2 = 2131362192;
    public static final int recommend2 = 2131362193;
    public static final int recommend_lin3 = 2131362194;
    public static final int recommend_logo3 = 2131362195;
    public static final int rec_install3 = 2131362196;
    public static final int recommend_pro3 = 2131362197;
    public static final int status3 = 2131362198;
    public static final int recommend3 = 2131362199;
    public static final int recommend_lin4 = 2131362200;
    public static final int recommend_logo4 = 2131362201;
    public static final int rec_install4 = 2131362202;
    public static final int recommend_pro4 = 2131362203;
    public static final int status4 = 2131362204;
    public static final int recommend4 = 2131362205;
    public static final int close = 2131362206;
    public static final int backlog_item_tv_name = 2131362207;
    public static final int sure_btn = 2131362208;
    public static final int detailAdress = 2131362209;
    public static final int areaAdress = 2131362210;
    public static final int img_status = 2131362211;
    public static final int classNo = 2131362212;
    public static final int status = 2131362213;
    public static final int pay_time = 2131362214;
    public static final int add_view_title = 2131362215;
    public static final int deleteview = 2131362216;
    public static final int textView8 = 2131362217;
    public static final int class_count = 2131362218;
    public static final int editText_totleprice = 2131362219;
    public static final int check_area = 2131362220;
    /**
     * bt_commit (2131362223) is declared before order_detail (2131362221) and info_ll
     * (2131362222). So three consecutive lines hold three consecutive values in rotated order.
     */
    public static final int bt_commit = 2131362223;
    public static final int order_detail = 2131362221;
    public static final int info_ll = 2131362222;
    public static final int item_title = 2131362224;
    public static final int item_title2 = 2131362225;
    public static final int text_mode = 2131362226;
    /**
     * text_order_number (2131362229) comes before text_status (2131362228) in declaration but
     * after it in value.
     */
    public static final int text_order_number = 2131362229;
    public static final int text_status = 2131362228;
    /**
     * package_name (2131362231) and package_price (2131362230) are declared in the reverse of
     * their numeric order.
     */
    public static final int package_name = 2131362231;
    public static final int package_price = 2131362230;
    public static final int item_stream = 2131362232;
    public static final int month_tv = 2131362233;
    public static final int listview = 2131362234;
    /**
     * num_tv (2131362236) is declared before type_tv (2131362235). time_tv then continues at
     * 2131362237.
     */
    public static final int num_tv = 2131362236;
    public static final int type_tv = 2131362235;
    public static final int time_tv = 2131362237;
    public static final int full_floating_buttom = 2131362238;
    public static final int pip_floating_buttom = 2131362239;
    public static final int pip_bottom = 2131362240;
    public static final int iv_pip_play = 2131362241;
    public static final int iv_pip_pause = 2131362242;
    public static final int iv_pip_full_seletor = 2131362243;
    public static final int full_play_seekbar_layout = 2131362244;
    public static final int full_play_seekbar = 2131362245;
    public static final int layout = 2131362246;
    public static final int full_play_skip_begin = 2131362247;
    public static final int full_play_skip_end = 2131362248;
    public static final int full_play_time = 2131362249;
    public static final int full_play_alltime = 2131362250;
    public static final int layout_sound = 2131362251;
    public static final int play_pause_lay = 2131362252;
    public static final int pip_seekbar = 2131362253;
    public static final int tv_error_message = 2131362254;
    public static final int btn_error_flash = 2131362255;
    public static final int tv_error_feedback = 2131362256;
    public static final int tv_error_code = 2131362257;
    public static final int full_net = 2131362258;
    public static final int full_battery = 2131362259;
    public static final int full_time = 2131362260;
    public static final int full_sound_seekbar = 2131362261;
    public static final int button1 = 2131362262;
    public static final int progressBar1 = 2131362263;
    public static final int loading_progressbar = 2131362264;
    public static final int loading_tv_msg = 2131362265;
    public static final int notification_background = 2131362266;
    public static final int notification_layout = 2131362267;
    public static final int notification_icon = 2131362268;
    public static final int notification_right = 2131362269;
    public static final int notification_right_left = 2131362270;
    public static final int notification_right_top_left = 2131362271;
    public static final int notification_name = 2131362272;
    public static final int notification_version = 2131362273;
    public static final int notification_right_under_left = 2131362274;
    public static final int notification_fullsize = 2131362275;
    public static final int notification_diffsize = 2131362276;
    public static final int notification_update_icon = 2131362277;
    public static final int notification_update_text = 2131362278;
    public static final int download_layout = 2131362279;
    public static final int status_img = 2131362280;
    public static final int status_txt = 2131362281;
    public static final int download_app_name = 2131362282;
    public static final int download_app_version = 2131362283;
    public static final int downlaod_progress_horizontal = 2131362284;
    public static final int setup_layout = 2131362285;
    public static final int setup_app_name = 2131362286;
    public static final int setup_app_version = 2131362287;
    public static final int setup_message = 2131362288;
    public static final int setup_icon = 2131362289;
    public static final int setup_text = 2131362290;
    public static final int objection_wheelView = 2131362291;
    public static final int pay_pwd_title = 2131362292;
    public static final int fl_inner = 2131362293;
    public static final int pull_to_refresh_image = 2131362294;
    public static final int pull_to_refresh_progress = 2131362295;
    public static final int pull_to_refresh_text = 2131362296;
    public static final int pull_to_refresh_sub_text = 2131362297;
    public static final int optionspicker = 2131362298;
    public static final int timepicker = 2131362299;
    public static final int tem_name = 2131362300;
    public static final int tem_age = 2131362301;
    public static final int tem_time = 2131362302;
    public static final int tem_content = 2131362303;
    public static final int schedule_head_item = 2131362304;
    public static final int schedule_tv_week = 2131362305;
    public static final int schedule_tv_date = 2131362306;
    public static final int schedule_item_time = 2131362307;
    public static final int schedule_item_kecheng = 2131362308;
    public static final int schedule_item_addr = 2131362309;
    public static final int bank_iv_logo = 2131362310;
    public static final int bank_tv_name = 2131362311;
    public static final int shouzhi_title = 2131362312;
    public static final int wallet_tv_ac_label = 2131362313;
    public static final int wallet_tv_ac = 2131362314;
    public static final int wallet_tv_type_label = 2131362315;
    public static final int wallet_tv_type = 2131362316;
    public static final int wallet_tv_time_label = 2131362317;
    public static final int wallet_tv_time = 2131362318;
    public static final int wallet_tv_remarks_label = 2131362319;
    public static final int wallet_tv_remarks = 2131362320;
    public static final int shouzhi_tv_desc = 2131362321;
    public static final int shouzhi_tv_time = 2131362322;
    public static final int shouzhi_tv_num = 2131362323;
    public static final int switchLayoutID = 2131362324;
    public static final int img_tab = 2131362325;
    public static final int img_tab_tip = 2131362326;
    public static final int include_rl_title = 2131362327;
    public static final int public_title_back = 2131362328;
    public static final int public_title = 2131362329;
    public static final int public_title_img_right = 2131362330;
    public static final int public_title_text_right = 2131362331;
    public static final int video_image = 2131362332;
    public static final int video_play = 2131362333;
    public static final int video_text = 2131362334;
    public static final int img = 2131362335;
    public static final int select = 2131362336;
    public static final int iv_backgroud = 2131362337;
    public static final int progressBar = 2131362338;
    public static final int filed = 2131362339;
    public static final int value = 2131362340;
    public static final int course_title = 2131362341;
    public static final int course_type = 2131362342;
    public static final int course_level = 2131362343;
    public static final int course_content = 2131362344;
    public static final int course_price = 2131362345;
    public static final int show_pager_showimg_null = 2131362346;
    public static final int show_pager_showimg = 2131362347;
    public static final int show_name = 2131362348;
    public static final int show_age = 2131362349;
    public static final int show_level = 2131362350;
    public static final int show_tip = 2131362351;
    public static final int show_certification = 2131362352;
    public static final int show_certification_1 = 2131362353;
    public static final int show_certification_2 = 2131362354;
    public static final int show_certification_3 = 2131362355;
    public static final int show_certification_4 = 2131362356;
    public static final int show_icon = 2131362357;
    public static final int show_video = 2131362358;
    public static final int streamLayout = 2131362359;
    public static final int mouth = 2131362360;
    public static final int type = 2131362361;
    public static final int vertical_Seekbar = 2131362362;
    public static final int wallet_getmoney_menu = 2131362363;
    public static final int wallet_tv_alipay_menu = 2131362364;
    public static final int wallet_tv_bank_menu = 2131362365;
    public static final int wallet_tv_cancel_menu = 2131362366;
    /**
     * action_settings holds 2131362367, the largest value in the class. All values, from
     * 2131361792 up to this one, are well below Integer.MAX_VALUE (2147483647), so each fits in a
     * signed int as a positive number.
     */
    public static final int action_settings = 2131362367;
}
