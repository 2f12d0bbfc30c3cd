package ch.raldevex.heraldica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.raldevex.heraldica.data.remote.RestClient;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.HeraldicaServer;

/**
 * Starts one screen of the app as its host would and prints it:
 * mvn -B test -Dtest=Launch -Dactivity=AchievementActivity (or CollectionActivity, CollectionListActivity,
 * DisplayInformationsActivity, AddCollectionActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private static String serverUrl;

    @Test
    public void launch() throws Exception {
        startServer();
        String name = System.getProperty("activity", "AchievementActivity");
        Activity activity = Robolectric.buildActivity(
                Class.forName("ch.raldevex.heraldica.activity." + name).asSubclass(Activity.class)).setup().get();
        settle(activity);
        System.out.println("== " + activity.getTitle() + "\n" + screen(activity.getWindow().getDecorView(), new StringBuilder())
                + "== latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Starts the server stand-in (stubs/) once, on a free port, and points the app at it. */
    public static String startServer() throws IOException {
        if (serverUrl == null) {
            serverUrl = HeraldicaServer.start(Paths.get("stubs/data"), 0);
        }
        System.setProperty(RestClient.URL_PROPERTY, serverUrl);
        return serverUrl;
    }

    /** Lets the main looper run until the screen and the toasts stop changing (5 s at most). */
    public static void settle(Activity activity) throws InterruptedException {
        String before = "";
        for (int quiet = 0, i = 0; quiet < 40 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            String now = ShadowToast.shownToastCount() + screen(activity.getWindow().getDecorView(), new StringBuilder());
            quiet = now.equals(before) ? quiet + 1 : 0;
            before = now;
        }
    }

    /** The text of each visible view, list rows included, a line each; [the description] of one without text. */
    public static String screen(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            } else if (view.getContentDescription() != null) {
                out.append('[').append(view.getContentDescription()).append("]\n");
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                screen(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }
}
