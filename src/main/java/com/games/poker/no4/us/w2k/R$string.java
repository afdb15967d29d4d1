package com.games.poker.no4.us.w2k;

/** AApt generated file to map user field names to ints. Should not be modified. */
public final class R$string {
  /**
   * These ints are ids into the app's string resources, not the strings themselves. Reading the
   * text needs a resource lookup such as getString.
   */
  public static int app_name = 2132082824;
  public static int facebook_app_id = 2132082985;
  public static int facebook_client_token = 2132082986;
  public static int gcm_defaultSenderId = 2132082996;
  public static int google_api_key = 2132082999;
  public static int google_app_id = 2132083000;
  public static int google_client_id = 2132083001;
  public static int google_crash_reporting_api_key = 2132083002;
  public static int google_storage_bucket = 2132083003;
  public static int project_id = 2132083442;
}
