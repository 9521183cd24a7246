/*
 * Starts the launcher with three installed apps under Robolectric's native graphics mode, so that
 * drawing the decor view yields real pixels. It makes no assertions and reports only through
 * standard output and the saved image.
 */
package com.evdelor.computerlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example: installs a few apps as the host would, starts the launcher, prints what the
 * desktop and the start menu show and saves a picture of the screen to target/launcher-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void startLauncher() throws Exception {
        LauncherHost.installApp("com.example.browser", "Browser");
        LauncherHost.installApp("com.example.calculator", "Calculator");
        LauncherHost.installApp("com.example.mail", "Mail");
        // The apps are installed before the activity is built, so they are present when setup()
        // drives it through create, start and resume.
        Freeapps_MainActivity activity = Robolectric.buildActivity(Freeapps_MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_start).performClick();
        // Idling the main looper runs whatever the click posted before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // Fixes the decor at 1080 by 1920, the size of the bitmap below, so the view tree has
        // bounds to lay out and draw into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);

        GridView desktop = activity.findViewById(R.id.gv_desktop);
        StringBuilder shown = new StringBuilder("Desktop:");
        for (int i = 0; i < desktop.getAdapter().getCount(); i++) {
            String name = ((TextView) desktop.getAdapter().getView(i, null, desktop).findViewById(R.id.tv_name)).getText().toString();
            // Each cell is inflated fresh from the adapter, and empty names are skipped, so only
            // named cells appear as " [name]".
            if (!name.isEmpty()) shown.append(" [").append(name).append("]");
        }
        shown.append("\nStart menu:");
        ListView apps = activity.findViewById(R.id.lv_apps);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            View row = apps.getAdapter().getView(i, null, apps);
            TextView text = row.findViewById(R.id.tv_app_name);
            // A row with a tv_app_name view appends " Mail" to the current line; any other row
            // must itself be a TextView and opens an indented line such as "  M:".
            shown.append(text != null ? " " + text.getText() : "\n  " + ((TextView) row).getText() + ":");
        }
        System.out.println(shown);

        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist or FileOutputStream throws; PNG ignores the
        // quality argument.
        try (FileOutputStream out = new FileOutputStream("target/launcher-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/launcher-screen.png");
    }
}
