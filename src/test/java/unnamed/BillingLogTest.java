/*
 * These tests run under Robolectric. Each one logs events through a MultiTaskHelper built from the
 * application and a stored context, then compares the hex of what the transport wrote to the log
 * with the expected wire bytes. They check that the stored context leads every event and that a
 * count given with one event stays in later events while the stored context keeps count 3. They
 * also check that flagging an event leaves the caller's event unchanged and that a transport that
 * failed to start sends nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Expected events are in protobuf's wire format, as hex: 0a (field 1, the context) 02 0803 (event
// count 3) is the stored context, 12 (field 2) a failure event, 22 (field 4) a trace event.
@RunWith(RobolectricTestRunner.class)
public class BillingLogTest {
    final BillingLogContext stored = new BillingLogContext();
    final MultiTaskHelper logger;

    public BillingLogTest() {
        // The count is set before the logger is built, so every expected event that keeps the
        // stored count starts with 0a020803.
        BillingLogContext.setEventCount(stored, 3);
        logger = new MultiTaskHelper(RuntimeEnvironment.getApplication(), stored);
    }

    // the events that the transport sent, as hex
    static ArrayList sent() {
        ArrayList events = new ArrayList();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PLAY_BILLING_LIBRARY")) {
            events.add(HexFormat.of().formatHex(Base64.getDecoder().decode(item.msg.split(" ")[2])));
        }
        return events;
    }

    @Test
    public void sendsAFailureEventWithTheStoredContext() {
        logger.logEventWithRetry(new BillingFailureEvent());
        logger.logClientEvent(null, stored);
        // These two calls put exactly one event in the log: the stored context followed by an
        // empty failure event, 12 00.
        assertEquals("[0a0208031200]", sent().toString());
    }

    @Test
    public void storesTheCountButNotTheTiming() {
        logger.logEventWithCount(new BillingFailureEvent(), 5);
        logger.logTraceEvent(new BillingTraceEvent());
        // timing 1000 is field 2: 10 e807
        logger.logEventWithCountAndDelay(new BillingFailureEvent(), 6, 1000);
        logger.logTraceEvent(new BillingTraceEvent());
        // The third event's context grows to five bytes to hold count 6 and the timing. The fourth
        // event keeps count 6 but drops the timing, so timing applies to one event only.
        assertEquals("[0a0208051200, 0a0208052200, 0a05080610e8071200, 0a0208062200]", sent().toString());
        // The stored context is unchanged, which shows the counts went to a separate copy.
        assertEquals("0803", HexFormat.of().formatHex(stored.toByteArray()));
    }

    @Test
    public void setsTheFlagOnACopyOfTheEventsDetails() {
        BillingFailureEvent event = new BillingFailureEvent();
        logger.logEventWithDelayAndFlag(event, 0, true);
        // The failure event, 12 04, now carries the flag as a nested message holding one true
        // field.
        assertEquals("[0a02080312040a020801]", sent().toString());
        // The flag went on a copy, so the caller's event still has no fields.
        assertTrue(event.fields.isEmpty());
    }

    @Test
    public void logsABillingResultUpdateWithAndWithoutAResult() {
        // action type 4 (0804), the action (1001), and the result: code 7 (0807), "owned" (1205...)
        logger.logBillingResultUpdate(BillingResult.newBuilder().setResponseCode(7).setDebugMessage("owned").build(), 0);
        logger.logBillingResultUpdate(null, 0);
        // Without a result, the update event, 2a 04, holds only the action type and the action.
        assertEquals("[0a0208032a0f080410011a09080712056f776e6564, 0a0208032a0408041001]", sent().toString());
    }

    @Test
    public void sendsNothingWhenTheTransportFailedToStart() {
        MultiTaskHelper disabled = new MultiTaskHelper(null, stored);
        // A null context leaves the transport disabled, which is checked before anything is
        // logged.
        assertTrue(((BillingLogTransport) disabled.secondary).disabled);
        disabled.logEventWithRetry(new BillingFailureEvent());
        assertTrue(sent().isEmpty());
    }
}
