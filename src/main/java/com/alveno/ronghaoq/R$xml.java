package com.alveno.ronghaoq;

public final class R$xml {
  public static int backup_rules = 2131886080;

  public static int data_extraction_rules = 2131886081;

  private R$xml() {
  }
}
