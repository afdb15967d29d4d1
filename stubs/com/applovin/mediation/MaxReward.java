// Stand-in for AppLovin MAX's MaxReward (an AAR).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
