package sk.evlenex.sellevia.registration;

public final class R {
    private R() {
    }

    public static final class id {
        public static int baseView = 2131296470;
        public static int button_bar = 2131296554;
        public static int button_password = 2131296559;
        public static int button_password_img = 2131296560;
        public static int checkBoxAd = 2131296597;
        public static int checkBoxVOP = 2131296598;
        public static int content = 2131296678;
        public static int datePicker = 2131296727;
        public static int date_edit = 2131296728;
        public static int date_hint = 2131296729;
        public static int date_wrapper = 2131296731;
        public static int diveder_one = 2131296790;
        public static int diveder_two = 2131296791;
        public static int gender_wrapper = 2131296967;
        public static int line = 2131297173;
        public static int loaderWrapper = 2131297186;
        public static int loading_spinner = 2131297188;
        public static int location_edit = 2131297194;
        public static int location_hint = 2131297196;
        public static int location_wrapper = 2131297199;
        public static int man_image = 2131297239;
        public static int man_text = 2131297240;
        public static int man_wrapper = 2131297242;
        public static int name_text = 2131297385;
        public static int password_text = 2131297501;
        public static int phone_text = 2131297519;
        public static int possible_nick_one = 2131297599;
        public static int possible_nick_three = 2131297600;
        public static int possible_nick_two = 2131297601;
        public static int possible_nicks_wrapper = 2131297602;
        public static int reg_text = 2131297709;
        public static int registration_ad_condition_wrapper = 2131297711;
        public static int registration_cancel = 2131297712;
        public static int registration_continue = 2131297713;
        public static int registration_edit_hint = 2131297714;
        public static int registration_hint = 2131297715;
        public static int registration_password_condition = 2131297718;
        public static int registration_title = 2131297719;
        public static int registration_vop_condition = 2131297720;
        public static int registration_vop_condition_wrapper = 2131297721;
        public static int relativeLayout = 2131297722;
        public static int scroll = 2131297864;
        public static int send = 2131297922;
        public static int title = 2131298206;
        public static int toolbar = 2131298217;
        public static int webview = 2131298358;
        public static int woman_image = 2131298411;
        public static int woman_text = 2131298412;
        public static int woman_wrapper = 2131298414;
        public static int wrapper = 2131298420;

        private id() {
        }
    }

    public static final class drawable {
        public static int btn_background = 2131231021;
        public static int circle_divider = 2131231067;
        public static int ic_registration_arrow_back = 2131231515;
        public static int ic_visibility = 2131231619;
        public static int ic_visibility_off = 2131231620;
        public static int muz_notselected = 2131231803;
        public static int muz_selected = 2131231804;
        public static int registration_divider_line = 2131231911;
        public static int zena_notselected = 2131232035;
        public static int zena_selected = 2131232036;

        private drawable() {
        }
    }

    public static final class array {
        public static int months_values = 2130903050;

        private array() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099724;
        public static int colorPrimaryDark = 2131099728;
        public static int registrationColorPrimary = 2131100647;
        public static int registration_black = 2131100648;
        public static int registration_error_backgroundt = 2131100651;
        public static int registration_grey = 2131100652;
        public static int registration_red_text = 2131100653;
        public static int registration_soft_black = 2131100654;
        public static int registration_soft_grey = 2131100655;
        public static int registration_tint_black = 2131100657;

        private color() {
        }
    }

    public static final class dimen {
        public static int registration_autocomplet_width = 2131166171;
        public static int registration_tool_bar_height = 2131166180;

        private dimen() {
        }
    }

    public static final class layout {
        public static int activity_registration = 2131492917;
        public static int date_picker_layout = 2131492991;
        public static int fragment_name = 2131493060;
        public static int fragment_password = 2131493061;
        public static int fragment_phone = 2131493062;
        public static int fragment_vop_check = 2131493074;
        public static int fragment_web_view = 2131493075;
        public static int fragment_whois = 2131493077;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static int registration_action_send = 2131952670;
        public static int registration_app = 2131952671;
        public static int registration_cancel = 2131952672;
        public static int registration_continue = 2131952678;
        public static int registration_date_birth = 2131952679;
        public static int registration_date_edit_birth = 2131952680;
        public static int registration_edit_hint_exist_name = 2131952681;
        public static int registration_edit_hint_name = 2131952682;
        public static int registration_edit_hint_password = 2131952683;
        public static int registration_edit_hint_phone = 2131952684;
        public static int registration_edit_location = 2131952685;
        public static int registration_hint_exist_name = 2131952686;
        public static int registration_hint_name = 2131952687;
        public static int registration_hint_password = 2131952688;
        public static int registration_hint_phone = 2131952689;
        public static int registration_location = 2131952691;
        public static int registration_man = 2131952692;
        public static int registration_pick = 2131952694;
        public static int registration_pick_cancel = 2131952695;
        public static int registration_pick_title = 2131952696;
        public static int registration_read_f = 2131952697;
        public static int registration_read_m = 2131952698;
        public static int registration_title_name = 2131952700;
        public static int registration_title_password = 2131952701;
        public static int registration_title_phone = 2131952702;
        public static int registration_title_whois = 2131952703;
        public static int registration_vop_agree_continue = 2131952704;
        public static int registration_vop_cancel = 2131952705;
        public static int registration_vop_confirm = 2131952706;
        public static int registration_vop_personal_ad = 2131952707;
        public static int registration_vop_service = 2131952708;
        public static int registration_vop_text = 2131952709;
        public static int registration_vop_title = 2131952710;
        public static int registration_woman = 2131952711;

        private string() {
        }
    }

    public static final class style {
        public static int Autocomplete = 2132017168;
        public static int RegistrationDatePickerDialogTheme = 2132017581;
        public static int RegistrationDatePickerStyle = 2132017582;
        public static int RegistrationSearchViewStyle = 2132017583;
        public static int Registration_AppTheme = 2132017571;
        public static int Registration_Cancel_text = 2132017572;
        public static int Registration_Continue_text = 2132017573;
        public static int Registration_EditTextStyle = 2132017574;
        public static int Registration_Hint_text = 2132017575;
        public static int Registration_Location_title = 2132017576;
        public static int Registration_Medium_Hint_text = 2132017577;
        public static int Registration_Soft_Hint_text = 2132017578;
        public static int Registration_Title_text = 2132017579;
        public static int SpinnerItem = 2132017699;
        public static int SpinnerItem_DropDownItem_Color = 2132017700;

        private style() {
        }
    }

    public static final class xml {
        public static int searchable = 2132213768;

        private xml() {
        }
    }
}
