package com.maning.libraryzxing;

public final class R {

    public static final class string {
        public static final int libraryzxing_get_pic_fail = 0x7f090038;
        public static final int libraryzxing_analysis_pic_fail = 0x7f090037;
        public static final int app_name = 0x7f090026;
    }

    public static final class raw {
        public static final int mo_scanner_beep = 0x7f080001;
    }

    public static final class layout {
        public static final int mo_scanner_main = 0x7f040078;
    }

    public static final class id {
        public static final int auto_focus = 0x7f0f0008;
        public static final int launch_product_query = 0x7f0f0010;

        public static final int quit = 0x7f0f0013;
        public static final int restart_preview = 0x7f0f0014;
        public static final int return_scan_result = 0x7f0f0015;

        public static final int capture_scan_line = 0x7f0f01b7;
        public static final int decode = 0x7f0f0009;
        public static final int decode_failed = 0x7f0f000a;
        public static final int decode_succeeded = 0x7f0f000b;
        public static final int encode_failed = 0x7f0f000c;
        public static final int encode_succeeded = 0x7f0f000d;
        public static final int search_book_contents_failed = 0x7f0f0016;
        public static final int search_book_contents_succeeded = 0x7f0f0017;

        public static final int capture_crop_view = 0x7f0f01b5;
        public static final int capture_mask_bottom = 0x7f0f01b8;
        public static final int capture_mask_left = 0x7f0f01b9;
        public static final int capture_mask_right = 0x7f0f01ba;
        public static final int capture_mask_top = 0x7f0f01b4;
        public static final int mo_scanner_back = 0x7f0f01bb;
        public static final int mo_scanner_histroy = 0x7f0f01bc;

        public static final int mo_scanner_photo = 0x7f0f01bd;
        public static final int mo_scanner_light = 0x7f0f01be;

        public static final int mo_scanner_preview_view = 0x7f0f01b3;
        public static final int mo_scanner_viewfinder_view = 0x7f0f01b6;
    }

    public static final class drawable {
        public static final int zxing_circle_trans_black = 0x7f020093;
        public static final int zxing_circle_trans_red = 0x7f020094;

        public static final int zxing_circle_trans_selector = 0x7f020095;
        public static final int zxing_scanner_back_img = 0x7f020096;
        public static final int zxing_scanner_bg = 0x7f020097;
        public static final int zxing_scanner_bg_red = 0x7f020098;
        public static final int zxing_scanner_history_show = 0x7f020099;
        public static final int zxing_scanner_light = 0x7f02009a;
        public static final int zxing_scanner_line = 0x7f02009b;
        public static final int zxing_scanner_local_photos = 0x7f02009c;
        public static final int zxing_scanner_shadow = 0x7f02009d;


    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a0056;
        public static final int activity_vertical_margin = 0x7f0a0057;
    }

}
