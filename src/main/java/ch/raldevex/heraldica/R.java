package ch.raldevex.heraldica;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter = 0x7f01001c;
        public static int exit = 0x7f01001d;

        @SuppressWarnings({"UnusedDeclaration"})
        private anim() {
        }
    }

    public static final class array {
        public static int array_dot_active = 0x7f030000;
        public static int array_dot_inactive = 0x7f030001;

        @SuppressWarnings({"UnusedDeclaration"})
        private array() {
        }
    }

    public static final class color {
        public static int bg_screen1 = 0x7f060021;
        public static int bg_screen2 = 0x7f060022;
        public static int bg_screen3 = 0x7f060023;
        public static int bg_screen4 = 0x7f060024;
        public static int bg_screen5 = 0x7f060025;
        public static int colorAccent = 0x7f060034;
        public static int colorPrimary = 0x7f060035;
        public static int colorPrimaryDark = 0x7f060036;
        public static int dot_dark_screen1 = 0x7f06006c;
        public static int dot_dark_screen2 = 0x7f06006d;
        public static int dot_dark_screen3 = 0x7f06006e;
        public static int dot_dark_screen4 = 0x7f06006f;
        public static int dot_dark_screen5 = 0x7f060070;
        public static int dot_light_screen1 = 0x7f060071;
        public static int dot_light_screen2 = 0x7f060072;
        public static int dot_light_screen3 = 0x7f060073;
        public static int dot_light_screen4 = 0x7f060074;
        public static int dot_light_screen5 = 0x7f060075;

        @SuppressWarnings({"UnusedDeclaration"})
        private color() {
        }
    }

    public static final class dimen {
        public static int achievement_detail_label = 0x7f070051;
        public static int activity_horizontal_margin = 0x7f070052;
        public static int activity_vertical_margin = 0x7f070053;
        public static int app_bar_height = 0x7f070054;
        public static int appbar_padding_top = 0x7f070055;
        public static int desc_padding = 0x7f070063;
        public static int dots_height = 0x7f070096;
        public static int dots_margin_bottom = 0x7f070097;
        public static int fab_bottom_margin = 0x7f070098;
        public static int fab_margin = 0x7f070099;
        public static int img_width_height = 0x7f0700a4;
        public static int info_text = 0x7f0700a5;
        public static int nav_header_height = 0x7f070318;
        public static int nav_header_vertical_spacing = 0x7f070319;
        public static int slide_desc = 0x7f070329;
        public static int slide_title = 0x7f07032a;
        public static int text_margin = 0x7f07032f;

        @SuppressWarnings({"UnusedDeclaration"})
        private dimen() {
        }
    }

    public static final class drawable {
        public static int btn_collection = 0x7f08007e;
        public static int btn_collection_list = 0x7f08007f;
        public static int btn_filter = 0x7f080080;
        public static int btn_search = 0x7f080085;
        public static int ic_ifhg_launcher_background = 0x7f0800a9;
        public static int ic_launcher_background = 0x7f0800ab;
        public static int ic_launcher_foreground = 0x7f0800ac;
        public static int ic_menu_achievement = 0x7f0800b0;
        public static int ic_menu_collection = 0x7f0800b1;
        public static int ic_menu_glossary = 0x7f0800b2;
        public static int ic_menu_home = 0x7f0800b3;
        public static int ic_menu_info = 0x7f0800b4;
        public static int ic_menu_intro = 0x7f0800b5;
        public static int ic_menu_settings = 0x7f0800b6;
        public static int ifhg = 0x7f0800bc;
        public static int map_marker = 0x7f0800c9;
        public static int map_marker_filtered = 0x7f0800ca;
        public static int map_marker_multiple = 0x7f0800cb;
        public static int map_marker_multiple_new = 0x7f0800cc;
        public static int map_marker_new = 0x7f0800cd;
        public static int onboarding_achievement = 0x7f08010b;
        public static int onboarding_achievement_detail = 0x7f08010c;
        public static int onboarding_achievement_result = 0x7f08010d;
        public static int onboarding_collection = 0x7f08010e;
        public static int onboarding_collection_detail = 0x7f08010f;
        public static int onboarding_collection_detail_image = 0x7f080110;
        public static int onboarding_collection_list = 0x7f080111;
        public static int onboarding_glossary = 0x7f080112;
        public static int onboarding_glossary_result = 0x7f080113;
        public static int onboarding_ifhg = 0x7f080114;
        public static int side_nav_bar = 0x7f080115;

        @SuppressWarnings({"UnusedDeclaration"})
        private drawable() {
        }
    }

    public static final class id {
        public static int addCollectionViewPager = 0x7f090049;
        public static int btn_achievement_search = 0x7f090069;
        public static int btn_collection = 0x7f09006a;
        public static int btn_collection_list = 0x7f09006b;
        public static int btn_glossary_search = 0x7f09006c;
        public static int btn_next = 0x7f09006d;
        public static int btn_skip = 0x7f09006e;
        public static int collection = 0x7f090087;
        public static int dialogButtonFilter = 0x7f0900a5;
        public static int dialogButtonOK = 0x7f0900a6;
        public static int drawer_layout = 0x7f0900b7;
        public static int ed_achievement_search = 0x7f0900bd;
        public static int ed_glossary_search = 0x7f0900be;
        public static int fab_collection_filter = 0x7f0900cd;
        public static int filterId = 0x7f0900d3;
        public static int glossary = 0x7f0900e3;
        public static int imageView3 = 0x7f0900fa;
        public static int iv_collection_thumbnail = 0x7f090103;
        public static int iv_dialog_collection_item_image = 0x7f090104;
        public static int layoutDots = 0x7f090109;
        public static int loading_progress_bar_achievement = 0x7f090113;
        public static int loading_progress_bar_collectionItems = 0x7f090114;
        public static int loading_progress_bar_glossary = 0x7f090115;
        public static int loading_progress_bar_thumbnails = 0x7f090116;
        public static int lv_achievement = 0x7f090117;
        public static int lv_collection_thumbnail_list_view = 0x7f090118;
        public static int lv_glossary = 0x7f090119;
        public static int mapview = 0x7f09011b;
        public static int nav_collection = 0x7f090158;
        public static int nav_glossary = 0x7f090159;
        public static int nav_header_email_address = 0x7f09015a;
        public static int nav_home = 0x7f09015b;
        public static int nav_info = 0x7f09015c;
        public static int nav_intro = 0x7f09015d;
        public static int nav_search = 0x7f09015e;
        public static int nav_settings = 0x7f09015f;
        public static int nav_view = 0x7f090160;
        public static int radio_change_app_lang = 0x7f090199;
        public static int radio_lang_de = 0x7f09019a;
        public static int radio_lang_fr = 0x7f09019b;
        public static int radio_lang_it = 0x7f09019c;
        public static int scrollView1 = 0x7f0901b1;
        public static int scrollViewSettings = 0x7f0901b2;
        public static int search = 0x7f0901b4;
        public static int switch_results_lang_app = 0x7f0901e9;
        public static int textView2 = 0x7f090200;
        public static int toolbar = 0x7f09020f;
        public static int tv_achievement_info_context = 0x7f09021e;
        public static int tv_achievement_info_description = 0x7f09021f;
        public static int tv_achievement_info_name = 0x7f090220;
        public static int tv_achievement_info_reference = 0x7f090221;
        public static int tv_achievements_count = 0x7f090222;
        public static int tv_achievements_date_load = 0x7f090223;
        public static int tv_blason = 0x7f090224;
        public static int tv_collection_count = 0x7f090225;
        public static int tv_collection_item_info_announced = 0x7f090226;
        public static int tv_collection_item_info_snippet = 0x7f090227;
        public static int tv_collection_item_info_title = 0x7f090228;
        public static int tv_collection_item_thumbnail_description = 0x7f090229;
        public static int tv_collection_item_thumbnail_title = 0x7f09022a;
        public static int tv_dialog_collection_item_image_achievement = 0x7f09022b;
        public static int tv_sources = 0x7f09022c;
        public static int tv_version_app = 0x7f09022d;
        public static int tv_version_srv = 0x7f09022e;
        public static int view_pager = 0x7f090237;

        @SuppressWarnings({"UnusedDeclaration"})
        private id() {
        }
    }

    public static final class layout {
        public static int achievement_detail_dialog = 0x7f0c001c;
        public static int activity_achievement = 0x7f0c001d;
        public static int activity_collection = 0x7f0c001e;
        public static int activity_collection_list = 0x7f0c001f;
        public static int activity_display_informations = 0x7f0c0020;
        public static int activity_glossary = 0x7f0c0021;
        public static int activity_main = 0x7f0c0022;
        public static int activity_onboarding = 0x7f0c0023;
        public static int activity_settings = 0x7f0c0024;
        public static int add_collection = 0x7f0c0025;
        public static int app_bar_main = 0x7f0c0026;
        public static int collection_filter_dialog = 0x7f0c0027;
        public static int collection_image = 0x7f0c0028;
        public static int collection_window_infos = 0x7f0c0029;
        public static int content_achievement = 0x7f0c002a;
        public static int content_collection = 0x7f0c002b;
        public static int content_collection_thumbnail = 0x7f0c002c;
        public static int content_display_informations = 0x7f0c002d;
        public static int content_glossary = 0x7f0c002e;
        public static int content_main = 0x7f0c002f;
        public static int content_settings = 0x7f0c0030;
        public static int nav_header_main = 0x7f0c0076;
        public static int onboarding_slide1 = 0x7f0c0086;
        public static int onboarding_slide2 = 0x7f0c0087;
        public static int onboarding_slide2a = 0x7f0c0088;
        public static int onboarding_slide3 = 0x7f0c0089;
        public static int onboarding_slide3a = 0x7f0c008a;
        public static int onboarding_slide3b = 0x7f0c008b;
        public static int onboarding_slide4 = 0x7f0c008c;
        public static int onboarding_slide4a = 0x7f0c008d;
        public static int onboarding_slide4b = 0x7f0c008e;
        public static int onboarding_slide4c = 0x7f0c008f;
        public static int onboarding_slide5 = 0x7f0c0090;

        @SuppressWarnings({"UnusedDeclaration"})
        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 0x7f0e0000;
        public static int main = 0x7f0e0001;

        @SuppressWarnings({"UnusedDeclaration"})
        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_ifhg_launcher = 0x7f0f0000;
        public static int ic_ifhg_launcher_foreground = 0x7f0f0001;
        public static int ic_ifhg_launcher_round = 0x7f0f0002;
        public static int ifhg_ecu = 0x7f0f0003;

        @SuppressWarnings({"UnusedDeclaration"})
        private mipmap() {
        }
    }

    public static final class raw {
        public static int map_styles = 0x7f110000;

        @SuppressWarnings({"UnusedDeclaration"})
        private raw() {
        }
    }

    public static final class string {
        public static int achievement_detail_OK = 0x7f12001b;
        public static int achievement_detail_context = 0x7f12001c;
        public static int achievement_detail_description = 0x7f12001d;
        public static int achievement_detail_name = 0x7f12001e;
        public static int achievement_detail_ref = 0x7f12001f;
        public static int action_settings = 0x7f120020;
        public static int app_incompatible = 0x7f120022;
        public static int app_name = 0x7f120023;
        public static int app_version_not_found = 0x7f120024;
        public static int collection_dialog_add_text = 0x7f120037;
        public static int collection_dialog_add_title = 0x7f120038;
        public static int collection_dialog_cancel = 0x7f120039;
        public static int collection_dialog_ok = 0x7f12003a;
        public static int collection_filter_filter = 0x7f12003b;
        public static int google_maps_key = 0x7f120053;
        public static int heraldica_app_uid = 0x7f120054;
        public static int heraldica_prefs = 0x7f120055;
        public static int ifhg_blason = 0x7f120058;
        public static int info_achievements_count = 0x7f120059;
        public static int info_app = 0x7f12005a;
        public static int info_collection_count = 0x7f12005b;
        public static int info_data = 0x7f12005c;
        public static int info_empty_value = 0x7f12005d;
        public static int info_institut = 0x7f12005e;
        public static int info_institut_text = 0x7f12005f;
        public static int info_last_update = 0x7f120060;
        public static int info_mail_address = 0x7f120061;
        public static int info_server = 0x7f120062;
        public static int info_sources = 0x7f120063;
        public static int info_version = 0x7f120064;
        public static int interface_version = 0x7f120065;
        public static int navigation_drawer_close = 0x7f1200cb;
        public static int navigation_drawer_menu_collection = 0x7f1200cc;
        public static int navigation_drawer_menu_glossary = 0x7f1200cd;
        public static int navigation_drawer_menu_home = 0x7f1200ce;
        public static int navigation_drawer_menu_info = 0x7f1200cf;
        public static int navigation_drawer_menu_intro = 0x7f1200d0;
        public static int navigation_drawer_menu_search = 0x7f1200d1;
        public static int navigation_drawer_menu_settings = 0x7f1200d2;
        public static int navigation_drawer_open = 0x7f1200d3;
        public static int next = 0x7f1200d4;
        public static int nothing_found = 0x7f1200d5;
        public static int ok = 0x7f1200d6;
        public static int prefs_app_lang = 0x7f1200dc;
        public static int prefs_collection_last_position_latitude = 0x7f1200dd;
        public static int prefs_collection_last_position_longitude = 0x7f1200de;
        public static int prefs_collection_last_zoom_level = 0x7f1200df;
        public static int prefs_onboarding_complete = 0x7f1200e0;
        public static int prefs_results_in_app_lang = 0x7f1200e1;
        public static int results_in_current_lang = 0x7f1200e2;
        public static int server_call_error = 0x7f1200e7;
        public static int server_call_failure = 0x7f1200e8;
        public static int settings = 0x7f1200e9;
        public static int settings_app_lang = 0x7f1200ea;
        public static int settings_app_lang_de = 0x7f1200eb;
        public static int settings_app_lang_fr = 0x7f1200ec;
        public static int settings_app_lang_it = 0x7f1200ed;
        public static int settings_lang_titel = 0x7f1200ee;
        public static int skip = 0x7f1200f1;
        public static int slide_1_desc = 0x7f1200f2;
        public static int slide_1_title = 0x7f1200f3;
        public static int slide_2_desc = 0x7f1200f4;
        public static int slide_2_title = 0x7f1200f5;
        public static int slide_2a_desc = 0x7f1200f6;
        public static int slide_3_desc = 0x7f1200f7;
        public static int slide_3_title = 0x7f1200f8;
        public static int slide_3a_desc = 0x7f1200f9;
        public static int slide_3b_desc = 0x7f1200fa;
        public static int slide_4_desc = 0x7f1200fb;
        public static int slide_4_title = 0x7f1200fc;
        public static int slide_4a_desc = 0x7f1200fd;
        public static int slide_4b_desc = 0x7f1200fe;
        public static int slide_4c_desc = 0x7f1200ff;
        public static int slide_5_desc = 0x7f120100;
        public static int slide_5_title = 0x7f120101;
        public static int start = 0x7f120102;
        public static int title_activity_achievement = 0x7f120104;
        public static int title_activity_collection = 0x7f120105;
        public static int title_activity_collection_list = 0x7f120106;
        public static int title_activity_display_informations = 0x7f120107;
        public static int title_activity_glossary = 0x7f120108;
        public static int title_activity_settings = 0x7f120109;
        public static int too_many_entries = 0x7f12010a;

        @SuppressWarnings({"UnusedDeclaration"})
        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f13000b;
        public static int AppTheme_AppBarOverlay = 0x7f13000c;
        public static int AppTheme_NoActionBar = 0x7f13000d;
        public static int AppTheme_PopupOverlay = 0x7f13000e;

        @SuppressWarnings({"UnusedDeclaration"})
        private style() {
        }
    }
}
