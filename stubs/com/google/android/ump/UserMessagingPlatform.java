// Stand-in for the consent SDK's entry point, which no registry serves.
package com.google.android.ump;

/**
 * Holds only the listener type, unlike the SDK's class, which also has static methods such as
 * loadConsentForm.
 */
public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }
}
