package com.zallaro.runedu;

/**
 * Attribute IDs use type byte 0x01. The 38 entries cover 0x00 to 0x25 with no gaps but are listed
 * in no numeric order, so a field's position says nothing about its value.
 */
public final class R$attr {
        public static final int ptrAdapterViewBackground=0x7f010010;

        public static final int ptrAnimationStyle=0x7f01000c;

        public static final int ptrHeaderTextColor=0x7f010002;

        public static final int ptrMode=0x7f010004;

        public static final int switchPreferenceStyle=0x7f01001c;

        public static final int ptrDrawable=0x7f010006;

        public static final int ptrShowIndicator=0x7f010005;

        public static final int ptrHeaderSubTextColor=0x7f010003;

        public static final int ptrHeaderBackground=0x7f010001;

        public static final int ptrDrawableStart=0x7f010007;

        public static final int ptrDrawableEnd=0x7f010008;

        public static final int ptrOverScroll=0x7f010009;

        public static final int layoutDirection=0x7f01001f;

        public static final int ptrHeaderTextAppearance=0x7f01000a;

        public static final int thumb=0x7f010013;

        public static final int ptrListViewExtrasEnabled=0x7f01000e;

        public static final int ptrDrawableBottom=0x7f010012;

        public static final int debugDraw=0x7f010020;

        /**
         * The 0x7f package byte keeps short names such as type, radius or thumb apart from
         * platform attributes of the same name, which carry package byte 0x01.
         */
        public static final int type=0x7f010025;

        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;

        public static final int textOff=0x7f010016;

        public static final int track=0x7f010014;

        public static final int weightDefault=0x7f010021;

        public static final int switchMinWidth=0x7f010019;

        public static final int switchTextAppearance=0x7f010018;

        public static final int layout_weight=0x7f010023;

        public static final int switchStyle=0x7f01001b;

        public static final int layout_newLine=0x7f010022;

        public static final int radius=0x7f010024;

        public static final int ptrDrawableTop=0x7f010011;

        public static final int border_color=0x7f01001e;

        public static final int border_width=0x7f01001d;

        public static final int ptrSubHeaderTextAppearance=0x7f01000b;

        public static final int textOn=0x7f010015;

        /**
         * ptrRefreshableViewBackground holds entry 0x00 even though it sits near the end of the
         * list.
         */
        public static final int ptrRefreshableViewBackground=0x7f010000;

        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;

        public static final int switchPadding=0x7f01001a;

        public static final int thumbTextPadding=0x7f010017;
    }
