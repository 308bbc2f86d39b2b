package com.ab;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 2130837610;
        public static final int ic_pulltorefresh_arrow = 2130837611;
        public static final int ic_pulltorefresh_arrow_up = 2130837612;
    }

    public static final class id {
        public static final int pull_to_load_image = 2131362119;
        public static final int pull_to_load_progress = 2131362118;
        public static final int pull_to_load_text = 2131362120;
        public static final int pull_to_refresh_header = 2131362117;
        public static final int pull_to_refresh_image = 2131362122;
        public static final int pull_to_refresh_progress = 2131362121;
        public static final int pull_to_refresh_text = 2131362123;
        public static final int pull_to_refresh_updated_at = 2131362124;
    }

    public static final class layout {
        public static final int refresh_footer = 2130903123;
        public static final int refresh_header = 2130903124;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int pull_to_refresh_footer_pull_label = 2131034118;
        public static final int pull_to_refresh_footer_refreshing_label = 2131034119;
        public static final int pull_to_refresh_footer_release_label = 2131034117;
        public static final int pull_to_refresh_pull_label = 2131034114;
        public static final int pull_to_refresh_refreshing_label = 2131034116;
        public static final int pull_to_refresh_release_label = 2131034115;
        public static final int pull_to_refresh_update_date = 2131034120;
    }
}
