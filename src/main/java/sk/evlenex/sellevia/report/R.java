package sk.evlenex.sellevia.report;

public final class R {
  private R() {}

  public static final class anim {
    public static int pop_in=2130772022;

    public static int pop_out=2130772023;

    public static int slide_in_left=2130772036;

    public static int slide_in_right=2130772037;

    public static int slide_out_left=2130772041;

    public static int slide_out_right=2130772043;

    private anim() {}
  }

  public static final class color {
    public static int report_screen=2131100665;

    public static int report_transparent=2131100666;

    public static int report_white=2131100667;

    public static int tag_selected=2131100738;

    public static int tag_text_black=2131100739;

    public static int tag_text_white=2131100740;

    public static int tag_unselected=2131100741;

    private color() {}
  }

  public static final class drawable {
    public static int blue_enabled=2131231015;

    public static int choices_divider=2131231063;

    public static int confirmation=2131231127;

    public static int grey_enabled=2131231198;

    public static int hipster_girl=2131231200;

    public static int ic_arrow_back_report=2131231254;

    public static int ic_bg_report=2131231289;

    public static int ic_close_report=2131231321;

    public static int ic_placeholder_boy_colored=2131231464;

    public static int ic_placeholder_girl_colored=2131231472;

    public static int no_connection=2131231807;

    public static int shadow=2131231963;

    public static int sqare_rounded_corners=2131231984;

    public static int square_gray_rounded_corners=2131231985;

    public static int tag_selected=2131231999;

    public static int tag_unselected=2131232000;

    public static int thank_you=2131232007;

    private drawable() {}
  }

  public static final class id {
    public static int barrier2=2131296464;

    public static int barrier3=2131296465;

    public static int bottom_margin_shadow=2131296510;

    public static int bottom_margin_view=2131296511;

    public static int button_err_try_again=2131296557;

    public static int button_negative=2131296558;

    public static int button_positive=2131296561;

    public static int cancel=2131296571;

    public static int choice_desc=2131296613;

    public static int choice_title=2131296614;

    public static int confirm=2131296661;

    public static int content_recyclerview=2131296687;

    public static int divider=2131296792;

    public static int emergency_call_text=2131296836;

    public static int errorGroup=2131296864;

    public static int flex_box=2131296928;

    public static int fragment_root_test=2131296944;

    public static int guideline=2131296995;

    public static int imageView=2131297064;

    public static int imageView2=2131297075;

    public static int loader_root=2131297187;

    public static int lottie_loader=2131297224;

    public static int nav_icon=2131297389;

    public static int photo=2131297520;

    public static int photoWrapper=2131297521;

    public static int photoWrapperBackground=2131297522;

    public static int report_error_layout_incl=2131297730;

    public static int report_nav_title=2131297737;

    public static int subtitle=2131298058;

    public static int textView=2131298116;

    public static int textView2=2131298127;

    public static int textView3=2131298138;

    public static int textView4=2131298149;

    public static int title=2131298206;

    public static int toolbar=2131298217;

    public static int toolbarErr=2131298220;

    public static int top_divider=2131298247;

    private id() {}
  }

  public static final class layout {
    public static int activity_report=2131492918;

    public static int album_item_layout=2131492941;

    public static int choices_view=2131492966;

    public static int confirm_dialog=2131492973;

    public static int message_item_layout=2131493191;

    public static int profile_item_layout=2131493312;

    public static int report_error_placeholder=2131493336;

    public static int report_fragment=2131493338;

    public static int report_info=2131493339;

    public static int tag_item=2131493400;

    public static int title_view=2131493402;

    private layout() {}
  }

  public static final class string {
    public static int app_name=2131951796;

    public static int back_button=2131951811;

    public static int cancel_button=2131951849;

    public static int continue_text=2131951922;

    public static int report_button=2131952723;

    public static int report_default=2131952724;

    public static int report_emergency_call=2131952725;

    public static int report_eror_info=2131952727;

    public static int report_label=2131952731;

    public static int success_label=2131952856;

    public static int title=2131952874;

    public static int try_again=2131952934;

    private string() {}
  }

  public static final class style {
    public static int report_style=2132018474;

    private style() {}
  }
}
