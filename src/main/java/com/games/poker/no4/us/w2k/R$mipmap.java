package com.games.poker.no4.us.w2k;

/** AApt generated file to map user field names to ints. Should not be modified. */
public final class R$mipmap {
  /**
   * Each field holds a resource id, not the icon itself; code must resolve the id through the
   * app's resources.
   */
  public static int ic_launcher = 2131820544;
  public static int ic_launcher_background = 2131820545;
  public static int ic_launcher_foreground = 2131820546;
  public static int ic_launcher_round = 2131820547;
}
