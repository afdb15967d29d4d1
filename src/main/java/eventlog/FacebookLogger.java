package eventlog;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The app's Facebook app-events logger.
 */
public class FacebookLogger {
    private final AppEventsLogger logger;

    private FacebookLogger(AppEventsLogger logger) {
        this.logger = logger;
    }

    public static FacebookLogger newLogger(Context context) {
        return new FacebookLogger(AppEventsLogger.newLogger(context));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        logger.logPurchase(purchaseAmount, currency, parameters);
    }
}
