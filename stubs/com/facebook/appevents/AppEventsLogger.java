// Stand-in for the Facebook SDK's AppEventsLogger (an AAR, and an analytics service): it keeps
// each purchase logged, as amount, currency and parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.TreeMap;

public class AppEventsLogger {
    /** Every purchase logged by any logger. */
    public static final List<String> purchases = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        TreeMap<String, Object> values = new TreeMap<>();
        for (String key : parameters.keySet()) {
            values.put(key, parameters.get(key));
        }
        purchases.add(amount.toPlainString() + " " + currency.getCurrencyCode() + " " + values);
    }
}
