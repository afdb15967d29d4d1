package com.velvetec.core;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Locale;

public final class CoreConstants {

  /**
   * Every ResultCallback constant, indexed by its key. If two keys are equal, the later constant
   * wins.
   */
  public static final HashMap<String, com.velvetec.client.ResultCallback> callbacksByKey =
      new HashMap<String, com.velvetec.client.ResultCallback>() {
        {
          for (com.velvetec.client.ResultCallback c : com.velvetec.client.ResultCallback.values()) {
            put(c.getKey(), c);
          }
        }
      };

  /**
   * Codes 2 and 3 are absent, so get returns null for them.
   */
  @SuppressLint("UseSparseArrays") public static final HashMap<Integer, String> wifiStandards;

  /**
   * Raw type with Integer keys. Lookups must pass an int; a long key never matches.
   */
  public static final HashMap securityNames;

  public static final HashMap servingStates;

  @SuppressLint("UseSparseArrays") public static final HashMap<Integer, String> categoryNames;

  /**
   * Shared and mutable. Reassigning it affects every reader.
   */
  public static Locale locale = Locale.US;

  static {
    wifiStandards = new HashMap<>();
    wifiStandards.put(0, "UNKNOWN");
    wifiStandards.put(1, "LEGACY");
    wifiStandards.put(4, "11N");
    wifiStandards.put(5, "11AC");
    wifiStandards.put(6, "11AX");
    wifiStandards.put(7, "11AD");
    wifiStandards.put(8, "11BE");

    securityNames = new HashMap<>();
    securityNames.put(-1, "UNKNOWN");
    securityNames.put(0, "OPEN");
    securityNames.put(1, "WEP");
    securityNames.put(2, "PSK");
    securityNames.put(3, "EAP");
    securityNames.put(4, "SAE");
    securityNames.put(5, "EAP_WPA3_ENTERPRISE_192_BIT");
    securityNames.put(6, "OWE");
    securityNames.put(7, "WAPI_PSK");
    securityNames.put(8, "WAPI_CERT");
    securityNames.put(9, "EAP_WPA3_ENTERPRISE");
    securityNames.put(10, "OSEN");
    securityNames.put(11, "PASSPOINT_R1_R2");
    securityNames.put(12, "PASSPOINT_R3");
    securityNames.put(13, "DPP");

    servingStates = new HashMap<>();
    servingStates.put(0, "NONE");
    servingStates.put(1, "PRIMARY_SERVING");
    servingStates.put(2, "SECONDARY_SERVING");
    // An unknown state is keyed by Integer.MAX_VALUE, not -1.
    servingStates.put(Integer.MAX_VALUE, "UNKNOWN");

    categoryNames = new HashMap<>();
    // Several codes share one name, so a name cannot be mapped back to a single code. -1 maps to
    // others.
    categoryNames.put(0, "social_entertainment");
    categoryNames.put(1, "multimedia");
    categoryNames.put(2, "multimedia");
    categoryNames.put(3, "multimedia");
    categoryNames.put(4, "social_entertainment");
    categoryNames.put(5, "social_entertainment");
    categoryNames.put(6, "utilities");
    categoryNames.put(7, "utilities");
    categoryNames.put(8, "utilities");
    categoryNames.put(-1, "others");
  }

}
