/*
 * Exercises SyncAdapter's upload of queued payloads and SyncDataStoreUtil's queueing rules against
 * a local HTTP upload server. Payloads are queued with storeData under a type key, feedback or
 * analytics, and kept as a string set in shared preferences; sync() runs one onPerformSync
 * directly on the test thread. The first test captures the server's printed lines to check the
 * order of uploads, the second adds a handler that queues a payload while a send is in flight, and
 * the third runs with no server listening at all.
 */
package com.zalmemex.wordchain.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Application;
import android.content.SyncResult;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.BindException;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import uploadserver.UploadServer;

/** The upload of queued data and SyncDataStoreUtil's rules, against the upload server stand-in on 127.0.0.1:8765. */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void sync() {
        // The account name "a", the empty extras and the fresh SyncResult are arbitrary; only the
        // account type and authority come from the app, and no content provider client is passed.
        new SyncAdapter(app, true).onPerformSync(new Account("a", SyncAccountDataUtil.ACCOUNT_TYPE), new Bundle(),
                SyncAccountDataUtil.AUTHORITY, null, new SyncResult());
    }

    private Set<String> queue(String type) {
        // Returns null when nothing was ever stored under that type.
        return app.getSharedPreferences(SyncDataStoreUtil.PREFS_NAME, 0).getStringSet(type, null);
    }

    /** The stand-in prints each payload it receives; the port may briefly be held by another run. */
    private static HttpServer startServer() throws Exception {
        // Retries binding every 200 ms and rethrows on the 51st failure (i == 50), so it waits at
        // most about 50 × 200 ms = 10 seconds for the port.
        for (int i = 0; ; i++) {
            try {
                return UploadServer.start(8765);
            } catch (BindException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @Test
    public void syncSendsQueuedFeedbackThenAnalyticsAndEmptiesTheQueues() throws Exception {
        SyncDataStoreUtil.storeData(app, "analytics", "{\"score\":42}");
        SyncDataStoreUtil.storeData(app, "feedback", "{\"feedbackContent\":\"hi\"}");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        HttpServer server = startServer();
        try {
            // System.out is swapped only around the sync and restored in finally, so the capture
            // holds just this sync's server output and a failing sync cannot leave output
            // redirected; autoflush keeps each printed line in the buffer at once.
            System.setOut(new PrintStream(printed, true));
            sync();
        } finally {
            System.setOut(out);
            server.stop(0);
        }
        // Order matters: feedback was queued after analytics yet must be received first; only
        // lines starting with Received are compared, so other printing does not disturb the check.
        assertEquals(Arrays.asList("Received feedback: {\"feedbackContent\":\"hi\"}",
                "Received analytics: {\"score\":42}"), printed.toString().lines()
                .filter(line -> line.startsWith("Received")).collect(Collectors.toList()));
        assertTrue(queue("feedback").isEmpty());
        assertTrue(queue("analytics").isEmpty());
    }

    @Test
    public void feedbackStoredWhileASyncSendsStaysQueuedForTheNextSync() throws Exception {
        SyncDataStoreUtil.storeData(app, "feedback", "early");
        HttpServer server = startServer();
        // HttpServer dispatches to the longest matching context path, so feedback uploads to
        // /upload/feedback reach this handler, which queues "late" mid-send and answers 200 with
        // no body (length -1).
        server.createContext("/upload/feedback", exchange -> {
            SyncDataStoreUtil.storeData(app, "feedback", "late");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            sync();
        } finally {
            server.stop(0);
        }
        // Only "late" remains: the sync is expected to remove just the payloads it read before
        // sending, so one stored during the send survives for the next sync.
        assertEquals(Set.of("late"), queue("feedback"));
    }

    @Test
    public void storingKeepsEachPayloadOnceAndAFailedSendStillEmptiesTheQueue() throws IOException {
        SyncDataStoreUtil.storeData(app, "feedback", "one");
        SyncDataStoreUtil.storeData(app, "feedback", "two");
        // Storing "one" again adds nothing because the queue is a set, leaving 2 feedback entries.
        SyncDataStoreUtil.storeData(app, "feedback", "one");
        SyncDataStoreUtil.storeData(app, "analytics", "three");
        assertEquals(2, queue("feedback").size());

        sync(); // no server listens: every send fails
        // Both queues are expected to be empty even though every upload failed, so failed payloads
        // are not kept for a retry.
        assertTrue(queue("feedback").isEmpty());
        assertTrue(queue("analytics").isEmpty());
        // A later store starts from the emptied set, so only "four" is queued.
        SyncDataStoreUtil.storeData(app, "feedback", "four");
        assertEquals(1, queue("feedback").size());
    }
}
