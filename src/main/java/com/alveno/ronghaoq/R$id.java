package com.alveno.ronghaoq;

public final class R$id {
  public static int bottom_linearlayout = 2131230814;

  public static int bottom_nav = 2131230815;

  public static int btn_login = 2131230820;

  public static int btn_logout = 2131230821;

  public static int btn_register = 2131230822;

  public static int btn_tuichu_logout = 2131230823;

  public static int cardView = 2131230828;

  public static int dialog_agreement_linear = 2131230878;

  public static int et_confirm_password = 2131230906;

  public static int et_password = 2131230907;

  public static int et_username = 2131230908;

  public static int fragment_container = 2131230922;

  public static int home_myview = 2131230938;

  public static int ib_back = 2131230941;

  public static int iv_avatar = 2131230955;

  public static int layout_about = 2131230960;

  public static int layout_agreement = 2131230961;

  public static int layout_privacy = 2131230962;

  public static int layout_reward = 2131230963;

  public static int layout_version = 2131230964;

  public static int login_agreement_tv = 2131230973;

  public static int login_cb = 2131230974;

  public static int message = 2131230997;

  public static int message_body = 2131230998;

  public static int message_title = 2131230999;

  public static int nav_home = 2131231033;

  public static int nav_profile = 2131231034;

  public static int privace_tv = 2131231073;

  public static int privece_Scrollview = 2131231074;

  public static int privece_webview = 2131231075;

  public static int qd = 2131231078;

  public static int qx = 2131231079;

  public static int title = 2131231186;

  public static int tv_title = 2131231201;

  public static int tv_user_desc = 2131231202;

  public static int tv_username = 2131231203;

  public static int webview = 2131231218;

  private R$id() {
  }
}
