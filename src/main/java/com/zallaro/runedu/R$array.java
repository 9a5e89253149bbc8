package com.zallaro.runedu;

/**
 * Declaration order does not follow ID order: area_list holds entry 0 even though album_opares is
 * listed first.
 */
public final class R$array {
        public static final int album_opares=0x7f090002;
        public static final int area_list=0x7f090000;
        public static final int experience_opares=0x7f090001;
        public static final int course_type=0x7f090003;
        public static final int course_level=0x7f090004;
        public static final int more_notice_types=0x7f090005;
        public static final int per_exit_notify_items=0x7f090006;
        public static final int per_input_notify_items=0x7f090007;
        public static final int order_status=0x7f090008;
        public static final int more_grade_txt=0x7f090009;
    }
