package com.zalmemex.wordchain;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalmemex.wordchain.manager.SceneManager;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.scene.entity.TileSet;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Plays GamePlayActivity as a player: touches on its surface (in camera coordinates), back presses, clock time. */
final class GameDriver {
    final ActivityController<GamePlayActivity> controller;
    final GamePlayActivity activity;

    GameDriver(ActivityController<GamePlayActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the game with a signed-in Google account (so no account chooser is left open). */
    static GameDriver start() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("p@example.com", "com.google"));
        GameDriver game = new GameDriver(Robolectric.buildActivity(GamePlayActivity.class).setup());
        idle(0.1);
        return game;
    }

    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    static GameScene scene() {
        return (GameScene) SceneManager.getInstance().getCurrentScene();
    }

    static GameState state() {
        return scene().getGameState();
    }

    ZoomCamera camera() {
        return (ZoomCamera) activity.getEngine().getCamera();
    }

    private RenderSurfaceView view() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (RenderSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** One finger at camera point (x, y); with two points a second finger goes down or moves too. */
    void touch(int action, float... xy) {
        RenderSurfaceView v = view();
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i] * v.getWidth() / 720f;
            coords[i].y = xy[2 * i + 1] * v.getHeight() / 1280f;
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the centre of the HUD icon drawn with this texture. */
    void tapIcon(TextureRegion icon) {
        for (Entity e : children(camera().getHUD())) {
            if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == icon) {
                float[] c = {e.getWidth() / 2, e.getHeight() / 2};
                e.getLocalToSceneTransformation().transform(c);
                tap(c[0], c[1]);
                return;
            }
        }
        throw new AssertionError("no such icon on the HUD");
    }

    /** The HUD text placed at (x, y): time (100, 20), score (570, 20), level (130, 100), words remaining (630, 100). */
    String hudText(float x, float y) {
        for (Entity e : children(camera().getHUD())) {
            if (e instanceof Text && e.getX() == x && e.getY() == y) {
                return ((Text) e).getText().toString();
            }
        }
        throw new AssertionError("no HUD text at " + x + "," + y);
    }

    static List<Entity> children(Entity parent) {
        List<Entity> list = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            list.add(parent.getChildByIndex(i));
        }
        return list;
    }

    void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Drags the set by its centre and drops it with its first tile on grid cell (gx, gy). */
    void drag(TileSet set, int gx, int gy) {
        ZoomCamera cam = camera();
        float z = cam.getZoomFactor();
        float fromX = (set.getX() + set.getWidth() / 2 - cam.getXMin()) * z;
        float fromY = (set.getY() + set.getHeight() / 2 - cam.getYMin()) * z;
        float toX = (gx * 70 + set.getWidth() / 2 - cam.getXMin()) * z;
        float toY = (gy * 70 + set.getHeight() / 2 - cam.getYMin()) * z;
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** No word could be dealt around the last one: the game then ends the match, as it is meant to. */
    static final class NothingDealt extends RuntimeException {
    }

    /** The first word the dealt sets can form. */
    static BoardWord firstWord() {
        if (state().getValidBoardWords() == null) {
            throw new NothingDealt();
        }
        return state().getValidBoardWords().getValidWords().values().iterator().next().iterator().next();
    }

    /**
     * Drags the pieces of the first valid board word next to its pivot (the first word of a level,
     * which has no pivot, three rows below the camera's centre); returns the word once it is accepted.
     */
    String formWord() {
        GameState gs = state();
        BoardWord bw = firstWord();
        PositionPair pp = bw.getPair();
        boolean horizontal = gs.getCurrentOrientation() == Orientation.HORIZONTAL;
        boolean noPivot = pp.getPrevious() == Integer.MAX_VALUE;
        List<String> pieces = new ArrayList<>(bw.getPreviousStrings());
        Collections.reverse(pieces);
        int offset = 0;
        for (String p : pieces) {
            offset -= p.length();
        }
        List<Integer> offsets = new ArrayList<>();
        for (String p : pieces) {
            offsets.add(offset);
            offset += p.length();
        }
        offset = noPivot ? offset : 1;
        for (String p : bw.getNextStrings()) {
            pieces.add(p);
            offsets.add(offset);
            offset += p.length();
        }
        int x0 = noPivot ? (int) (camera().getCenterX() / 70) - 3 - offsets.get(0) : pp.getX();
        int y0 = noPivot ? (int) (camera().getCenterY() / 70) + 3 : pp.getY();
        int words = gs.getNoOfWords();
        for (int round = 0; round < 3 && gs.getNoOfWords() == words; round++) {
            Set<ITileSet> used = new HashSet<>();
            for (int i = 0; i < pieces.size() && gs.getNoOfWords() == words; i++) {
                TileSet set = null;
                for (ITileSet ts : gs.getRackTiles()) {
                    if (ts.getText().equals(pieces.get(i)) && !used.contains(ts)) {
                        set = (TileSet) ts;
                    }
                }
                used.add(set);
                int gx = horizontal ? x0 + offsets.get(i) : x0;
                int gy = horizontal ? y0 : y0 + offsets.get(i);
                if (set.getX() != gx * 70 || set.getY() != gy * 70) {
                    drag(set, gx, gy);
                }
            }
        }
        if (gs.getNoOfWords() == words) {
            throw new AssertionError("word not accepted: " + bw + "\n" + gs.visualize());
        }
        return bw.getWord();
    }
}
