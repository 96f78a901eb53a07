/*
 * Tests the feedback screen reached from the home screen's sendFeedback. openFromHome starts
 * HomeActivity, takes the intent it fires and builds FeedbackActivity from that same intent. Sent
 * feedback is queued as JSON strings in a string set under "feedback" in the "wc_prefs"
 * preferences. queued() reads that set, and it is null while nothing has been queued.
 */
package com.zalmemex.wordchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmemex.commonandroid.playservices.GoogleSignInPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The feedback screen that HomeActivity.sendFeedback opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Shared context, for preferences and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private FeedbackActivity openFromHome() {
        // The sign-in request flag is cleared before HomeActivity starts.
        GoogleSignInPrefUtil.setSignInRequestedPref(app, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.sendFeedback();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent Home fired, so the screen gets whatever extras Home put on it.
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private Set<String> queued() {
        return app.getSharedPreferences("wc_prefs", 0).getStringSet("feedback", null);
    }

    @Test
    public void submittedFeedbackIsQueuedWithItsTypeAndEmptyTextAsksForText() {
        FeedbackActivity feedback = openFromHome();
        // The type is picked before any text is entered.
        feedback.findViewById(R.id.bugButton).performClick();

        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        // With empty text the click only shows a toast: nothing is queued and the screen stays
        // open.
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(queued());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedbackTextView)).setText("Tiles overlap");
        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        assertEquals(1, queued().size());
        // Each queued entry is a JSON object holding the chosen type and the text.
        JsonObject json = JsonParser.parseString(queued().iterator().next()).getAsJsonObject();
        assertEquals("BUG", json.get("feedbackType").getAsString());
        assertEquals("Tiles overlap", json.get("feedbackContent").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancelClosesWithoutQueueing() {
        FeedbackActivity feedback = openFromHome();
        ((EditText) feedback.findViewById(R.id.feedbackTextView)).setText("never sent");
        // Cancel finishes the screen and drops the typed text.
        feedback.findViewById(R.id.cancelButton).performClick();
        assertTrue(feedback.isFinishing());
        assertNull(queued());
    }
}
