package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int download_click_open = 2131820679;
        public static final int download_coming_soon_download = 2131820680;
        public static final int download_current_downloaded_length = 2131820681;
        public static final int download_current_downloading_progress = 2131820682;
        public static final int download_download_fail = 2131820683;
        public static final int download_file_download = 2131820684;
        public static final int download_paused = 2131820685;
        public static final int download_tips = 2131820686;
        public static final int download_trickter = 2131820687;
    }

    public static final class xml {
        private xml() {
        }

        public static final int download_files_public = 2132017152;
    }
}
