package sellevia.azet.sk.plusinfo.module;

public final class R {
    private R() {
    }

    public static final class style {
        public static int CustomPaymentsTab = 2132017452;
        public static int CustomPaymentsTabText = 2132017453;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131951796;
        public static int back = 2131951810;
        public static int card_payment = 2131951850;
        public static int choice = 2131951858;
        public static int coupon_code_activate = 2131951926;
        public static int coupon_code_hint = 2131951927;
        public static int coupon_code_title = 2131951928;
        public static int coupon_success_text = 2131951929;
        public static int coupon_success_title = 2131951930;
        public static int error_coupon = 2131951999;
        public static int error_message = 2131952001;
        public static int fill_sms = 2131952025;
        public static int ga_coupone_screen_success = 2131952115;
        public static int ga_payment_card = 2131952126;
        public static int ga_payment_cardpay = 2131952127;
        public static int ga_payment_link_card = 2131952128;
        public static int ga_payment_link_sms = 2131952129;
        public static int ga_payment_pay_card = 2131952130;
        public static int ga_payment_pay_sms = 2131952131;
        public static int ga_payment_screen = 2131952132;
        public static int ga_payment_screen_fail = 2131952133;
        public static int ga_payment_screen_success = 2131952134;
        public static int ga_payment_sms = 2131952135;
        public static int ga_payment_sporopay = 2131952136;
        public static int ga_payment_tatra = 2131952137;
        public static int ga_payment_vub = 2131952138;
        public static int ga_promo_btn13 = 2131952139;
        public static int ga_promo_btn30 = 2131952140;
        public static int ga_promo_btn90 = 2131952141;
        public static int ga_promo_screen = 2131952142;
        public static int input_gift_nick = 2131952223;
        public static int more_users_promo = 2131952328;
        public static int pay = 2131952480;
        public static int pay_card = 2131952481;
        public static int pay_close = 2131952482;
        public static int pay_error_text = 2131952483;
        public static int pay_error_title = 2131952484;
        public static int pay_success_text = 2131952485;
        public static int pay_success_title = 2131952486;
        public static int pay_wait = 2131952487;
        public static int plus_90 = 2131952543;
        public static int plus_activate_description = 2131952545;
        public static int plus_activate_subtitle = 2131952547;
        public static int plus_activate_title = 2131952548;
        public static int plus_info_label = 2131952555;
        public static int plus_payment = 2131952570;
        public static int plus_payments = 2131952571;
        public static int plus_period = 2131952572;
        public static int plus_price = 2131952573;
        public static int plus_setting = 2131952575;
        public static int plus_visit_sellevia = 2131952579;
        public static int promo_activate_label = 2131952616;
        public static int promo_activate_label2 = 2131952617;
        public static int promo_item_text_interest = 2131952622;
        public static int promo_item_text_meeting_sympathy = 2131952623;
        public static int promo_item_text_meeting_vote = 2131952624;
        public static int promo_item_text_more_rp = 2131952625;
        public static int promo_item_text_no_ads = 2131952626;
        public static int promo_item_text_rp = 2131952627;
        public static int promo_item_text_users = 2131952628;
        public static int promo_item_title_interest = 2131952629;
        public static int promo_item_title_meeting_sympathy = 2131952630;
        public static int promo_item_title_meeting_vote = 2131952631;
        public static int promo_item_title_more_rp = 2131952632;
        public static int promo_item_title_no_ads = 2131952633;
        public static int promo_item_title_rp = 2131952634;
        public static int promo_item_title_users = 2131952635;
        public static int promo_link_condition_error = 2131952636;
        public static int promo_sms_90_error = 2131952643;
        public static int selected_promo_plus = 2131952791;
        public static int sms = 2131952848;
        public static int sms_payment = 2131952849;
        public static int sms_send_error = 2131952850;
        public static int title_more_users = 2131952897;
        public static int title_payment_period = 2131952898;
        public static int title_sms_top = 2131952905;
        public static int try_again = 2131952934;

        private string() {
        }
    }

    public static final class navigation {
        public static int plus_promo_nav_graph = 2131755009;

        private navigation() {
        }
    }

    public static final class layout {
        public static int block_buy_gift = 2131492950;
        public static int block_plus_gift = 2131492952;
        public static int block_plus_info = 2131492953;
        public static int buy_plus_button_layout = 2131492960;
        public static int card_payment = 2131492962;
        public static int coupon_code_layout = 2131492979;
        public static int coupon_code_succes_layout = 2131492980;
        public static int end_payment = 2131493035;
        public static int error_layout = 2131493037;
        public static int gift_profile_detail = 2131493083;
        public static int loader_screen = 2131493149;
        public static int payment_web_view = 2131493254;
        public static int plus_card_payments = 2131493263;
        public static int plus_gift_layout = 2131493264;
        public static int plus_info_layout = 2131493266;
        public static int plus_payments = 2131493270;
        public static int plus_sms_payments = 2131493272;
        public static int promo_button_best_item = 2131493321;
        public static int promo_button_item = 2131493322;
        public static int promo_layout = 2131493325;
        public static int promo_users_item = 2131493326;

        private layout() {
        }
    }

    public static final class id {
        public static int action_paymentWebView_to_plusPromoFragment = 2131296357;
        public static int action_plusPaymentsFragment_to_paymentWebView = 2131296358;
        public static int action_plusPromoFragment_to_plusPaymentsFragment = 2131296359;
        public static int asl = 2131296434;
        public static int back_view = 2131296453;
        public static int bg = 2131296479;
        public static int bg_code = 2131296482;
        public static int bg_page_indicator = 2131296483;
        public static int bg_payment = 2131296484;
        public static int block_title = 2131296488;
        public static int btn_bg = 2131296534;
        public static int btn_close = 2131296536;
        public static int button_buy_plus = 2131296555;
        public static int buttons_containter = 2131296564;
        public static int card_payments = 2131296579;
        public static int check_condition = 2131296599;
        public static int check_condition_text = 2131296600;
        public static int check_error_bg = 2131296601;
        public static int check_icon = 2131296602;
        public static int code_error = 2131296629;
        public static int coupon_code_title = 2131296699;
        public static int coupon_success_text = 2131296700;
        public static int coupon_title = 2131296701;
        public static int coupone_code = 2131296702;
        public static int coupone_title = 2131296703;
        public static int days = 2131296732;
        public static int days_text = 2131296733;
        public static int error_layout_root = 2131296866;
        public static int error_logo = 2131296867;
        public static int error_text = 2131296869;
        public static int error_text_button = 2131296870;
        public static int fill_sms_fill_sms_text = 2131296895;
        public static int ic_plus = 2131297038;
        public static int imageView = 2131297064;
        public static int imageView2 = 2131297075;
        public static int input_background = 2131297119;
        public static int input_wrapper = 2131297124;
        public static int mainSelleviaButtonView = 2131297233;
        public static int miss_error = 2131297330;
        public static int next = 2131297415;
        public static int nick = 2131297416;
        public static int nick_input = 2131297420;
        public static int pageIndicatorView = 2131297488;
        public static int pager = 2131297489;
        public static int pay_button = 2131297505;
        public static int pay_text = 2131297506;
        public static int paymentWebView = 2131297507;
        public static int paymentWebview = 2131297508;
        public static int payment_bg = 2131297509;
        public static int payment_icon = 2131297510;
        public static int payment_success_text = 2131297511;
        public static int payment_title = 2131297512;
        public static int photo = 2131297520;
        public static int plus = 2131297558;
        public static int plusPaymentsFragment = 2131297560;
        public static int plusPromoFragment = 2131297561;
        public static int plus_activate_title = 2131297567;
        public static int plus_card = 2131297570;
        public static int plus_description = 2131297575;
        public static int plus_icon = 2131297577;
        public static int plus_promo_pager = 2131297586;
        public static int plus_subtitle = 2131297587;
        public static int plus_title_bg = 2131297590;
        public static int price = 2131297609;
        public static int profile_view_placeholder = 2131297654;
        public static int progress_bar = 2131297657;
        public static int promo_background_image = 2131297671;
        public static int promo_button_content_layout = 2131297672;
        public static int promo_graph_xml = 2131297673;
        public static int promo_icon = 2131297674;
        public static int promo_plus_price = 2131297678;
        public static int promo_text = 2131297679;
        public static int promo_title = 2131297680;
        public static int registration_info = 2131297716;
        public static int root_blocks = 2131297768;
        public static int root_conditions = 2131297769;
        public static int root_container = 2131297770;
        public static int scrollView2 = 2131297868;
        public static int select_label = 2131297918;
        public static int sms_fill_hint_bottom = 2131298015;
        public static int sms_fill_hint_top = 2131298016;
        public static int sms_group = 2131298017;
        public static int sms_hint_top = 2131298018;
        public static int sms_text = 2131298019;
        public static int tabs = 2131298087;
        public static int textView = 2131298116;
        public static int text_buy_plus_price = 2131298170;
        public static int texts_containter = 2131298189;
        public static int title_days = 2131298212;
        public static int visit_sellevia_button = 2131298353;

        private id() {
        }
    }

    public static final class drawable {
        public static int avatar_man_circle = 2131230899;
        public static int avatar_woman_circle = 2131230901;
        public static int bg_payment_fail = 2131230967;
        public static int bg_payment_success = 2131230968;
        public static int bg_plus_code_activated = 2131230971;
        public static int bg_plus_code_activation = 2131230972;
        public static int button_background = 2131231043;
        public static int button_click_background = 2131231044;
        public static int drawable_blue = 2131231159;
        public static int drawable_white = 2131231160;
        public static int error_drawable = 2131231173;
        public static int ic_activate_plus_sms = 2131231240;
        public static int ic_bg_plus_blue = 2131231280;
        public static int ic_bg_plus_gray = 2131231281;
        public static int ic_bg_plus_green = 2131231282;
        public static int ic_bg_plus_green_ads = 2131231283;
        public static int ic_bg_plus_pink = 2131231284;
        public static int ic_bg_plus_purple = 2131231285;
        public static int ic_card_payment = 2131231306;
        public static int ic_check_blue_checked = 2131231310;
        public static int ic_check_grey = 2131231311;
        public static int ic_general_send_rp_new = 2131231372;
        public static int ic_more_users_big = 2131231428;
        public static int ic_next = 2131231434;
        public static int ic_next_dark = 2131231437;
        public static int ic_plus_favorite_badge = 2131231484;
        public static int ic_plus_full = 2131231488;
        public static int ic_plus_nav_logo = 2131231489;
        public static int ic_plus_pise = 2131231490;
        public static int ic_plus_reklama = 2131231491;
        public static int ic_plus_sympatia = 2131231493;
        public static int ic_plus_zaujem = 2131231497;
        public static int ic_plus_zmena_hlasu = 2131231498;
        public static int ic_sporopay = 2131231578;
        public static int ic_tatrapay = 2131231601;
        public static int ic_vubplatby = 2131231627;
        public static int ic_vyhodnejsie_badge = 2131231628;
        public static int input_background = 2131231645;
        public static int payments_tab_selector = 2131231842;
        public static int plus_banner_icon = 2131231854;
        public static int plus_bg = 2131231855;
        public static int plus_condition_error_bg = 2131231858;
        public static int plus_promo_selector_background = 2131231863;
        public static int plus_title_gray_bg = 2131231864;
        public static int promo_bg = 2131231892;
        public static int promo_buy_bg_gray = 2131231893;
        public static int promo_buy_bg_green = 2131231894;
        public static int promo_buy_button_gray = 2131231895;
        public static int promo_buy_button_green = 2131231896;
        public static int promo_card_bg = 2131231897;
        public static int promo_gradient_blue = 2131231898;
        public static int promo_gradient_green = 2131231899;
        public static int promo_gradient_green_dark = 2131231900;
        public static int promo_gradient_orange = 2131231901;
        public static int promo_gradient_purple = 2131231902;
        public static int promo_gradient_red = 2131231903;
        public static int promo_gradient_yellow = 2131231904;
        public static int promo_gradient_yellow_dark = 2131231905;
        public static int transparent = 2131232013;
        public static int white_opacity_50 = 2131232027;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int payment_space = 2131166082;

        private dimen() {
        }
    }

    public static final class color {
        public static int error = 2131099851;
        public static int gray_dark = 2131099867;
        public static int gray_light = 2131099868;
        public static int gray_light_transparent = 2131099869;
        public static int gray_lighter = 2131099870;
        public static int gray_lite_lighter = 2131099871;
        public static int input_nick = 2131099886;
        public static int primary = 2131100604;
        public static int primary_lighter = 2131100610;
        public static int primary_opacity_50 = 2131100613;
        public static int top_green = 2131100762;
        public static int white = 2131100783;
        public static int white_opacity_50 = 2131100784;

        private color() {
        }
    }
}
