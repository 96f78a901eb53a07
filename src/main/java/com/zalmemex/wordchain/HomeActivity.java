/*
 * Builds the home screen, where a circular icon menu and a side drawer both lead to the same
 * actions: play, tutorial, statistics, earning hints by watching a video ad, and Play Games
 * leaderboards and achievements. onCreate builds the hint manager, the ad listener, the Play Games
 * client, the sync account and both menus. The client connects in onStart and disconnects in
 * onStop. Connection callbacks and the sign-in and sign-out paths switch the screen between its
 * sign-in bar and the "sign out" drawer entry. Rewarded ads reach the hint manager through the
 * listener passed to init.
 */
package com.zalmemex.wordchain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zalmemex.common.analytics.AnalyticsContext;
import com.zalmemex.commonandroid.ads.listener.AdListener;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.commonandroid.playservices.GoogleSignInPrefUtil;
import com.zalmemex.commonandroid.playservices.PlayServicesWrapper;
import com.zalmemex.commonandroid.serversettings.ServerSettingsManager;
import com.zalmemex.wordchain.adapter.DrawerItemListAdapter;
import com.zalmemex.wordchain.adapter.item.SideDrawerItem;
import com.zalmemex.wordchain.manager.HintUiManager;
import com.zalmemex.wordchain.model.HintManager;
import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.model.beans.event.AdWatchedEvent;
import com.zalmemex.wordchain.provider.SQLiteDictionaryWordDbHelper;
import com.zalmemex.wordchain.provider.SharedPrefHintDaoImpl;
import com.zalmemex.wordchain.stats.TutorialPreferencesUtil;
import com.zalmemex.wordchain.sync.SyncAccountDataUtil;
import com.zalmemex.wordchain.util.AchievementsUtil;
import com.zalmemex.wordchain.util.LeaderBoardUtil;
import com.zalmemex.wordchain.view.CircleLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends WCAbstractActivity {

    private static final String TAG = "HOME-PAGE";
    /**
     * One client serves the drawer, the sign-in button, the leaderboard and the achievements
     * screens. It connects on every onStart, reconnects when suspended, and disconnects in onStop
     * or on sign-out.
     */
    private GoogleApiClient googleApiClient;
    private ServerSettingsManager mServerSettingsManager;
    /**
     * Drawer entries in display order. The click switch in initSideDrawer depends on these exact
     * positions, and showSignInBar and showSignOutBar always rewrite the last entry.
     */
    private List<SideDrawerItem> items;
    private HintManager hintManager;
    private SQLiteDictionaryWordDbHelper sqLiteDictionaryWordDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        initializeSqliteDb();

        // Created before init so that onAdRewarded, registered just below, always has a hint
        // manager to pass the reward to.
        hintManager = new HintUiManager(this, new SharedPrefHintDaoImpl(this));

        mServerSettingsManager = new ServerSettingsManager(this);

        googleApiClient = PlayServicesWrapper.createGoogleApiClient(this);
        // A successful connection is the only path that hides the sign-in bar and relabels the
        // drawer entry as sign-out.
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                showSignOutBar();
            }

            @Override
            public void onConnectionSuspended(int i) {
                // Reconnects right away after a suspension, so no user action is needed.
                googleApiClient.connect();
            }
        });

        //ads and hint manager ready.
        init(new AdListener() {
            @Override
            public void onAdRewarded() {
                // Runs when a video finishes. The AdWatchedEvent given to the hint manager grants
                // the hint that the toast then announces.
                GoogleAnalyticsUtil.sendActionEvent(HomeActivity.this,
                        "HomePageAd", "VideoWatchComplete");
                AnalyticsContext.setCategoryContext("HomePageAd");
                hintManager.handleEvent(new AdWatchedEvent());

                Toast.makeText(HomeActivity.this, R.string.you_have_earned_1_hint, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClosed() {
                GoogleAnalyticsUtil.sendActionEvent(HomeActivity.this,
                        "HomePageAd", "VideoClosed");
            }

            @Override
            public void onNoAdAvailable() {
                GoogleAnalyticsUtil.sendActionEvent(HomeActivity.this,
                        "HomePageAd", "AdResponseNotAvailable");
            }

            @Override
            public void onVideoPlaybackError() {
                adManager.showVideoPlaybackErrorDialog();
            }
        });

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise the menu, button and
        // drawer lookups would return null.
        setContentView(R.layout.activity_home);

        // Sets up the sync account, then turns on automatic syncing for when the network becomes
        // available.
        SyncAccountDataUtil.createSyncAccount(getApplicationContext());
        SyncAccountDataUtil.enableAutoSyncOnNetworkAvailability(getApplicationContext());

        setOnClickListenersForIcons();
        // The anonymous listener just forwards to this activity's public onClick, which dispatches
        // on view id.
        findViewById(R.id.button_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.this.onClick(v);
            }
        });

        initSideDrawer();
    }

    /**
     * getWritableDatabase makes the helper open the dictionary database now, during startup. The
     * returned handle is not kept; the helper is stored in a field.
     */
    private void initializeSqliteDb() {
        sqLiteDictionaryWordDbHelper = new SQLiteDictionaryWordDbHelper(this);
        sqLiteDictionaryWordDbHelper.getWritableDatabase();
    }


    private void setOnClickListenersForIcons() {
        View menuView = findViewById(R.id.menuView);
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CircleLayout circleLayout = (CircleLayout) v;
                // CircleLayout turns the touch coordinates into an icon, or null when the touch
                // misses every icon. A null result does nothing.
                CircleLayout.Icon tappedIcon = circleLayout.getIconBasedOnTouch(event);
                if (tappedIcon != null) {
                    switch (tappedIcon) {
                        case PLAY:
                            startGame();
                            break;
                        case TUTORIAL:
                            showTutorial();
                            break;
                        case STATS:
                            showStatistics();
                            break;
                        case HINTS:
                            earnHints();
                            break;
                        case LEADERBOARD:
                            showLeaderboard();
                            break;
                        case ACHIEVEMENT:
                            showAchievements();
                            break;
                        default:
                            //nothing to do.
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after any action starts.
                return false;
            }
        });
    }

    private void initSideDrawer() {

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setLeft(100);

        // The order of these additions fixes the positions used by the item click switch.
        // Inserting or moving an entry means updating that switch, and the sign-in entry must stay
        // last.
        items = new ArrayList<SideDrawerItem>();


        items.add(new SideDrawerItem(R.drawable.play, getString(R.string.play), false));
        items.add(new SideDrawerItem(R.drawable.stats, getString(R.string.stats), false));
        items.add(new SideDrawerItem(R.drawable.tutorial, getString(R.string.tutorial), false));
        items.add(new SideDrawerItem(R.drawable.hints, getString(R.string.earnHints), false));
        // Entries with -1 as the icon and true as the last argument are the two section headers,
        // at positions 4 and 7. The second one has no text.
        items.add(new SideDrawerItem(-1, "Google Play Games", true));
        items.add(new SideDrawerItem(R.drawable.achievement, getString(R.string.Achievements), false));
        items.add(new SideDrawerItem(R.drawable.leaderboard, getString(R.string.leaderbaord), false));
        items.add(new SideDrawerItem(-1, null, true));
        items.add(new SideDrawerItem(R.drawable.gplus, getString(R.string.sign_in), false));

        final ListView sideDraweList = (ListView) findViewById(R.id.left_drawer);
        DrawerItemListAdapter adapter = new DrawerItemListAdapter(this, R.layout.side_drawer_item_layout, items);
        sideDraweList.setAdapter(adapter);

        sideDraweList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startGame();
                        break;
                    case 1:
                        showStatistics();
                        break;
                    case 2:
                        showTutorial();
                        break;
                    case 3:
                        earnHints();
                        break;
                    case 4: //section header
                    case 7: //section header
                        break;
                    case 5:
                        showAchievements();
                        break;
                    case 6:
                        showLeaderboard();
                        break;
                    // The last entry toggles. When connected it signs out. When neither connected
                    // nor connecting, it records that sign-in was requested and connects. While a
                    // connection is in progress, a tap does nothing.
                    case 8:
                        if (googleApiClient.isConnected()) {
                            signOut();
                        } else if (!googleApiClient.isConnecting()) {
                            //let's set the sign in requested pref as true
                            GoogleSignInPrefUtil.setSignInRequestedPref(HomeActivity.this, true);
                            googleApiClient.connect();
                        }
                        break;
                    default:
                        Log.e(TAG, "Unknown item in the list.");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set in onCreate, so the null branch only logs when onCreate did not get
        // that far.
        if (mServerSettingsManager != null) {
            mServerSettingsManager.onDestroy();
        } else {
            Log.e(TAG, "Server settings ad manager was null during destroy");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, pairing with the disconnect in
        // onStop.
        googleApiClient.connect();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    public void startGame() {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "StartGame");

        Intent intent;
        // With the tutorial flag set, Play opens the tutorial instead of the game and then marks
        // it visited; the game is not started on this tap.
        if (TutorialPreferencesUtil.isShowTutorial(this)) {
            //if tutorial is requested, then show it and mark it visited.
            showTutorial();
            TutorialPreferencesUtil.markVisisted(this);
        } else { //start the gameplay activity
            intent = new Intent(this, GamePlayActivity.class);
            startActivity(intent);
            // finish removes the home screen from the back stack, so Back from the game does not
            // return here.
            finish();
        }
    }

    public void showStatistics() {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "ShowStats");
        Intent intent = new Intent(this, StatsActivity.class);
        startActivity(intent);
    }

    public void showLeaderboard() {
        LeaderBoardUtil.showLeaderboard(getString(R.string.leaderboard_top_scores),
                this, googleApiClient);
    }

    public void showAchievements() {
        AchievementsUtil.showAchievementsScreen(this, googleApiClient);
    }

    public void sendFeedback() {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "Feedback");
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    public void showTutorial() {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "ShowTutorial");
        Intent intent = new Intent(this, TutorialActivity.class);
        startActivity(intent);
    }

    /**
     * Returns early with a dialog when no ad is ready. Otherwise it asks for confirmation, and the
     * hint itself is granted later by onAdRewarded, not here.
     */
    public void earnHints() {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "EarnHints");
        //if ads not available, show and send event and return.
        if (!adManager.isAdAvailable()) {
            GoogleAnalyticsUtil.sendActionEvent(this, "HomePageAd",
                    "VideoNotAvailable");
            adManager.showNoAdDialog();
            return;
        }
        //show an alert saying that ad is about to begin.
        int currentNoOfHints = hintManager.getNoOfHints(Hint.WordSuggestion);
        String hintMessageString = getString(R.string.WatchVideoMessage);
        // The current word-suggestion hint count is the only format argument. With 3 hints held,
        // the message shows 3 wherever the string's placeholder sits.
        String hintMessage = String.format(hintMessageString, currentNoOfHints);
        //create an alert and show it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.WatchVideoTitle)
                .setMessage(hintMessage)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GoogleAnalyticsUtil.sendActionEvent(HomeActivity.this,
                                "HomePageAd",
                                "VideoWatchInitiated");
                        // Only starts playback. Completion, closing or a playback error come back
                        // through the AdListener set up in onCreate.
                        adManager.showAd();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GoogleAnalyticsUtil.sendActionEvent(HomeActivity.this, "HomePageAd",
                                "AdWatchRejected");
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After the base handling, every result and the client are forwarded to
        // PlayServicesWrapper.
        PlayServicesWrapper.onActivityCompletedResult(requestCode, resultCode, intent, this, googleApiClient);
    }

    /**
     * Public so the sign-in button's listener can call it. Only the sign-in button id is handled,
     * and any other view is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_sign_in:
                // start the asynchronous sign in flow
                Log.d(TAG, "Sign-in button clicked");
                //let's set the sign in requested pref as true
                GoogleSignInPrefUtil.setSignInRequestedPref(HomeActivity.this, true);
                googleApiClient.connect();
                break;
        }
    }

    /**
     * The preference is cleared first, then Play Games signs out and the client disconnects. The
     * UI is switched to the signed-out state here because disconnecting triggers no callback that
     * would do it.
     */
    private void signOut() {
        Log.d(TAG, "Sign-out button clicked");
        //let's clear the signin requested pref as well.
        GoogleSignInPrefUtil.setSignInRequestedPref(HomeActivity.this, false);
        Games.signOut(googleApiClient);
        googleApiClient.disconnect();
        showSignInBar();

    }

    private void showSignInBar() {
        Log.d(TAG, "Showing sign in bar");
        findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
        final ListView sideDraweList = (ListView) findViewById(R.id.left_drawer);
        // Assumes initSideDrawer has already filled items. That holds because connection callbacks
        // and drawer taps only happen after onCreate.
        items.get(items.size() - 1).setItemText(getString(R.string.sign_in));
        ((DrawerItemListAdapter) sideDraweList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Called from onConnected. It mirrors showSignInBar by hiding the bar and relabelling the last
     * drawer entry, so the drawer toggle acts as sign-out.
     */
    private void showSignOutBar() {
        Log.d(TAG, "Showing sign out bar");
        findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
        final ListView sideDraweList = (ListView) findViewById(R.id.left_drawer);
        items.get(items.size() - 1).setItemText(getString(R.string.sign_out));
        ((DrawerItemListAdapter) sideDraweList.getAdapter()).notifyDataSetChanged();
    }
}
