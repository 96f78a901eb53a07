/*
 * Plays the bundled tutorial video full screen with the follow-up message and buttons hidden. A
 * completion listener reveals them when playback ends. From there the user can replay, which hides
 * the buttons and starts the video again, or move on to GamePlayActivity, which closes the
 * tutorial.
 */
package com.zalmemex.wordchain;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;

/**
 * Tutorial activity.
 */
public class TutorialActivity extends WCAbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        setTutorialEndMessageFont();
        setupVideo();
        startVideo();
    }

    private void setTutorialEndMessageFont() {
        TextView tutorialMessageTitle = (TextView) findViewById(R.id.tutorialMessageTitle);
        // The font file is read from the assets "font/" folder, with its file name taken from a
        // string resource.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + getString(R.string.robotocondensed_regular_ttf));
        tutorialMessageTitle.setTypeface(tf);
    }

    private VideoView setupVideo() {
        VideoView videoView = (VideoView) findViewById(R.id.tutorialVideoView);
        // An android.resource URI that points at the raw video resource inside this app's own
        // package.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.wordchain_tut);
        videoView.setVideoURI(uri);
        // The buttons only become visible when playback reaches its end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                displayButtons();
            }
        });
        return videoView;
    }

    private void displayButtons() {
        View postTutorialLayout = findViewById(R.id.postTutorialLayout);
        postTutorialLayout.setVisibility(View.VISIBLE);
        View tutorialMessageTextView = findViewById(R.id.tutorialMessageTitle);
        tutorialMessageTextView.setVisibility(View.VISIBLE);
        // Brings the revealed views to the front so they are drawn above the video view.
        postTutorialLayout.bringToFront();
        tutorialMessageTextView.bringToFront();
    }

    private void hideButtons() {
        View postTutorialLayout = findViewById(R.id.postTutorialLayout);
        // INVISIBLE rather than GONE keeps the views' layout space, so nothing shifts when they
        // reappear.
        postTutorialLayout.setVisibility(View.INVISIBLE);
        View tutorialMessageTextView = findViewById(R.id.tutorialMessageTitle);
        tutorialMessageTextView.setVisibility(View.INVISIBLE);
    }

    private void startVideo() {
        hideSoftKeys();
        hideButtons();
        VideoView videoView = (VideoView) findViewById(R.id.tutorialVideoView);
        if (null != videoView) {
            videoView.start();
        }
    }

    private void hideSoftKeys() {
        View decorView = getWindow().getDecorView();
        // This flag lays the content out as though the navigation bar were hidden.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void replayVideo(View view) {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "ReplayVideo");
        startVideo();
    }

    /**
     * finish() keeps the tutorial off the back stack once the game starts.
     */
    public void getStarted(View view) {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "StartGame");
        Intent gameSceneActivity = new Intent(this, GamePlayActivity.class);
        startActivity(gameSceneActivity);
        finish();
    }
}
