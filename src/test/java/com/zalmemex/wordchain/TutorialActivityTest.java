/*
 * Plays the tutorial video and fires its completion listener by hand. It then checks that Replay
 * restarts playback and hides the buttons, while Get Started opens the game and closes the
 * tutorial.
 */
package com.zalmemex.wordchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The tutorial video, then Replay and Get Started. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void videoEndShowsReplayAndGetStartedWhichOpensTheGame() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        VideoView videoView = tutorial.findViewById(R.id.tutorialVideoView);
        ShadowVideoView video = shadowOf(videoView);
        View replay = tutorial.findViewById(R.id.replayVideoButton);
        View getStarted = tutorial.findViewById(R.id.getStarted);
        // Setup starts playback at once, with both buttons hidden.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(replay.isShown() || getStarted.isShown());

        // Calling the listener directly acts as the video's end; it is passed null for the player.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(replay.isShown() && getStarted.isShown());
        // The message title appears together with the buttons.
        assertTrue(tutorial.findViewById(R.id.tutorialMessageTitle).isShown());

        // Pausing moves the state off START, so the check after Replay shows that Replay started
        // playback again.
        videoView.pause(); // as a played-out video stands
        replay.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(replay.isShown() || getStarted.isShown());

        // A second completion brings the buttons back before Get Started is clicked.
        video.getOnCompletionListener().onCompletion(null);
        getStarted.performClick();
        assertEquals(GamePlayActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
