/*
 * Resolves the launch intent from the package manager and builds that activity with it. It then
 * lays out and draws the decor view at a fixed size before walking the drawer adapter.
 */
package com.zalmemex.wordchain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.zalmemex.wordchain.adapter.item.SideDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The game's start on the Robolectric host: launches the launcher activity as a device would, draws
 * its window into target/home-screen.png and prints the side drawer's entries. Run by name
 * (mvn -q test -Dtest=StartGame); the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which would fail on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loaded by name so the run follows the manifest; asSubclass throws ClassCastException if
        // the class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // Exact 720 by 1280 specs fix the drawn size whatever screen is emulated, matching the
        // bitmap so nothing is cropped.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home-screen.png")) {
            // Quality 100 is ignored for lossless PNG; the path is relative to the working
            // directory, so target must already exist or the stream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen drawn into target/home-screen.png");

        ListView drawer = activity.findViewById(R.id.left_drawer);
        System.out.println("Side drawer:");
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            SideDrawerItem item = (SideDrawerItem) drawer.getAdapter().getItem(i);
            // A titled separator prints as "-- X --", an untitled one as "-- " alone, and an
            // ordinary item indented by two spaces.
            System.out.println(item.isSeparator() ? "-- " + (item.getItemText() == null ? "" : item.getItemText() + " --")
                    : "  " + item.getItemText());
        }
    }
}
