package eu.inloop.android.util.v9;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_action_cancel = 2131231225;
        public static int ic_action_done = 2131231229;

        private drawable() {}
    }

    public static final class id {
        public static int root_container = 2131297770;

        private id() {}
    }

    public static final class layout {
        public static int activity_singlepane_empty = 2131492925;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131951796;
        public static int log_tag = 2131952255;

        private string() {}
    }
}
