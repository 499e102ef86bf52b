package com.alveno.ronghaoq;

public final class R$color {
  public static int black = 2131034145;

  public static int my_light_primary = 2131034673;

  public static int white = 2131034702;

  private R$color() {
  }
}
