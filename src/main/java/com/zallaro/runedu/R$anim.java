package com.zallaro.runedu;

/**
 * Each value is an Android resource ID. The top byte 0x7f marks the app's own package, the next
 * byte 0x04 is the type shared by every entry here, and the low 16 bits are the entry index. So
 * bottomitem_in is entry 0 and timepicker_anim_exit_bottom is entry 0x23 (35).
 */
public final class R$anim {
        /**
         * These are compile-time constants, so Java copies them into every class that reads them.
         * A changed value only takes effect once those classes are rebuilt.
         */
        public static final int bottomitem_in=0x7f040000;
        public static final int dialog_dismiss=0x7f040001;
        public static final int dialog_enter=0x7f040002;
        public static final int dialog_exit=0x7f040003;
        public static final int dialog_show=0x7f040004;
        public static final int disappear=0x7f040005;
        public static final int fade_in_animation=0x7f040006;
        public static final int fade_out_animation=0x7f040007;
        public static final int fragment_in_slide_left_enter=0x7f040008;
        public static final int fragment_in_slide_right_enter=0x7f040009;
        public static final int fragment_out_slide_left_enter=0x7f04000a;
        public static final int fragment_out_slide_right_enter=0x7f04000b;
        public static final int grow_from_bottom=0x7f04000c;
        public static final int grow_from_bottomleft_to_topright=0x7f04000d;
        public static final int grow_from_bottomright_to_topleft=0x7f04000e;
        public static final int grow_from_top=0x7f04000f;
        public static final int grow_from_topleft_to_bottomright=0x7f040010;
        public static final int grow_from_topright_to_bottomleft=0x7f040011;
        public static final int pump_bottom=0x7f040012;
        public static final int pump_top=0x7f040013;
        public static final int rail=0x7f040014;
        public static final int scaleyanimator=0x7f040015;
        public static final int shrink_from_bottom=0x7f040016;
        public static final int shrink_from_bottomleft_to_topright=0x7f040017;
        public static final int shrink_from_bottomright_to_topleft=0x7f040018;
        public static final int shrink_from_top=0x7f040019;
        public static final int shrink_from_topleft_to_bottomright=0x7f04001a;
        public static final int shrink_from_topright_to_bottomleft=0x7f04001b;
        public static final int slide_down=0x7f04001c;
        public static final int slide_in_from_bottom=0x7f04001d;
        public static final int slide_in_from_top=0x7f04001e;
        public static final int slide_out_to_bottom=0x7f04001f;
        public static final int slide_out_to_top=0x7f040020;
        public static final int slide_up=0x7f040021;
        public static final int timepicker_anim_enter_bottom=0x7f040022;
        public static final int timepicker_anim_exit_bottom=0x7f040023;
    }
