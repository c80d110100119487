// Stand-in for the consent SDK's form, which no registry serves.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /**
     * Empty here, whereas the SDK's listener declares onConsentFormDismissed.
     */
    interface OnConsentFormDismissedListener {
    }
}
