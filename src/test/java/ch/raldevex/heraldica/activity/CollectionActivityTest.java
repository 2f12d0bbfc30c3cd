/*
 * Robolectric tests of the collection map screen against the local test server. Each test opens
 * the activity, receives the map through getMapAsync and settles, then finds the marker views
 * under the map fragment by their tags. The checks cover the map style, the default camera and
 * zoom limits, marker icons told apart by pixel colour, the info window and image dialog, the name
 * filter, the camera kept across reopening, and the switch to the list screen.
 */
package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.raldevex.heraldica.Launch;
import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.CollectionItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    // the colours of the marker placeholders (res/drawable/map_marker*.png)
    private static final int SINGLE = Color.rgb(200, 30, 30);
    private static final int MULTIPLE = Color.rgb(30, 60, 200);
    private static final int SINGLE_NEW = Color.rgb(30, 170, 60);
    private static final int MULTIPLE_NEW = Color.rgb(0, 170, 190);
    private static final int FILTERED = Color.rgb(230, 150, 0);

    /**
     * Kept so that a test can drive the activity through pause, stop and destroy and then open a
     * new one.
     */
    private ActivityController<CollectionActivity> controller;
    private CollectionActivity activity;
    /**
     * Set by the getMapAsync callback, which runs while openMap settles the looper.
     */
    private GoogleMap map;

    @Before
    public void open() throws Exception {
        Launch.startServer();
        openMap();
    }

    private void openMap() throws Exception {
        controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        activity = controller.get();
        mapFragment().getMapAsync(m -> map = m);
        Launch.settle(activity);
    }

    private SupportMapFragment mapFragment() {
        return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapview);
    }

    /** The views that the map shows for its markers (tagged with their items), and the map view itself. */
    private static void find(View view, List<ImageView> markers, List<View> maps) {
        // Markers added by the screen carry their CollectionItem as tag; String tags come from
        // markers that a test adds itself.
        if (view.getTag() instanceof CollectionItem || view.getTag() instanceof String) {
            markers.add((ImageView) view);
        }
        // The map view carries its style JSON as its tag, which lets the style test read it back.
        if (view.getTag() instanceof JSONArray) {
            maps.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), markers, maps);
        }
    }

    private List<ImageView> markers() {
        List<ImageView> markers = new ArrayList<>();
        find(mapFragment().getView(), markers, new ArrayList<>());
        return markers;
    }

    private ImageView marker(String title) {
        for (ImageView marker : markers()) {
            // Returns the first marker whose content description equals the title exactly, and
            // fails the test when there is none.
            if (title.contentEquals(marker.getContentDescription())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private static int colour(ImageView marker) {
        // Pixel (1,1) of the icon bitmap is compared against the colour constants above.
        return ((BitmapDrawable) marker.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void openingSetsStyleZoomLimitsDefaultCameraAndAMarkerPerItem() throws Exception {
        List<View> maps = new ArrayList<>();
        find(mapFragment().getView(), new ArrayList<>(), maps);
        try (InputStream style = activity.getResources().openRawResource(R.raw.map_styles)) {
            // A Scanner with the \A delimiter returns the whole resource as one token; parsing
            // both sides and printing them again compares the JSON regardless of formatting.
            assertEquals(new JSONArray(new Scanner(style).useDelimiter("\\A").next()).toString(), maps.get(0).getTag().toString());
        }
        CameraPosition camera = map.getCameraPosition();
        // With no saved camera, the map opens on this target at zoom 10, within 1e-5 degrees.
        assertEquals(46.806114, camera.target.latitude, 1e-5);
        assertEquals(7.163672, camera.target.longitude, 1e-5);
        assertEquals(10f, camera.zoom, 0f);

        List<ImageView> markers = markers();
        // One marker per collection item, 27 in all, which is the same total the list screen
        // reaches after its second page; each marker is labelled with its item's name.
        assertEquals(27, markers.size());
        for (ImageView marker : markers) {
            assertEquals(((CollectionItem) marker.getTag()).getName(), marker.getContentDescription());
        }

        // Zoom requests are clamped: 30 comes back as 22 and 1 as 3, so the map keeps its zoom
        // between 3 and 22.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, 30));
        assertEquals(22f, map.getCameraPosition().zoom, 0f);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, 1));
        assertEquals(3f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void markerIconsTellNewAndMultipleApart() {
        // Each of the four icon kinds, single or multiple and new or not, is checked on one known
        // item.
        assertEquals(SINGLE_NEW, colour(marker("Fribourg")));
        assertEquals(SINGLE, colour(marker("Bulle")));
        assertEquals(MULTIPLE, colour(marker("Gruyères")));
        assertEquals(MULTIPLE_NEW, colour(marker("Gruyères (château)")));
    }

    @Test
    public void markerClickShowsItsInfoWindowWhoseClickOpensTheImage() throws Exception {
        ImageView gruyeres = marker("Gruyères");
        LatLng place = new LatLng(((CollectionItem) gruyeres.getTag()).getLatitude(), ((CollectionItem) gruyeres.getTag()).getLongitude());
        gruyeres.performClick();
        // After the click, the camera target lies north of the marker rather than on it.
        assertTrue(map.getCameraPosition().target.latitude > place.latitude);
        View info = (View) mapFragment().getView().findViewById(R.id.tv_collection_item_info_title).getParent();
        // The expected announce date is 44 days before now, printed as a short fr-CH date and
        // followed by the announcer.
        String date = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("fr", "CH"))
                .format(new Date(System.currentTimeMillis() - 44L * 24 * 3600 * 1000));
        assertEquals("Gruyères\nSculpture sur la porte du château\n\nGruyère\nComtes de Gruyère, XIe-XVIe siècle\n" + date + " / Chiara\n",
                Launch.screen(info, new StringBuilder()));

        marker("Bulle").performClick();
        TextView snippet = mapFragment().getView().findViewById(R.id.tv_collection_item_info_snippet);
        assertEquals("-", snippet.getText().toString());

        ((View) snippet.getParent()).performClick();
        Launch.settle(activity);
        TextView achievements = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_collection_item_image_achievement);
        assertEquals(View.GONE, achievements.getVisibility());
        marker("Gruyères").performClick();
        ((View) mapFragment().getView().findViewById(R.id.tv_collection_item_info_title).getParent()).performClick();
        Launch.settle(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The Gruyères dialog gives its achievement as the name, then the description and
        // reference joined by " - ".
        assertEquals("Château de Gruyères\nDe gueules à la grue d'argent - Armorial fribourgeois, p. 30",
                ((TextView) dialog.findViewById(R.id.tv_dialog_collection_item_image_achievement)).getText().toString());
    }

    /**
     * Opens the filter dialog, types the text, settles so suggestions can load, presses Filter,
     * and checks that the dialog closed.
     */
    private void filter(String text) throws Exception {
        activity.findViewById(R.id.fab_collection_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) dialog.findViewById(R.id.filterId)).setText(text);
        Launch.settle(activity);
        dialog.findViewById(R.id.dialogButtonFilter).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filterKeepsTheMarkersOfTheChosenNameThenAllAgain() throws Exception {
        activity.findViewById(R.id.fab_collection_filter).performClick();
        AutoCompleteTextView field = ShadowDialog.getLatestDialog().findViewById(R.id.filterId);
        field.setText("G");
        // One letter is below the field's threshold; two letters bring two suggestions, with
        // Gruyères first.
        assertFalse(field.enoughToFilter());
        field.setText("gr");
        Launch.settle(activity);
        ListAdapter suggestions = field.getAdapter();
        assertEquals(2, suggestions.getCount());
        assertEquals("Gruyères", suggestions.getItem(0));
        ShadowDialog.getLatestDialog().dismiss();

        filter((String) suggestions.getItem(0));
        List<ImageView> markers = markers();
        // Filtering on Gruyères keeps two markers, the first being Gruyères, drawn with the
        // filtered icon.
        assertEquals(2, markers.size());
        assertEquals("Gruyères", markers.get(0).getContentDescription());
        assertEquals(FILTERED, colour(markers.get(0)));

        // Case is ignored: "fRIB" keeps Fribourg alone.
        filter("fRIB");
        assertEquals(1, markers().size());
        assertEquals("Fribourg", markers().get(0).getContentDescription());

        // An empty filter brings back all 27 markers with their usual icons.
        filter("");
        assertEquals(27, markers().size());
        assertEquals(MULTIPLE, colour(marker("Gruyères")));
    }

    @Test
    public void leavingSavesTheCameraAndReopeningCentresThere() throws Exception {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(46.5, 6.6), 12));
        // Destroying and reopening builds a new activity, so the camera must be stored beyond the
        // instance for the new map to start where the old one was left.
        controller.pause().stop().destroy();
        openMap();
        assertEquals(46.5, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(6.6, map.getCameraPosition().target.longitude, 1e-5);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void listButtonOpensTheListAndFinishesTheMap() {
        // Switches screens: the next activity started is the list, and this one is finishing.
        activity.findViewById(R.id.btn_collection_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void markerIconFromDrawableServesAMarker() {
        // Turns the filtered-marker drawable into a marker icon through Utils; the String tag lets
        // find() pick the marker up.
        map.addMarker(new MarkerOptions().position(new LatLng(46, 7)).title("icon")
                .icon(Utils.getMarkerIconFromDrawable(ContextCompat.getDrawable(activity, R.drawable.map_marker_filtered))))
                .setTag("icon");
        assertEquals(FILTERED, colour(marker("icon")));
    }
}
