package arch.talent.supports;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int id_state_loading = 2131362366;
        public static final int id_state_error = 2131362365;
        public static final int id_state_completed = 2131362364;

        private id() {
        }
    }

    public static final class layout {
        public static final int arch_supports_loading_state_layout = 2131558504;

        private layout() {
        }
    }

    public static final class string {
        public static final int loading_completed_tips = 2131886681;
        public static final int loading_error_tips = 2131886682;
        public static final int arch_support_recycler_loading_text = 2131886266;
        public static final int app_name = 2131886236;

        private string() {
        }
    }


}
