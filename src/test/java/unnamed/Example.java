/*
 * Prints two answers from the Robolectric application: a string resource found by its name, and
 * the Play services availability status for the version that the lambda supplies.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The example: a string found by name, and the Play services availability answer.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("String by name: " + new MultiTaskHelper(context).getStringByName("common_google_play_services_unknown_issue"));
        // The lambda gives the version to check against; the printed int is the platform's status
        // code, where 0 means success.
        int answer = new MultiTaskHelper(GoogleApiAvailability.getInstance()).resolvePlayServicesAvailability(context, () -> 12451000);
        System.out.println("Play services availability: " + answer);
    }
}
