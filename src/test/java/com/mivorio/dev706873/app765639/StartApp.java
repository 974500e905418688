/*
 * Launches the app the way the launcher would and reports what it shows. start resolves the
 * package's launch intent, builds and sets up that activity, and waits through Loops until every
 * grid cell on screen has a thumbnail drawable. It then walks the decor view printing visible
 * non-empty texts, and draws the same view into a bitmap saved as a PNG. shownThumbnails and
 * printTexts only read views and keep no state.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, as Android starts it from the launcher: the manifest's
 * application, then its MAIN/LAUNCHER activity in a phone-sized window. Prints the texts on
 * screen and how many thumbnails show, and saves a screenshot to target/screenshot.png.
 * Run by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launch intent's component names the activity class to start, so the test follows the
        // manifest instead of naming a screen itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so the grid is laid
        // out and its adapter filled before they are read.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen: " + screen.getName());

        RecyclerView grid = activity.findViewById(R.id.recycler);
        int photos = grid.getAdapter().getItemCount();
        // The wait's result is ignored, and the printed count shows how many loaded. photos counts
        // adapter items, but shownThumbnails counts only attached children, so if fewer cells fit
        // the window the condition stays false and all 200 rounds run.
        Loops.idleUntil(() -> shownThumbnails(grid) == photos);

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        System.out.println("Thumbnails shown: " + shownThumbnails(grid) + " of " + photos);

        // The decor view is measured in pixels, so the 360 by 640 dp window at xhdpi's scale of 2
        // gives about 720 by 1280; NATIVE graphics mode makes draw paint real pixels.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The relative path resolves against the working directory, which under Maven is the
        // module root; PNG is lossless, so the quality of 100 has no effect.
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static int shownThumbnails(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every grid child is assumed to hold an R.id.thumbnail view; any drawable counts as
            // shown, whatever it is.
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all its descendants, so text inside
        // INVISIBLE or GONE groups is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
