/*
 * Tests, under Robolectric, how GlossaryAdapter renders its rows: it starts the server through
 * Launch, fills the adapter with the glossary entries the service returns for "rouge", appends a
 * PseudoGlossary row and compares the text that Launch.screen collects from each row view.
 */
package ch.raldevex.heraldica.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ch.raldevex.heraldica.Launch;
import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.data.model.PseudoGlossary;
import ch.raldevex.heraldica.data.remote.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlossaryAdapterTest {

    @Test
    public void rowsShowNameAndDescriptionOfTheServersEntriesAndAPseudoRow() throws Exception {
        Launch.startServer();
        Context context = RuntimeEnvironment.getApplication();
        GlossaryAdapter adapter = new GlossaryAdapter(context, android.R.layout.simple_list_item_2);
        // execute() blocks until the response arrives, so the adapter is filled before the
        // assertions run.
        adapter.addAll(RestClient.getHeraldicaService()
                .getGlossaryItems(context.getString(R.string.heraldica_app_uid), "rouge", null).execute().body());
        adapter.add(new PseudoGlossary("Rien trouvé"));
        FrameLayout parent = new FrameLayout(context);
        // A count of 2 means the "rouge" search returned exactly one entry, plus the appended
        // pseudo row.
        assertEquals(2, adapter.getCount());
        // The server's entry shows its name and its description, each followed by a newline, while
        // the pseudo row below shows only its text.
        assertEquals("Gueules\nLa couleur rouge en héraldique\n", row(adapter, 0, parent));
        assertEquals("Rien trouvé\n", row(adapter, 1, parent));
    }

    private static String row(GlossaryAdapter adapter, int position, FrameLayout parent) {
        // Passing null as the convertView makes the adapter build a new row view for each call.
        View row = adapter.getView(position, null, parent);
        return Launch.screen(row, new StringBuilder());
    }
}
