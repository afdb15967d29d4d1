package com.games.poker.no4.us.w2k;

/** AApt generated file to map user field names to ints. Should not be modified. */
public final class R$xml {
  /**
   * Resource id of the XML file network_security_config, not its content.
   */
  public static int network_security_config = 2132279303;
}
