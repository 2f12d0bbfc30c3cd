/*
 * Robolectric tests of the achievement search screen, run against the local test server that
 * Launch starts. Each test builds a fresh activity, drives the search field and button, lets the
 * looper settle, then reads the result list as text. Together they cover query clean-up, the done
 * key, empty queries, the pseudo rows, network failure, the detail dialog with its optional link,
 * and the preference that limits results to the app language.
 */
package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ch.raldevex.heraldica.Launch;
import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.data.model.Achievement;
import ch.raldevex.heraldica.data.remote.RestClient;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    private AchievementActivity activity;

    @Before
    public void open() throws Exception {
        // startServer launches the server only once per run but resets the URL property on every
        // call, so a test that points the property at a closed port does not affect the next test.
        Launch.startServer();
        activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
    }

    /**
     * Types the query, clicks search, waits until the screen stops changing, then returns the text
     * of each visible result row, one line per text view.
     */
    private String search(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.ed_achievement_search)).setText(text);
        activity.findViewById(R.id.btn_achievement_search).performClick();
        Launch.settle(activity);
        return Launch.screen(activity.findViewById(R.id.lv_achievement), new StringBuilder());
    }

    @Test
    public void searchButtonListsNameAndDescriptionOfTheMatchesWithoutCommas() throws Exception {
        // The comma is dropped before sending, so "Zähr,ingen" finds the Zähringen entries. Each
        // row gives the name and then the description, and afterwards the field is emptied and the
        // spinner hidden.
        assertEquals("Aigle des Zähringen\nD'or à l'aigle de gueules\nAquila degli Zähringen\nD'oro all'aquila di rosso\n",
                search("Zähr,ingen"));
        assertEquals("", ((EditText) activity.findViewById(R.id.ed_achievement_search)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress_bar_achievement).getVisibility());
    }

    @Test
    public void imeDoneActionSearchesToo() throws Exception {
        EditText text = activity.findViewById(R.id.ed_achievement_search);
        text.setText("ours");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Launch.settle(activity);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_achievement)).getCount());
        assertTrue(Launch.screen(activity.findViewById(R.id.lv_achievement), new StringBuilder()).startsWith("Ours de Berne\n"));
    }

    @Test
    public void emptyTextSendsNothingAndHidesTheSpinner() throws Exception {
        // Nothing listens on this port, so any request would end in the failure toast; the absence
        // of a toast proves that the empty text sent nothing.
        System.setProperty(RestClient.URL_PROPERTY, "http://localhost:" + closedPort() + "/");
        assertEquals("", search(""));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress_bar_achievement).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMatchAndTooManyMatchesShowAPseudoRow() throws Exception {
        assertEquals("Rien trouvé\n", search("licorne"));
        // A single letter matches too much, so the list holds one pseudo row with advice instead
        // of results.
        assertEquals("Trop de résultats, précisez la recherche\n", search("e"));
    }

    @Test
    public void serverDownShowsTheFailureToast() throws Exception {
        System.setProperty(RestClient.URL_PROPERTY, "http://localhost:" + closedPort() + "/");
        assertEquals("", search("lion"));
        assertEquals("Le serveur ne répond pas", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress_bar_achievement).getVisibility());
    }

    @Test
    public void rowClickShowsTheDetailWithTheReferenceAsALinkWhenThereIsAUrl() throws Exception {
        // Lion d'or is the first row for "gueules". Its dialog shows the name, description,
        // context and a reference carrying a URLSpan to its url, and OK closes it.
        search("gueules");
        ListView list = activity.findViewById(R.id.lv_achievement);
        shadowOf(list).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lion d'or", ((TextView) dialog.findViewById(R.id.tv_achievement_info_name)).getText().toString());
        assertEquals("De gueules au lion d'or", ((TextView) dialog.findViewById(R.id.tv_achievement_info_description)).getText().toString());
        assertEquals("Armoiries de la famille de Gruyère", ((TextView) dialog.findViewById(R.id.tv_achievement_info_context)).getText().toString());
        CharSequence reference = ((TextView) dialog.findViewById(R.id.tv_achievement_info_reference)).getText();
        assertEquals("Armorial fribourgeois, p. 12", reference.toString());
        URLSpan[] links = ((Spanned) reference).getSpans(0, reference.length(), URLSpan.class);
        assertEquals("https://example.org/armorial/lion-or", links[0].getURL());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());

        int withoutUrl = 0;
        // Scans the result rows for the achievement that has no url, since its position in the
        // list is not fixed.
        while (!"Croix fédérale".equals(((Achievement) list.getItemAtPosition(withoutUrl)).getName())) {
            withoutUrl++;
        }
        shadowOf(list).performItemClick(withoutUrl);
        reference = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_achievement_info_reference)).getText();
        // The reference of an achievement without a url must carry no link, whether its text is
        // spanned or plain.
        assertFalse(reference instanceof Spanned && ((Spanned) reference).getSpans(0, reference.length(), URLSpan.class).length > 0);
    }

    @Test
    public void resultsLanguageFollowsThePreference() throws Exception {
        activity.getSharedPreferences(activity.getString(R.string.heraldica_prefs), 0).edit()
                .putBoolean(activity.getString(R.string.prefs_results_in_app_lang), true)
                .putString(activity.getString(R.string.prefs_app_lang), "de").commit();
        // With results limited to the app language and that language set to German, only the
        // German row remains.
        assertEquals("Zähringer Adler\nIn Gold ein roter Adler\n", search("zähring"));

        activity.getSharedPreferences(activity.getString(R.string.heraldica_prefs), 0).edit()
                .putBoolean(activity.getString(R.string.prefs_results_in_app_lang), false).commit();
        search("zähring");
        // With the limit turned off, the match in every language is listed: three rows for the
        // same query.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_achievement)).getCount());
    }

    /**
     * Binds port 0 to get a free port from the system, then closes the socket on return, leaving a
     * port that nothing listens on.
     */
    static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
