/*
 * Fixed integer ids, one per binding variable name, with _all at 0, the id that stands for every
 * property. Ids 0 to 16 run alphabetically, and 17 to 25 start the alphabet again, so a name's
 * position does not give its id. A new name must take an unused number and leave every existing id
 * alone, since code that passes these ids depends on their values.
 */
package com.garrilix.answer;

/** Variable ids of the answer module's layouts: the mapper's 0..16, then the names its table lacks. */
public class BR {
  public static final int _all = 0;
  public static final int callback = 1;
  public static final int click = 2;
  public static final int controller = 3;
  public static final int errorDes = 4;
  public static final int errorDescription = 5;
  public static final int index = 6;
  public static final int isOpen = 7;
  public static final int isTransparent = 8;
  public static final int item = 9;
  public static final int mIsTransparent = 10;
  public static final int resource = 11;
  public static final int seeVideo = 12;
  public static final int type = 13;
  public static final int userRankBean = 14;
  public static final int vm = 15;
  public static final int withdrawWay = 16;
  public static final int extraCount = 17;
  public static final int handler = 18;
  public static final int homeResult = 19;
  public static final int position = 20;
  public static final int proxy = 21;
  public static final int response = 22;
  public static final int result = 23;
  public static final int showSmallRedPacket = 24;
  public static final int viewModel = 25;
}
