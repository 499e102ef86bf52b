package com.alveno.ronghaoq;

public final class R$mipmap {
  public static int ic_launcher = 2131558400;

  public static int ic_launcher_round = 2131558401;

  public static int login_head = 2131558402;

  public static int my_head = 2131558403;

  private R$mipmap() {
  }
}
