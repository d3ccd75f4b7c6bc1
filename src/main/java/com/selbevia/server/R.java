package com.selbevia.server;

/*
 * <p>
 * R.java 文件用于保存生成的类。
 * R 类是 Android 应用程序中的一个特殊类，它包含了应用程序中的资源标识符常量。
 * 这些常量用于在代码中引用应用程序的资源，例如布局文件、图片、字符串
 * </p>
 */
public final class R {
    private R() {
        // 创建对象没意义
    }

    public static final class drawable {
        private drawable() {
            // 空的构造方法
        }

        public static final int ic_hid_device = 0x7f010001;
        public static final int ic_launcher_background = 0x7f010002;
        public static final int ic_launcher_foreground = 0x7f010003;

        public static final int ic_server_status = 0x7f010004;

    }

    public static final class id {
        private id() {
        }

        public static final int belStatus = 0x7f020000;
        public static final int bleModifyPermissions = 0x7f020001;
        public static final int btnModifyPermissions = 0x7f020002;
        public static final int floatButton = 0x7f020003;
        public static final int hidstatus = 0x7f020004;
        public static final int radioGroup = 0x7f020005;
        public static final int radioOption1 = 0x7f020006;
        public static final int radioOption2 = 0x7f020007;
        public static final int radioOption3 = 0x7f020008;
        public static final int serverStatus = 0x7f020009;

        public static final int switchDeviceModeButton = 0x7f02000a;
        public static final int testHome = 0x7f02000b;
    }

    public static final class layout {
        private layout() {
            // 空的构造方法
        }

        public static final int activity_main = 0x7f030000;
        public static final int activity_main2 = 0x7f030001;
        public static final int activity_main3 = 0x7f030002;

    }

    public static final class mipmap {
        private mipmap() {
            // 空的构造方法
        }

        public static final int ic_launcher = 0x7f040000;
        public static final int ic_launcher_round = 0x7f040001;

    }
}
