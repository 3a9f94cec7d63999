package com.common.scan;

/**
 * ALL, CLICK and ERROR_DES equal InnerBrLookup keys for "_all", "click" and "errorDes".
 */
public class BrConstants {
  public static final int ID_24 = 24;

  public static final int ALL = 0;

  public static final int CLICK = 2;

  public static final int ERROR_DES = 5;
}
