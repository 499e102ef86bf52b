package com.alveno.ronghaoq;

public final class R$menu {
  public static int bottom_nav_menu = 2131492864;

  private R$menu() {
  }
}
