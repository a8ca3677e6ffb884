// Stand-in for the Facebook SDK's AppEventsLogger: writes each event to android.util.Log instead
// of sending it.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /**
     * The context is ignored here, whereas the SDK's logger is bound to it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        Log.i(TAG, "app active: " + context.getPackageName());
    }

    public static void deactivateApp(Context context) {
        Log.i(TAG, "app inactive: " + context.getPackageName());
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        logPurchase(purchaseAmount, currency, null);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase: " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode()
                + (parameters == null ? "" : " " + parameters));
    }
}
