/*
 * Holds the variable ids that the bindings' setVariable compares against to decide which variable
 * a value is meant for.
 */
package com.common.scan;

/**
 * _all, click and errorDes equal InnerBrLookup keys for "_all", "click" and "errorDes".
 */
public class BR {
  public static final int ID_24 = 24;

  public static final int _all = 0;

  public static final int click = 2;

  public static final int errorDes = 5;

  public static final int viewModel = 12;
}
