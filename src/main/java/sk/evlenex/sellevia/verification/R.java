package sk.evlenex.sellevia.verification;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade_in = 0x7f01001d;
        public static int fade_out = 0x7f01001f;
        public static int slide_in_left = 0x7f010044;
        public static int slide_in_right = 0x7f010045;
        public static int slide_out_left = 0x7f010049;
        public static int slide_out_right = 0x7f01004b;
    }

    public static final class animator {
        private animator() {}

        public static int fade_in = 0x7f02000c;
        public static int fade_out = 0x7f02000d;
    }

    public static final class color {
        private color() {}

        public static int age_skip_text = 0x7f06001e;
        public static int age_warning_black = 0x7f06001f;
        public static int blue_dark = 0x7f060033;
        public static int bullet_gray = 0x7f06003f;
        public static int colorAccent = 0x7f06004c;
        public static int colorPrimary = 0x7f06004f;
        public static int colorPrimaryDark = 0x7f060050;
        public static int conditions_check_background = 0x7f060071;
        public static int delete_account_red = 0x7f060074;
        public static int item_selector = 0x7f0600f8;
        public static int red_delete_acc = 0x7f0603e6;
        public static int skip_background = 0x7f06041b;
        public static int verification_black = 0x7f060463;
        public static int verification_blue = 0x7f060464;
        public static int verification_error = 0x7f060465;
        public static int verification_soft_black = 0x7f060466;
        public static int verification_soft_grey = 0x7f060467;
        public static int verification_soft_number_black = 0x7f060468;
        public static int verification_status = 0x7f060469;
        public static int verification_tint_black = 0x7f06046a;
        public static int verification_white = 0x7f06046b;
    }

    public static final class dimen {
        private dimen() {}

        public static int verification_text_large_size = 0x7f070415;
        public static int verification_text_medium_size = 0x7f070416;
        public static int verification_text_small_size = 0x7f070417;
        public static int verification_text_xlarge_size = 0x7f070418;
        public static int verification_title_size = 0x7f070419;
        public static int verification_tool_bar_height = 0x7f07041a;
    }

    public static final class drawable {
        private drawable() {}

        public static int age_view_background = 0x7f0800a8;
        public static int aut = 0x7f0800af;
        public static int big_button_blue_dark = 0x7f080122;
        public static int blue_button_background = 0x7f080125;
        public static int bottom_gradient = 0x7f08012c;
        public static int button = 0x7f080142;
        public static int circle_blue_button = 0x7f08015a;
        public static int conditions_check_background_gray = 0x7f080196;
        public static int cze = 0x7f08019e;
        public static int gbr = 0x7f0801d1;
        public static int ger = 0x7f0801d2;
        public static int gray_button_background = 0x7f0801d8;
        public static int gray_button_background_small = 0x7f0801d9;
        public static int hun = 0x7f0801ed;
        public static int ic_cancel = 0x7f080249;
        public static int ic_chevron_right = 0x7f080251;
        public static int ic_confirmation = 0x7f080260;
        public static int ic_green_checkbox = 0x7f08028d;
        public static int ic_input = 0x7f0802a6;
        public static int ic_input_gradient = 0x7f0802a8;
        public static int ic_logo = 0x7f0802b3;
        public static int ic_mail_bg = 0x7f0802ba;
        public static int ic_phone_bg = 0x7f0802e2;
        public static int ic_red_warning = 0x7f080317;
        public static int irl = 0x7f0803a4;
        public static int list_bullet = 0x7f0803ac;
        public static int number_disable = 0x7f080456;
        public static int number_enable = 0x7f080457;
        public static int other = 0x7f08045e;
        public static int pol = 0x7f08047d;
        public static int progress_bar_time = 0x7f080490;
        public static int red_button_background_small = 0x7f0804a5;
        public static int ripple_effect = 0x7f0804ad;
        public static int simple_selector = 0x7f0804e6;
        public static int skip_dialog_background = 0x7f0804e8;
        public static int sui = 0x7f0804f5;
        public static int svk = 0x7f0804f7;
        public static int usa = 0x7f080511;
        public static int verification_input_background = 0x7f080513;
        public static int white_button_background_small = 0x7f080519;
    }

    public static final class id {
        private id() {}

        public static int age_confirm_view = 0x7f090091;
        public static int age_delete_account = 0x7f090092;
        public static int age_input_view = 0x7f090094;
        public static int age_skip = 0x7f090095;
        public static int age_verification_root = 0x7f090097;
        public static int bottom_margin_age_view = 0x7f0900fd;
        public static int btnDivider = 0x7f090112;
        public static int change_number_mail = 0x7f09014f;
        public static int code_input = 0x7f090176;
        public static int code_progressbar = 0x7f090177;
        public static int conditions_continue = 0x7f090194;
        public static int confirm_code_text = 0x7f090197;
        public static int delete_acc = 0x7f0901e7;
        public static int delete_acc_back = 0x7f0901e8;
        public static int delete_acc_confirm = 0x7f0901e9;
        public static int delete_acc_confirm_textview = 0x7f0901ea;
        public static int delete_content_1 = 0x7f0901eb;
        public static int dialog_back_verification = 0x7f090201;
        public static int dialog_cancel_verification = 0x7f090203;
        public static int dialog_skip_verify_content = 0x7f090207;
        public static int dialog_skip_verify_label = 0x7f090208;
        public static int divider = 0x7f090218;
        public static int divider2 = 0x7f090219;
        public static int divider3 = 0x7f09021a;
        public static int flag_image = 0x7f09029d;
        public static int guideline2 = 0x7f0902e4;
        public static int hint_border = 0x7f090301;
        public static int imageView = 0x7f090328;
        public static int imageView2 = 0x7f090333;
        public static int imageView3 = 0x7f09033d;
        public static int imageView4 = 0x7f09033e;
        public static int imageView5 = 0x7f09033f;
        public static int imageView6 = 0x7f090340;
        public static int imageView7 = 0x7f090341;
        public static int imageView8 = 0x7f090342;
        public static int imageView9 = 0x7f090343;
        public static int input_mail = 0x7f090360;
        public static int input_mail_label = 0x7f090361;
        public static int input_phone_number = 0x7f090362;
        public static int input_verify_phone_label = 0x7f090363;
        public static int label_number_mail = 0x7f090389;
        public static int loading_spinner = 0x7f0903a4;
        public static int loading_spinner_vop = 0x7f0903a5;
        public static int mail_root = 0x7f0903d0;
        public static int main_code_icon = 0x7f0903d2;
        public static int main_conditions = 0x7f0903d3;
        public static int margin_view_bottom = 0x7f0903db;
        public static int new_code_counter = 0x7f090483;
        public static int parsing_mail_state_indicator = 0x7f0904d9;
        public static int parsing_state_indicator = 0x7f0904da;
        public static int parsing_state_loading = 0x7f0904db;
        public static int phone_number_root = 0x7f0904ee;
        public static int resend_code_or_skip = 0x7f0905ce;
        public static int scrollView2 = 0x7f09064c;
        public static int scroll_root = 0x7f09064d;
        public static int scroolview_agreements_root = 0x7f09064f;
        public static int send_mail_button = 0x7f090684;
        public static int send_sms_button = 0x7f090685;
        public static int skip_button = 0x7f0906d0;
        public static int skip_mail_button = 0x7f0906d1;
        public static int skip_number = 0x7f0906d3;
        public static int spinner_phone_code = 0x7f0906f2;
        public static int success_finish_button = 0x7f09070b;
        public static int textView = 0x7f090744;
        public static int textView10 = 0x7f090745;
        public static int textView11 = 0x7f090746;
        public static int textView12 = 0x7f090747;
        public static int textView13 = 0x7f090748;
        public static int textView14 = 0x7f090749;
        public static int textView16 = 0x7f09074b;
        public static int textView2 = 0x7f09074f;
        public static int textView20 = 0x7f090750;
        public static int textView3 = 0x7f09075a;
        public static int textView4 = 0x7f090765;
        public static int textView5 = 0x7f09076d;
        public static int textView6 = 0x7f09076e;
        public static int textView7 = 0x7f09076f;
        public static int textView8 = 0x7f090770;
        public static int textView9 = 0x7f090771;
        public static int text_attempts_left = 0x7f090778;
        public static int text_mail_verify_label = 0x7f090780;
        public static int text_phone_code = 0x7f090781;
        public static int text_verify_label = 0x7f090783;
        public static int text_verify_mail = 0x7f090784;
        public static int text_verify_phone = 0x7f090785;
        public static int verification_mail_progressbar = 0x7f09080f;
        public static int verification_progressbar = 0x7f090810;
        public static int verify_mail_error_text = 0x7f090811;
        public static int verify_number_error_text = 0x7f090812;
        public static int verify_phone_support_hint = 0x7f090815;
    }

    public static final class layout {
        private layout() {}

        public static int age_verification_layout = 0x7f0c004c;
        public static int delete_account_layout = 0x7f0c0080;
        public static int email_layout = 0x7f0c00a3;
        public static int phone_code_item = 0x7f0c0187;
        public static int phone_number_layout = 0x7f0c0188;
        public static int skip_dialog = 0x7f0c020c;
        public static int sms_code_layout = 0x7f0c0211;
        public static int success_layout = 0x7f0c0215;
        public static int user_agreement_layout = 0x7f0c022c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int bg_warning = 0x7f0f0000;
        public static int ic_launcher = 0x7f0f0001;
        public static int input_date_shadow = 0x7f0f0003;
    }

    public static final class string {
        private string() {}

        public static int age_below_16 = 0x7f130064;
        public static int age_confirm = 0x7f130065;
        public static int agreements_check_text = 0x7f130069;
        public static int agreements_content = 0x7f13006a;
        public static int agreements_main_label = 0x7f13006b;
        public static int agreements_title = 0x7f13006c;
        public static int attempts_left = 0x7f1300c0;
        public static int cancel = 0x7f1300e8;
        public static int change_mail = 0x7f1300eb;
        public static int change_number = 0x7f1300ec;
        public static int code_content_mail = 0x7f1300f5;
        public static int code_content_sms = 0x7f1300f6;
        public static int code_too_long_input = 0x7f1300f7;
        public static int conditions_link_text = 0x7f130125;
        public static int confirm_code_unknown_error = 0x7f130126;
        public static int continue_agree_text = 0x7f130131;
        public static int continue_text = 0x7f130132;
        public static int date_formatted = 0x7f130143;
        public static int delete = 0x7f130147;
        public static int delete_acc_main = 0x7f130148;
        public static int delete_account = 0x7f130149;
        public static int delete_section_info_1 = 0x7f13014b;
        public static int delete_section_info_2 = 0x7f13014c;
        public static int delete_section_info_3 = 0x7f13014d;
        public static int delete_section_info_4 = 0x7f13014e;
        public static int delete_section_info_5 = 0x7f13014f;
        public static int delete_section_info_6 = 0x7f130150;
        public static int delete_section_info_7 = 0x7f130151;
        public static int delete_section_label = 0x7f130152;
        public static int delete_section_label_2 = 0x7f130153;
        public static int disagree_question = 0x7f130167;
        public static int hint_insert_mail = 0x7f130249;
        public static int hint_insert_mail_code = 0x7f13024a;
        public static int hint_insert_number = 0x7f13024b;
        public static int hint_insert_sms_code = 0x7f13024c;
        public static int label_verification_mail = 0x7f13026e;
        public static int label_verification_phone = 0x7f13026f;
        public static int logout = 0x7f130287;
        public static int mail_later = 0x7f13029d;
        public static int minimum_age_advice = 0x7f1302c5;
        public static int minimum_age_explained = 0x7f1302c6;
        public static int minimum_age_info = 0x7f1302c7;
        public static int network_error = 0x7f13033b;
        public static int other = 0x7f130359;
        public static int phone_later = 0x7f13036b;
        public static int pick_date = 0x7f130395;
        public static int resend_code = 0x7f13046d;
        public static int skip = 0x7f1304ca;
        public static int skip_content = 0x7f1304cb;
        public static int skip_content_badguy = 0x7f1304cc;
        public static int skip_content_mail = 0x7f1304cd;
        public static int skip_label = 0x7f1304ce;
        public static int skip_label_badguy = 0x7f1304cf;
        public static int title_activity_verify = 0x7f1304ef;
        public static int verification_account_created = 0x7f13053b;
        public static int verification_action_send = 0x7f13053c;
        public static int verification_back = 0x7f13053d;
        public static int verification_change_action = 0x7f13053e;
        public static int verification_change_number_edit_hint = 0x7f13053f;
        public static int verification_continue = 0x7f130540;
        public static int verification_counter = 0x7f130541;
        public static int verification_delete_account = 0x7f130542;
        public static int verification_get_code_edit_hint = 0x7f130543;
        public static int verification_get_number_edit_hint = 0x7f130544;
        public static int verification_get_number_hint = 0x7f130545;
        public static int verification_new_code = 0x7f130546;
        public static int verification_phone_number_info = 0x7f130547;
        public static int verification_sms = 0x7f130548;
        public static int verification_title_verify_fragment = 0x7f130549;
        public static int verification_verify_age = 0x7f13054a;
        public static int verification_verify_change_number_title = 0x7f13054b;
        public static int verification_verify_code_title = 0x7f13054c;
        public static int verification_verify_number_title = 0x7f13054d;
        public static int verify_mail_format_invalid = 0x7f13054e;
        public static int verify_mail_info = 0x7f13054f;
        public static int verify_mail_info_only = 0x7f130550;
        public static int verify_mail_input_label = 0x7f130551;
        public static int verify_mail_unknown_error = 0x7f130552;
        public static int verify_number_format_invalid = 0x7f130553;
        public static int verify_number_unknown_error = 0x7f130554;
        public static int verify_phone_info = 0x7f130555;
        public static int verify_phone_info_with_mail = 0x7f130556;
        public static int verify_phone_input_label = 0x7f130557;
        public static int verify_phone_run_call = 0x7f130558;
        public static int verify_phone_send_sms = 0x7f130559;
        public static int verify_phone_support_hint = 0x7f13055a;
        public static int verify_send_mail = 0x7f13055b;
        public static int verify_sms_code = 0x7f13055c;
        public static int verify_success = 0x7f13055d;
    }

    public static final class style {
        private style() {}

        public static int Verification_AppTheme = 0x7f140387;
        public static int Verification_Continue_bold_text = 0x7f140388;
        public static int Verification_Continue_normal_text = 0x7f140389;
        public static int Verification_EditTextStyle = 0x7f14038a;
        public static int Verification_Hint_text = 0x7f14038b;
        public static int Verification_Soft_Hint_text = 0x7f14038c;
        public static int Verification_Title_text = 0x7f14038d;
        public static int Verification_ToolBarStyleApp = 0x7f14038e;
        public static int Verification_ToolbarTitle = 0x7f14038f;
    }
}
