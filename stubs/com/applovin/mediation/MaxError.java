// Stand-in for AppLovin MAX's MaxError (an AAR).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
