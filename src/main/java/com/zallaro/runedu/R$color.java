package com.zallaro.runedu;

/**
 * Color IDs use type byte 0x05, running from 0x00 for transparent to 0x75 for
 * secondary_text_holo_dark. Each field is a resource ID, not an ARGB color. Passing it straight to
 * a method that expects a color int, such as setTextColor(int), draws whatever color those bits
 * happen to encode. Resolve it first through Resources or ContextCompat getColor.
 */
public final class R$color {
        public static final int action_mult_live_shape=0x7f050038;
        public static final int background_holo_light=0x7f05004f;
        public static final int bright_foreground_disabled_holo_dark=0x7f050051;
        public static final int bright_foreground_holo_dark=0x7f050050;
        public static final int black=0x7f050001;
        public static final int chat_content=0x7f050065;
        public static final int chat_detail_footer=0x7f050067;
        public static final int chat_divider=0x7f050063;
        public static final int chat_green=0x7f050062;
        public static final int chat_header_background=0x7f050060;
        public static final int chat_header_title=0x7f050061;
        public static final int chat_letter_index=0x7f050066;
        public static final int chat_red=0x7f050068;
        public static final int chat_username=0x7f050064;
        public static final int common_background=0x7f050046;
        public static final int common_black=0x7f050045;
        public static final int common_devide=0x7f050047;
        public static final int common_gray=0x7f050044;
        public static final int common_green=0x7f050043;
        public static final int common_header=0x7f050040;
        public static final int common_orange=0x7f050041;
        public static final int common_red=0x7f05004a;
        public static final int common_white=0x7f050042;
        public static final int dialogColor=0x7f05004c;
        public static final int dialogTxtColor=0x7f05004b;
        public static final int dim_foreground_disabled_holo_dark=0x7f05004d;
        public static final int dim_foreground_holo_dark=0x7f05004e;
        public static final int download_btn_enable=0x7f050037;
        public static final int download_btn_normal=0x7f050035;
        public static final int download_btn_pressed=0x7f050036;
        public static final int edit_=0x7f05003f;
        public static final int edit_hint=0x7f05003e;
        public static final int header_title=0x7f050048;
        public static final int letv_color_00000000=0x7f050002;
        /**
         * Hex digits in a name like this are only part of the resource name. The constant below is
         * 0x7f050016, an ID, and it stays the same if the color defined under that name changes.
         */
        public static final int letv_color_00f0f0f0=0x7f050016;
        public static final int letv_color_00ffffff=0x7f050014;
        public static final int letv_color_55000000=0x7f050011;
        public static final int letv_color_77067ac7=0x7f05001c;
        public static final int letv_color_773995d2=0x7f05001d;
        public static final int letv_color_77e14b4b=0x7f050019;
        public static final int letv_color_80000000=0x7f050013;
        public static final int letv_color_8000a0e9=0x7f050009;
        public static final int letv_color_99000000=0x7f050012;
        public static final int letv_color_b3000000=0x7f05001e;
        public static final int letv_color_cc3c3c3c=0x7f050024;
        public static final int letv_color_cc494949=0x7f050025;
        public static final int letv_color_cd000000=0x7f050010;
        public static final int letv_color_ff000000=0x7f050003;
        /**
         * Names are listed alphabetically while IDs follow a different order. letv_color_ff067ac7
         * is 0x2b, but letv_color_ff07c708 just after it is 0x1b.
         */
        public static final int letv_color_ff00a0e9=0x7f050007;
        public static final int letv_color_ff067ac7=0x7f05002b;
        public static final int letv_color_ff07c708=0x7f05001b;
        public static final int letv_color_ff08c809=0x7f050008;
        public static final int letv_color_ff393939=0x7f05000e;
        public static final int letv_color_ff3995d2=0x7f05002a;
        public static final int letv_color_ff46474a=0x7f050033;
        public static final int letv_color_ff474747=0x7f05002c;
        public static final int letv_color_ff5c5c5c=0x7f05001f;
        public static final int letv_color_ff606060=0x7f05002d;
        public static final int letv_color_ff616161=0x7f050006;
        public static final int letv_color_ff808080=0x7f050020;
        public static final int letv_color_ff969696=0x7f05000d;
        public static final int letv_color_ffa1a1a1=0x7f05000a;
        public static final int letv_color_ffadadad=0x7f050027;
        public static final int letv_color_ffb4b4b4=0x7f050023;
        public static final int letv_color_ffbababa=0x7f050026;
        public static final int letv_color_ffdadada=0x7f05000c;
        public static final int letv_color_ffdc0101=0x7f050028;
        public static final int letv_color_ffdfdfdf=0x7f05000b;
        public static final int letv_color_ffe14b4b=0x7f050017;
        public static final int letv_color_ffe60012=0x7f05000f;
        public static final int letv_color_ffe6e6e6=0x7f050018;
        public static final int letv_color_ffeaeaea=0x7f050029;
        public static final int letv_color_ffec7171=0x7f05001a;
        public static final int letv_color_ffececec=0x7f050022;
        public static final int letv_color_fff0f0f0=0x7f050015;
        public static final int letv_color_fff6f6f6=0x7f050005;
        public static final int letv_color_fff9a038=0x7f050021;
        public static final int letv_color_ffffffff=0x7f050004;
        public static final int letv_ff494949=0x7f050034;
        public static final int line=0x7f05003b;
        public static final int login_guide=0x7f050058;
        public static final int login_hint=0x7f050057;
        public static final int main_blue=0x7f05002e;
        public static final int main_darkgray=0x7f050031;
        public static final int main_disable=0x7f050032;
        public static final int main_gray=0x7f05002f;
        public static final int main_white=0x7f050030;
        public static final int my_count=0x7f05006b;
        public static final int my_name=0x7f050069;
        public static final int my_phone=0x7f05006a;
        public static final int my_smallname=0x7f05006c;
        public static final int order_detail_amount=0x7f050073;
        public static final int order_divider=0x7f050055;
        public static final int order_money=0x7f050054;
        public static final int order_nodata=0x7f050056;
        public static final int order_times=0x7f050053;
        public static final int order_title=0x7f050052;
        public static final int personal_edit_hint_color=0x7f050071;
        public static final int personal_edit_value_color=0x7f050072;
        public static final int personal_profile_name=0x7f050070;
        public static final int primary_text_holo_dark=0x7f050074;
        public static final int public_green=0x7f050039;
        public static final int public_orange=0x7f05003a;
        public static final int register_bg=0x7f05006d;
        public static final int schedule_light=0x7f050059;
        public static final int schedule_objection_blue=0x7f05005c;
        public static final int schedule_objection_gray=0x7f05005d;
        public static final int schedule_seltime_bg=0x7f05005b;
        public static final int schedule_text_orange=0x7f05005a;
        public static final int search_header=0x7f05005e;
        public static final int search_selected=0x7f05005f;
        public static final int secondary_text_holo_dark=0x7f050075;
        public static final int selected=0x7f05006e;
        public static final int top_title=0x7f050049;
        /**
         * transparent is entry 0, yet its full ID 0x7f050000 is nonzero. It therefore never
         * collides with 0, which Android APIs treat as no resource.
         */
        public static final int transparent=0x7f050000;
        public static final int un_selected=0x7f05006f;
        public static final int wheel_timebtn_nor=0x7f05003c;
        public static final int wheel_timebtn_pre=0x7f05003d;
    }
