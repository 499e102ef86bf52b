package com.alveno.ronghaoq;

public final class R$drawable {
  public static int bottom_nav_color_selector = 2131165272;

  public static int ic_about = 2131165286;

  public static int ic_arrow_back = 2131165287;

  public static int ic_arrow_right = 2131165288;

  public static int ic_home = 2131165290;

  public static int ic_launcher_background = 2131165292;

  public static int ic_launcher_foreground = 2131165293;

  public static int ic_privacy = 2131165301;

  public static int ic_profile = 2131165302;

  private R$drawable() {
  }
}
