package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;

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
        assertEquals("2.9.7\n2026-11-30\n12\n27\n3.4.1\nArmorial fribourgeois\nArmorial vaudois\nSchweizer Wappenbuch\n",
                Launch.screen(activity.findViewById(R.id.tv_version_app).getRootView(), new StringBuilder())
                        .replace(activity.getTitle() + "\n", ""));
    }

    @Test
    public void errorCodeShowsTheErrorToast() throws Exception {
        System.setProperty(RestClient.URL_PROPERTY, Launch.startServer() + "elsewhere/");
        DisplayInformationsActivity activity = Robolectric.buildActivity(DisplayInformationsActivity.class).setup().get();
        Launch.settle(activity);
        assertEquals("Erreur du serveur : 404", ShadowToast.getTextOfLatestToast());
    }
}
