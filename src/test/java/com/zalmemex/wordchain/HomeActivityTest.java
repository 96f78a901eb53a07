/*
 * Drives the launcher activity under Robolectric and checks the circle menu, side drawer and
 * sign-in bar, what each entry starts, and the data a first start prepares. The helpers turn taps,
 * clicks and swipes into events on the real views, then drain the main looper so posted work has
 * run before asserting. Started activities are taken one by one from the shadow's queue, so each
 * test reads them back in the order the screen started them.
 */
package com.zalmemex.wordchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmemex.commonandroid.playservices.GoogleSignInPrefUtil;
import com.zalmemex.commonandroid.serversettings.ServerSettingsPreferenceUtil;
import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.provider.SharedPrefHintDaoImpl;
import com.zalmemex.wordchain.stats.TutorialPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The home screen, first play, Play Games sign-in and earning hints, through the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Ring indices as tapIcon counts them; PLAY is no ring index but a marker that makes tapIcon
     * press the center.
     */
    private static final int STATS = 0, HINTS = 2, LEADERBOARD = 3, ACHIEVEMENT = 4, PLAY = -1;
    private final Application app = RuntimeEnvironment.getApplication();

    /** A player who has no Google account and declined signing in before: no chooser pops up. */
    private HomeActivity startSignedOut() {
        GoogleSignInPrefUtil.setSignInRequestedPref(app, false);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a circle-menu icon: the ring index (0 at the top right, clockwise) or PLAY in the center. */
    private static void tapIcon(Activity activity, int ring) {
        View menu = activity.findViewById(R.id.menuView);
        // A zero width or height would make createBitmap throw, so the menu must already be laid
        // out before it is drawn and touched.
        menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = menu.getWidth() / 2f, y = menu.getHeight() / 2f;
        if (ring != PLAY) {
            // The touch lands on the ring band's midpoint: an outer radius of 150 and an inner one
            // of 50 put it 100 px from the center.
            float r = (activity.getResources().getDimension(R.dimen.circleLayoutOuterRadius)
                    + activity.getResources().getDimension(R.dimen.circleLayoutInnerRadius)) / 2;
            // Icons sit 72 degrees apart starting at -54; screen y grows downward, so ring 0 is up
            // and to the right, and ring 2 gives 90 degrees, where cos 0 and sin 1 put the touch
            // straight below the center.
            double angle = Math.toRadians(-54 + 72 * ring);
            x += r * Math.cos(angle);
            y += r * Math.sin(angle);
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void clickDrawer(Activity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a drawer row shows (null for a bare separator), once the next frame is drawn. */
    private static String drawerText(Activity activity, int position) {
        // Advancing the clock by 100 ms, unlike a plain idle, also runs messages posted with a
        // delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = ((ListView) activity.findViewById(R.id.left_drawer)).getChildAt(position);
        for (int id : new int[] {R.id.sideDrawerItemText, R.id.dividerText}) {
            if (row.findViewById(id).isShown()) {
                return ((TextView) row.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    /** A finger pressed at fromX and lifted at toX, halfway down the drawer layout. */
    private static void swipe(View layout, float fromX, float toX) {
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // The halfway MOVE, with event times of 0, 10 and 20 ms, makes a drag; a DOWN followed
        // straight by an UP would read as a tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity removes what it returns, so successive calls walk the starts in
        // order; when nothing was started it returns null and getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeScreenShowsMenuDrawerSignInBarAndPreparesItsData() throws Exception {
        HomeActivity home = startSignedOut();

        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        View drawer = home.findViewById(R.id.left_drawer);
        // Pressing at x = 5 lands in the layout's left edge zone, where a drag can pull the drawer
        // open.
        swipe(layout, 5, 400);
        assertTrue(layout.isDrawerOpen(Gravity.START));
        assertEquals(0, drawer.getLeft());
        // A press and release 100 px right of the open drawer is a tap on the content, which
        // closes it.
        swipe(layout, drawer.getRight() + 100, drawer.getRight() + 100);
        assertFalse(layout.isDrawerOpen(Gravity.START));
        assertEquals(-drawer.getWidth(), drawer.getLeft());

        List<String> entries = new ArrayList<>();
        // drawerText uses getChildAt, which covers only laid-out rows, so all nine rows must fit
        // on screen for this loop.
        for (int i = 0; i < ((ListView) home.findViewById(R.id.left_drawer)).getCount(); i++) {
            entries.add(drawerText(home, i));
        }
        // Position 7 is a bare separator; the other tests click positions 0, 2, 3, 5 and 8 by
        // these places.
        assertEquals(Arrays.asList("Play", "Statistics", "Tutorial", "Earn Hints", "Google Play Games",
                "Achievements", "Leaderboard", null, "Sign in"), entries);
        assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_bar).getVisibility());
        tapIcon(home, STATS);
        assertEquals(StatsActivity.class.getName(), startedClass(home));
        clickDrawer(home, 2);
        assertEquals(TutorialActivity.class.getName(), startedClass(home));

        // A first start leaves 10 word-suggestion hints, an ad frequency of 3 and one account of
        // this type with automatic sync on.
        assertEquals(10, new SharedPrefHintDaoImpl(app).getNoOfHints(Hint.WordSuggestion));
        assertEquals(3, ServerSettingsPreferenceUtil.getAdShowingFrequency(app).intValue());
        Account[] accounts = AccountManager.get(app).getAccountsByType("zalmemex.com");
        assertEquals(1, accounts.length);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], "com.zalmemex.wordchain.provider"));

        assertEquals("the quality of being able to perform", storedMeaningOfAbility());
    }

    /** Waits for the dictionary fill, which runs on AsyncTask's serial executor, and looks up one word. */
    private String storedMeaningOfAbility() throws Exception {
        CountDownLatch filled = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in queue order, so this countDown runs only
        // after a fill queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(filled::countDown);
        assertTrue(filled.await(60, TimeUnit.SECONDS));
        // Read straight from the file, so the check sees what reached disk; a missing row gives
        // null and fails the caller's comparison.
        try (Cursor c = SQLiteDatabase.openDatabase(app.getDatabasePath("DictionaryWords.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT meanings FROM dict_words WHERE word = 'ability'", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void aDictionaryLeftEmptyByAnInterruptedFillIsFilledOnTheNextStart() throws Exception {
        // Builds what an interrupted fill leaves behind: the file with its table and version set,
        // but no rows.
        File path = app.getDatabasePath("DictionaryWords.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE dict_words (word TEXT PRIMARY KEY, meanings TEXT)");
        // With the version already set, an open helper at version 1 finds nothing to create or
        // upgrade, so only a check on the rows can trigger the refill.
        db.setVersion(1);
        db.close();

        startSignedOut();
        assertEquals("the quality of being able to perform", storedMeaningOfAbility());
    }

    @Test
    public void firstPlayShowsTutorialThenPlayOpensTheGame() {
        HomeActivity home = startSignedOut();

        // On a first play the center opens the tutorial, not the game, clears the tutorial flag
        // and keeps home open.
        tapIcon(home, PLAY);
        assertEquals(TutorialActivity.class.getName(), startedClass(home));
        assertFalse(TutorialPreferencesUtil.isShowTutorial(app));
        assertFalse(home.isFinishing());

        // With the flag cleared, row 0 opens the game and home finishes.
        clickDrawer(home, 0);
        assertEquals(GamePlayActivity.class.getName(), startedClass(home));
        assertTrue(home.isFinishing());
    }

    /** Answers the account chooser that a failed connect opened with the given Google account. */
    private void chooseAccount(Activity activity, String name) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, chooser.requestCode);
        // Added before the result arrives so the returned name matches an account the manager
        // knows.
        shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInAndOutFromTheBarAndTheDrawer() {
        HomeActivity home = startSignedOut();
        View bar = home.findViewById(R.id.sign_in_bar);

        // The idle lets the connect attempt fail and open the chooser before chooseAccount looks
        // for it.
        home.findViewById(R.id.button_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooseAccount(home, "p@example.com");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Sign out", drawerText(home, 8));

        // Row 8 now signs out: the bar returns, the label reverts and a signed_out flag is stored.
        clickDrawer(home, 8);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Sign in", drawerText(home, 8));
        assertTrue(app.getSharedPreferences("gms_stand_in_sign_in", Context.MODE_PRIVATE)
                .getBoolean("signed_out", false));

        clickDrawer(home, 8);
        chooseAccount(home, "p@example.com");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Sign out", drawerText(home, 8));
    }

    @Test
    public void leaderboardAndAchievementsScreensOpenForTheSignedInPlayer() {
        // With a Google account present before start, sign-in succeeds during setup with no
        // chooser.
        shadowOf(AccountManager.get(app)).addAccount(new Account("p@example.com", "com.google"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.sign_in_bar).getVisibility());

        tapIcon(home, LEADERBOARD);
        // Games screens are started for a result, so they come from the for-result queue.
        Intent board = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", board.getAction());
        assertEquals("leaderboard_top_scores", board.getStringExtra("leaderboardId"));

        clickDrawer(home, 5);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        tapIcon(home, ACHIEVEMENT);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void watchingARewardedVideoEarnsOneHint() {
        HomeActivity home = startSignedOut();

        tapIcon(home, HINTS);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have 10 hints. Watch a short video to earn one more?", shadowOf(ask).getMessage());
        // The idle lets the reward run, taking the count from 10 to 11.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, new SharedPrefHintDaoImpl(app).getNoOfHints(Hint.WordSuggestion));
        assertEquals("You have earned 1 hint", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoVideoReadyADialogSaysSo() {
        // With no active network set before start, no video can be ready when row 3, Earn Hints,
        // is clicked.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = startSignedOut();

        clickDrawer(home, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No video available", shadowOf(dialog).getTitle());
        assertEquals(10, new SharedPrefHintDaoImpl(app).getNoOfHints(Hint.WordSuggestion));
    }
}
