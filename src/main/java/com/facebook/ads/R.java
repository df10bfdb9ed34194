package com.facebook.ads;

public final class R
{
  public static final class styleable
  {
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] AdsAttrs = { 2130772001, 2130772002, 2130772003 };
    public static final int[] LoadingImageView = { 2130772196, 2130772197, 2130772198 };
    public static final int[] RecyclerView = { 16842948, 16842993, 2130772215, 2130772216, 2130772217, 2130772218 };
    public static final int[] SignInButton = { 2130772232, 2130772233, 2130772234 };
  }
  
  public static final class style
  {
    public static final int Theme_IAPTheme = 2131362078;
  }
  
  public static final class string
  {
    public static final int accept = 2131230739;
    public static final int common_google_play_services_enable_button = 2131230740;
    public static final int common_google_play_services_enable_text = 2131230741;
    public static final int common_google_play_services_enable_title = 2131230742;
    public static final int common_google_play_services_install_button = 2131230743;
    public static final int common_google_play_services_install_text = 2131230744;
    public static final int common_google_play_services_install_title = 2131230745;
    public static final int common_google_play_services_notification_ticker = 2131230746;
    public static final int common_google_play_services_unknown_issue = 2131230747;
    public static final int common_google_play_services_unsupported_text = 2131230748;
    public static final int common_google_play_services_update_button = 2131230749;
    public static final int common_google_play_services_update_text = 2131230750;
    public static final int common_google_play_services_update_title = 2131230751;
    public static final int common_google_play_services_updating_text = 2131230752;
    public static final int common_google_play_services_wear_update_text = 2131230753;
    public static final int common_open_on_phone = 2131230754;
    public static final int common_signin_button_text = 2131230755;
    public static final int common_signin_button_text_long = 2131230756;
    public static final int create_calendar_message = 2131230757;
    public static final int create_calendar_title = 2131230758;
    public static final int debug_menu_ad_information = 2131230759;
    public static final int debug_menu_creative_preview = 2131230760;
    public static final int debug_menu_title = 2131230761;
    public static final int debug_menu_troubleshooting = 2131230762;
    public static final int decline = 2131230763;
    public static final int store_picture_message = 2131230766;
    public static final int store_picture_title = 2131230767;
  }
  
  public static final class raw
  {
    public static final int gtm_analytics = 2131165184;
  }
  
  public static final class integer
  {
    public static final int google_play_services_version = 2131623940;
  }
  
  public static final class id
  {
    public static final int adjust_height = 2131558441;
    public static final int adjust_width = 2131558442;
    public static final int auto = 2131558457;
    public static final int dark = 2131558458;
    public static final int icon_only = 2131558454;
    public static final int item_touch_helper_previous_elevation = 2131558405;
    public static final int light = 2131558459;
    public static final int none = 2131558420;
    public static final int normal = 2131558416;
    public static final int progressBar = 2131558598;
    public static final int radio = 2131558489;
    public static final int standard = 2131558455;
    public static final int text = 2131558411;
    public static final int text2 = 2131558412;
    public static final int wide = 2131558456;
    public static final int wrap_content = 2131558432;
  }
  
  public static final class drawable
  {
    public static final int common_full_open_on_phone = 2130837588;
    public static final int common_google_signin_btn_icon_dark = 2130837589;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837590;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837591;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837592;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837593;
    public static final int common_google_signin_btn_icon_light = 2130837594;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837595;
    public static final int common_google_signin_btn_icon_light_focused = 2130837596;
    public static final int common_google_signin_btn_icon_light_normal = 2130837597;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837598;
    public static final int common_google_signin_btn_text_dark = 2130837599;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837600;
    public static final int common_google_signin_btn_text_dark_focused = 2130837601;
    public static final int common_google_signin_btn_text_dark_normal = 2130837602;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837603;
    public static final int common_google_signin_btn_text_light = 2130837604;
    public static final int common_google_signin_btn_text_light_disabled = 2130837605;
    public static final int common_google_signin_btn_text_light_focused = 2130837606;
    public static final int common_google_signin_btn_text_light_normal = 2130837607;
    public static final int common_google_signin_btn_text_light_pressed = 2130837608;
  }
  
  public static final class dimen
  {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296348;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296349;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296350;
  }
  
  public static final class color
  {
    public static final int common_google_signin_btn_text_dark = 2131492957;
    public static final int common_google_signin_btn_text_dark_default = 2131492886;
    public static final int common_google_signin_btn_text_dark_disabled = 2131492887;
    public static final int common_google_signin_btn_text_dark_focused = 2131492888;
    public static final int common_google_signin_btn_text_dark_pressed = 2131492889;
    public static final int common_google_signin_btn_text_light = 2131492958;
    public static final int common_google_signin_btn_text_light_default = 2131492890;
    public static final int common_google_signin_btn_text_light_disabled = 2131492891;
    public static final int common_google_signin_btn_text_light_focused = 2131492892;
    public static final int common_google_signin_btn_text_light_pressed = 2131492893;
  }
  
  public static final class attr
  {
    public static final int adSize = 2130772001;
    public static final int adSizes = 2130772002;
    public static final int adUnitId = 2130772003;
    public static final int buttonSize = 2130772232;
    public static final int circleCrop = 2130772198;
    public static final int colorScheme = 2130772233;
    public static final int imageAspectRatio = 2130772197;
    public static final int imageAspectRatioAdjust = 2130772196;
    public static final int layoutManager = 2130772215;
    public static final int reverseLayout = 2130772217;
    public static final int scopeUris = 2130772234;
    public static final int spanCount = 2130772216;
    public static final int stackFromEnd = 2130772218;
  }
}
