package air.com.jalderex.MidiEnglish;

public final class R {
    public final class attr {
    }
    public final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public final class drawable {
        public static final int banner=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int mp_warning_32x32_n=0x7f020002;
        public static final int ouya_icon=0x7f020003;
    }
    public final class id {
        public static final int caption_text=0x7f080000;
        public static final int result_text=0x7f080001;
    }
    public final class layout {
        public static final int activity_main=0x7f030000;
    }
    public final class raw {
        public static final int debugger=0x7f040000;
        public static final int debuginfo=0x7f040001;
        public static final int rgba8888=0x7f040002;
    }
    public final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int app_version=0x7f060008;
        public static final int button_cancel=0x7f060015;
        public static final int button_exit=0x7f06000a;
        public static final int button_install=0x7f060009;
        public static final int button_install_air_from_playstore=0x7f060014;
        public static final int digits_caption=0x7f060005;
        public static final int forecast_caption=0x7f060006;
        public static final int hello_world=0x7f060001;
        public static final int kws_caption=0x7f060003;
        public static final int menu_caption=0x7f060004;
        public static final int phone_caption=0x7f060007;
        public static final int text_air_missing_header=0x7f060012;
        public static final int text_air_missing_text=0x7f060013;
        public static final int text_dont_show_again=0x7f060016;
        public static final int text_gamepreview_loading=0x7f06000f;
        public static final int text_gamepreview_loading_error=0x7f060010;
        public static final int text_install_gamepreview_app=0x7f060011;
        public static final int text_install_runtime=0x7f06000d;
        public static final int text_runtime_on_external_storage=0x7f06000e;
        public static final int text_runtime_required=0x7f06000c;
        public static final int title_adobe_air=0x7f06000b;
    }
    public final class style {
        public static final int Theme_NoShadow=0x7f070000;
    }
}
