/*
 * Robolectric tests of the collection list screen against the local test server. They cover
 * thumbnail rows loaded one page at a time, the switch to the map, the error toasts for a 404
 * answer, and the image dialog opened from a row together with its achievement text.
 */
package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ch.raldevex.heraldica.Launch;
import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.adapter.CollectionThumbnailAdapter;
import ch.raldevex.heraldica.data.model.CollectionItem;
import ch.raldevex.heraldica.data.remote.RestClient;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    private CollectionListActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        Launch.startServer();
        activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        Launch.settle(activity);
        list = activity.findViewById(R.id.lv_collection_thumbnail_list_view);
    }

    /**
     * Clicks the row, waits until the item request and the dialog have settled, and returns the
     * dialog shown last.
     */
    private Dialog clickRow(int position) throws Exception {
        shadowOf(list).performItemClick(position);
        Launch.settle(activity);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstPageOfThumbnailsThenTheNextWhenScrolledToItsEnd() throws Exception {
        // The first page holds 25 items; each row shows a thumbnail image, the item name and a
        // description line.
        assertEquals(25, list.getCount());
        View row = list.getChildAt(0);
        assertNotNull(((ImageView) row.findViewById(R.id.iv_collection_thumbnail)).getDrawable());
        assertEquals("Fribourg", ((TextView) row.findViewById(R.id.tv_collection_item_thumbnail_title)).getText().toString());
        assertEquals("Vitrail de l'hôtel de ville", ((TextView) row.findViewById(R.id.tv_collection_item_thumbnail_description)).getText().toString());

        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Going idle before the end of the list is reached loads nothing more.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Launch.settle(activity);
        assertEquals(25, list.getCount());

        // Only once the last row is selected does an idle scroll fetch the next page, bringing the
        // count to 27 with Coire last.
        list.setSelection(24);
        Launch.settle(activity);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Launch.settle(activity);
        assertEquals(27, list.getCount());
        assertEquals("Coire", ((CollectionItem) list.getItemAtPosition(26)).getName());
    }

    @Test
    public void mapButtonOpensTheMapAndFinishesTheList() {
        activity.findViewById(R.id.btn_collection).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorCodeShowsTheErrorToast() throws Exception {
        // startServer resets the property to the server root, and "elsewhere/" is then added so
        // that every request lands on a path the server answers with 404.
        System.setProperty(RestClient.URL_PROPERTY, Launch.startServer() + "elsewhere/");
        activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        Launch.settle(activity);
        assertEquals("Erreur du serveur : 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowClickOpensTheImageWithItsAchievementsAndATapHidesOrShowsThem() throws Exception {
        Dialog dialog = clickRow(0);
        assertTrue(dialog.isShowing());
        SubsamplingScaleImageView image = dialog.findViewById(R.id.iv_dialog_collection_item_image);
        assertTrue(image.hasImage());
        TextView text = dialog.findViewById(R.id.tv_dialog_collection_item_image_achievement);
        assertEquals(View.VISIBLE, text.getVisibility());
        // Each achievement becomes its name, then its description and reference joined by " - ",
        // with a blank line between achievements; the name is bold.
        assertEquals("Lion d'or\nDe gueules au lion d'or - Armorial fribourgeois, p. 12\n\n"
                + "Aigle des Zähringen\nD'or à l'aigle de gueules - Armorial suisse, p. 40", text.getText().toString());
        assertTrue(Html.toHtml((Spanned) text.getText()).startsWith("<p dir=\"ltr\"><b>Lion d'or</b>"));

        // Tapping the image hides the achievement text, and a second tap shows it again.
        image.performClick();
        assertEquals(View.GONE, text.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void itemWithoutAchievementsShowsNoText() throws Exception {
        Dialog dialog = clickRow(1);
        TextView text = dialog.findViewById(R.id.tv_dialog_collection_item_image_achievement);
        assertEquals(View.GONE, text.getVisibility());
        dialog.findViewById(R.id.iv_dialog_collection_item_image).performClick();
        // With no achievements, the text stays hidden even after a tap on the image.
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void unknownItemShowsTheErrorToast() throws Exception {
        ((CollectionThumbnailAdapter) list.getAdapter()).add(new Gson().fromJson("{\"id\":999,\"name\":\"?\"}", CollectionItem.class));
        clickRow(25);
        assertEquals("Erreur du serveur : 404", ShadowToast.getTextOfLatestToast());
    }
}
