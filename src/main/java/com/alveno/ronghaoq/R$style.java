package com.alveno.ronghaoq;

public final class R$style {
  public static int Base_Theme_RongShunXinHui = 2131755123;

  public static int SettingItemStyle = 2131755336;

  public static int Theme_RongShunXinHui = 2131755583;

  private R$style() {
  }
}
