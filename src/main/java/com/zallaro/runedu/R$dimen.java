package com.zallaro.runedu;

/**
 * Dimension IDs use type byte 0x06, running from 0x00 for letv_dimens_text_5 to 0x3c for
 * less_top_bottom_padding. The number in a name such as common_title_14 or letv_pl_btn_height_30dp
 * is part of the name, not the size. Read the size through getDimension or getDimensionPixelSize,
 * which convert the dp or sp value to pixels for the current screen density.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f060011;
        public static final int activity_vertical_margin=0x7f060012;
        public static final int common_title_14=0x7f06001c;
        public static final int common_title_15=0x7f06001d;
        public static final int common_title_16=0x7f06001e;
        public static final int common_title_18=0x7f06001f;
        public static final int common_title_20=0x7f060020;
        public static final int drop_down_list_footer_button_height=0x7f060027;
        public static final int drop_down_list_footer_button_margin_left=0x7f060026;
        public static final int drop_down_list_footer_progress_bar_height=0x7f060025;
        public static final int drop_down_list_header_padding_bottom=0x7f060022;
        public static final int drop_down_list_header_padding_top=0x7f060021;
        public static final int drop_down_list_header_progress_bar_height=0x7f060024;
        public static final int drop_down_list_header_release_min_distance=0x7f060023;
        public static final int header_footer_left_right_padding=0x7f06002b;
        public static final int header_footer_top_bottom_padding=0x7f06002c;
        public static final int indicator_corner_radius=0x7f060029;
        public static final int indicator_internal_padding=0x7f06002a;
        public static final int indicator_right_padding=0x7f060028;
        public static final int less_top_bottom_padding=0x7f06003c;
        public static final int letv_dimens_text_10=0x7f060003;
        public static final int letv_dimens_text_11=0x7f060004;
        public static final int letv_dimens_text_12=0x7f060005;
        public static final int letv_dimens_text_13=0x7f060006;
        public static final int letv_dimens_text_14=0x7f060007;
        public static final int letv_dimens_text_15=0x7f060008;
        public static final int letv_dimens_text_16=0x7f060009;
        public static final int letv_dimens_text_17=0x7f06000a;
        public static final int letv_dimens_text_18=0x7f06000b;
        public static final int letv_dimens_text_20=0x7f06000c;
        public static final int letv_dimens_text_21=0x7f06000d;
        public static final int letv_dimens_text_24=0x7f06000e;
        public static final int letv_dimens_text_28=0x7f06000f;
        public static final int letv_dimens_text_30=0x7f060010;
        /**
         * letv_dimens_text_5 holds entry 0x00 but is listed after letv_dimens_text_30, because the
         * names sort as strings and "5" comes after "3".
         */
        public static final int letv_dimens_text_5=0x7f060000;
        public static final int letv_dimens_text_7=0x7f060001;
        public static final int letv_dimens_text_8=0x7f060002;
        public static final int letv_pl_btn_height_30dp=0x7f060013;
        public static final int letv_pl_btn_width_56dp=0x7f060014;
        public static final int letv_pl_line_height=0x7f060015;
        public static final int login_mar_left=0x7f060035;
        public static final int login_mar_top=0x7f060037;
        public static final int mar_button=0x7f06003b;
        public static final int mar_left=0x7f060038;
        public static final int mar_right=0x7f060039;
        public static final int mar_top=0x7f06003a;
        public static final int more_bound_padding=0x7f06002f;
        public static final int more_divider_height=0x7f06002e;
        public static final int more_icon_padding=0x7f060030;
        public static final int more_logo_bounds=0x7f060031;
        public static final int more_top_bottom_padding=0x7f060032;
        public static final int order_item_cursor_type_padding=0x7f060034;
        public static final int order_item_icon_bounds=0x7f060033;
        /**
         * padding10 is entry 0x1b. The 10 in its name does not appear anywhere in the constant.
         */
        public static final int padding10=0x7f06001b;
        public static final int regist_mar_left=0x7f060036;
        public static final int single_list_paddingleft=0x7f06002d;
        /**
         * The streams_item and volume_seekbar entries take consecutive IDs 0x16 to 0x19 in a
         * different order from this listing. Width 0x16 comes before height 0x17.
         */
        public static final int streams_item_height=0x7f060017;
        public static final int streams_item_width=0x7f060016;
        public static final int vertical_progress_height=0x7f06001a;
        public static final int volume_seekbar_height=0x7f060019;
        public static final int volume_seekbar_width=0x7f060018;
    }
