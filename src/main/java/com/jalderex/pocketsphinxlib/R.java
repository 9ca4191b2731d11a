package com.jalderex.pocketsphinxlib;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
    }
    public static final class layout {
        public static int main=0x7f030000;
    }
    public static final class string {
        public static int app_name=0x7f040000;
        public static int digits_caption=0x7f040003;
        public static int forecast_caption=0x7f040004;
        public static int kws_caption=0x7f040001;
        public static int menu_caption=0x7f040002;
        public static int phone_caption=0x7f040005;
    }
}
