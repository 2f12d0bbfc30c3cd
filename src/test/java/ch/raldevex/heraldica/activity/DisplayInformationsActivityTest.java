/*
 * Checks the information screen: the app version and the figures read from the server fill their
 * text views, and a server answering 404 yields the error toast.
 */
package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ch.raldevex.heraldica.Launch;
import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.data.remote.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisplayInformationsActivityTest {

    @Test
    public void showsAppVersionAndTheServersFigures() throws Exception {
        Launch.startServer();
        DisplayInformationsActivity activity = Robolectric.buildActivity(DisplayInformationsActivity.class).setup().get();
        Launch.settle(activity);
        // Views and expected texts pair up by index; the sources arrive in one text view, a line
        // per source.
        int[] views = {R.id.tv_version_app, R.id.tv_achievements_date_load, R.id.tv_achievements_count,
                R.id.tv_collection_count, R.id.tv_version_srv, R.id.tv_sources};
        String[] shown = {"2.9.7", "2026-11-30", "12", "27", "3.4.1", "Armorial fribourgeois\nArmorial vaudois\nSchweizer Wappenbuch"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], ((TextView) activity.findViewById(views[i])).getText().toString());
        }
    }

    @Test
    public void errorCodeShowsTheErrorToast() throws Exception {
        // Adding "elsewhere/" to the server root sends every request to a path that answers 404.
        System.setProperty(RestClient.URL_PROPERTY, Launch.startServer() + "elsewhere/");
        DisplayInformationsActivity activity = Robolectric.buildActivity(DisplayInformationsActivity.class).setup().get();
        Launch.settle(activity);
        assertEquals("Erreur du serveur : 404", ShadowToast.getTextOfLatestToast());
    }
}
