package com.solroro.cw;

public final class R {

    /**
     * xml Resource type.
     */
    public static final class xml {

        public static final int filepaths = 0x7f070000;

        public static final int ky_file_paths = 0x7f070001;

        public static final int xg_network_security_config = 0x7f070002;
    }

    /**
     * style Resource type.
     */
    public static final class style {

        public static final int AppBaseTheme = 0x7f060000;

        public static final int UnityThemeSelector = 0x7f060001;

        public static final int qk_game_style_loading = 0x7f060002;
    }

    /**
     * string Resource type.
     */
    public static final class string {

        public static final int app_name = 0x7f050000;

        public static final int ky_cancel = 0x7f050001;

        public static final int ky_reset = 0x7f050002;

        public static final int ky_save = 0x7f050003;
    }

    /**
     * mipmap Resource type.
     */
    public static final class mipmap {

        public static final int ic_launcher = 0x7f040000;
    }

    /**
     * layout Resource type.
     */
    public static final class layout {

        public static final int ky_crop_layout = 0x7f030000;

        public static final int qk_game_view_loading = 0x7f030001;
    }

    /**
     * id Resource type.
     */
    public static final class id {

        public static final int fl_container = 0x7f020000;

        public static final int iv_rotate = 0x7f020001;

        public static final int iv_test = 0x7f020002;

        public static final int qk_img_loading = 0x7f020003;

        public static final int tv_cancel = 0x7f020004;

        public static final int tv_reset = 0x7f020005;

        public static final int tv_save = 0x7f020006;
    }

    /**
     * drawable Resource type.
     */
    public static final class drawable {

        public static final int ky_icon_xuanzhuananniu = 0x7f010000;

        public static final int qk_game_load01 = 0x7f010001;

        public static final int qk_game_load02 = 0x7f010002;

        public static final int qk_game_load03 = 0x7f010003;

        public static final int qk_game_load04 = 0x7f010004;

        public static final int qk_game_load05 = 0x7f010005;

        public static final int qk_game_load06 = 0x7f010006;

        public static final int qk_game_load07 = 0x7f010007;

        public static final int qk_game_load08 = 0x7f010008;

        public static final int qk_game_loadbg = 0x7f010009;

        public static final int qk_game_loading = 0x7f01000a;
    }
}
