// Stand-in for AppsFlyer's ad-revenue module (an AAR): once initialised it keeps each ad revenue
// logged, as one line of its fields.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerAdRevenue {
    private static Application application;
    /** Every revenue logged: network, mediation, currency, revenue and the extra parameters. */
    public static final List<String> logged = new ArrayList<>();

    public static void initialize(AppsFlyerAdRevenue built) {
        application = built.app;
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    Currency currency, double revenue, Map<String, String> params) {
        if (application == null) {
            throw new IllegalStateException("AppsFlyerAdRevenue is not initialized");
        }
        logged.add(monetizationNetwork + " " + mediationNetwork + " " + currency.getCurrencyCode()
                + " " + revenue + " " + new TreeMap<>(params));
    }

    private final Application app;

    private AppsFlyerAdRevenue(Application app) {
        this.app = app;
    }

    public static class Builder {
        private final Application app;

        public Builder(Application app) {
            this.app = app;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(app);
        }
    }
}
