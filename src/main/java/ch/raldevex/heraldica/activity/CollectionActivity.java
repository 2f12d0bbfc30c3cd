/*
 * Shows every collection item as a marker on a map and lets the user narrow the markers by name.
 * When the map is ready, onMapReady sets it up, restores the last camera position and starts one
 * request for the whole globe. The response is drawn by writeMarker and kept by
 * saveCollectionNames, both as the full item list and as the sorted names that feed the filter
 * dialog's autocomplete. A filter is always applied to that full list and redraws the map. Tapping
 * a marker's info window fetches that item's details, and onDestroy saves the camera so the next
 * visit starts from the same place.
 */
package ch.raldevex.heraldica.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.adapter.CollectionItemWindowsInfoAdapter;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.CollectionItem;
import ch.raldevex.heraldica.data.remote.RestClient;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity implements OnMapReadyCallback {

    // Default : Switzerland
    private static final float DEFAULT_LATITUDE = 46.806114f;
    private static final float DEFAULT_LONGITUDE = 7.163672f;
    /**
     * Zoom used when no zoom has been saved yet; with the two coordinates above, these are the
     * getFloat defaults read in centerMapOnLastPosition.
     */
    private static final float DEFAULT_ZOOM = 10f;

    // Map settings
    private static final float MIN_ZOOM_PREFERENCE = 3.0f;
    /**
     * Applied to the map in onMapReady, so gestures and camera updates keep the zoom between 3 and
     * 22.
     */
    private static final float MAX_ZOOM_PREFERENCE = 22.0f;

    // Far points for mapView (collection items between them will be loaded)
    private static final LatLng farLeft = new LatLng(89.999, -179.999);
    /**
     * The corners sit just inside the ±90 latitude and ±180 longitude limits, so the one request
     * in getCollectionItems covers the whole globe rather than the visible area.
     */
    private static final LatLng nearRight = new LatLng(-89.999, 179.999);

    // Options to mark and draw positions on the map
    private GoogleMap map;
    private BitmapDescriptor markerIconSingle;
    private BitmapDescriptor markerIconMultiple;
    private BitmapDescriptor markerIconSingleNew;
    private BitmapDescriptor markerIconMultipleNew;
    private BitmapDescriptor markerIconFiltered;
    /**
     * Sorted and deduplicated ignoring case, so "Bern" and "bern" give one suggestion; replaced on
     * each non-empty load.
     */
    private Set<String> collectionNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * The unfiltered list from the last non-empty load; every filter starts from it, so filters
     * never stack.
     */
    private List<CollectionItem> collectionItems = new ArrayList<>(); // to filter
    private Marker lastSelectedMarker = null; // for the info window

    /**
     * The list button opens CollectionListActivity and finishes this one, so the two views replace
     * each other instead of piling up on the back stack.
     */
    @Override
    void initLayout() {
        setTitle(getString(R.string.title_activity_collection));
        setContentView(R.layout.activity_collection);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.darkenStatusBar(this, R.color.colorPrimaryDark);
        ImageButton thumbnailBtn = findViewById(R.id.btn_collection_list);
        thumbnailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CollectionActivity.this, CollectionListActivity.class));
                finish();
            }
        });
        prepareFloatingFilterButton();
    }

    @Override
    void prepareSpecific() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        // onMapReady runs later, once the map exists; until then map stays null and no marker can
        // be drawn.
        mapFragment.getMapAsync(this);
        // Icon for markers, in drawable folder
        markerIconSingle = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);
        markerIconMultiple = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_multiple);
        markerIconSingleNew = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_new);
        markerIconMultipleNew = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_multiple_new);

        // Used for every filter match, whatever its kind or age; getMarker checks it before the
        // single/multiple and new tests.
        markerIconFiltered = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_filtered);
    }

    @Override // Save last position, zoom level ... in preferences file
    public void onDestroy() {
        // If the activity closes before the map is ready, nothing is written and the values saved
        // earlier stay in place.
        if(map != null){
            LatLng lastPosition = map.getCameraPosition().target;
            SharedPreferences preferences = getSharedPreferences(getString(R.string.heraldica_prefs), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Preferences hold floats, so the double coordinates are cast down;
            // centerMapOnLastPosition reads the same three keys back.
            editor.putFloat(getString(R.string.prefs_collection_last_position_latitude), (float) lastPosition.latitude);
            editor.putFloat(getString(R.string.prefs_collection_last_position_longitude), (float) lastPosition.longitude);
            editor.putFloat(getString(R.string.prefs_collection_last_zoom_level), map.getCameraPosition().zoom);
            editor.apply();
        }
        super.onDestroy();
    }

    @Override // Manipulates the map once available.
    public void onMapReady(GoogleMap googleMap) {
        // Order matters: map must be set before the helpers below use it, and the marker request
        // comes last so its response always finds a ready map.
        map = googleMap;
        map.setMinZoomPreference(MIN_ZOOM_PREFERENCE);
        map.setMaxZoomPreference(MAX_ZOOM_PREFERENCE);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_styles));
        centerMapOnLastPosition();
        setInfoWindowAdapter();
        addListenerForInfoWindow();
        getCollectionItems();
    }

    private void addListenerForInfoWindow() {
        map.setOnMarkerClickListener(marker -> {
            // The marker's screen point is moved 800 pixels up and the camera centers on it,
            // leaving the marker 800 pixels below the screen center; returning true skips the
            // map's own centering so only this move happens.
            Point markerPoint = map.getProjection().toScreenLocation(marker.getPosition());
            markerPoint.y -= 800; // move the center up so the info window has room above the marker
            LatLng googleMapsCoordinate = map.getProjection().fromScreenLocation(markerPoint);
            map.animateCamera(CameraUpdateFactory.newLatLng(googleMapsCoordinate));
            lastSelectedMarker = marker;
            marker.showInfoWindow();
            return true;
        });
        // A tap on the open info window loads the full details of that marker's item.
        map.setOnInfoWindowClickListener(this::searchAndShowCollectionItemImage);
    }

    private void centerMapOnLastPosition() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.heraldica_prefs), Context.MODE_PRIVATE);
        // Uses the saved camera if there is one, otherwise the defaults, animating from wherever
        // the map starts.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                preferences.getFloat(getString(R.string.prefs_collection_last_position_latitude), DEFAULT_LATITUDE),
                preferences.getFloat(getString(R.string.prefs_collection_last_position_longitude), DEFAULT_LONGITUDE)),
                preferences.getFloat(getString(R.string.prefs_collection_last_zoom_level), DEFAULT_ZOOM)
        ));
    }

    /*
     * Search list of collection items between range of coordinates
     */
    private void getCollectionItems() {

        // The progress bar is hidden again in both the response and failure callbacks.
        findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.VISIBLE);

        // Asks for all items inside the globe-wide corner box, in the language from wantedLang.
        Call<List<CollectionItem>> call = RestClient.getHeraldicaService()
                .getCollectionItems(
                        getString(R.string.heraldica_app_uid),
                        farLeft.latitude, farLeft.longitude, nearRight.latitude, nearRight.longitude,
                        wantedLang()
                );

        call.enqueue(new Callback<List<CollectionItem>>() {
            @Override
            public void onResponse(Call<List<CollectionItem>> call, Response<List<CollectionItem>> response) {
                if (response.isSuccessful()) {
                    // An empty list draws nothing and keeps the previous items and names, so the
                    // filter still works on the last data.
                    if (!response.body().isEmpty()) {
                        writeMarker(response.body(), false);
                        saveCollectionNames (response.body());
                    }
                } else {
                    // Reports the HTTP status code after the error text, e.g. the error message
                    // followed by 500.
                    Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                }
                findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<List<CollectionItem>> call, Throwable t) {
                findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.GONE);
                Utils.showMessage(getString(R.string.server_call_failure), getApplication());
            }
        });
    }

    /*
     * CleanUp the map and write new items marker
     */
    private void writeMarker(List<CollectionItem> collectionItems, boolean isFiltered) {
        // Every marker is removed first, so a filtered redraw fully replaces the previous markers.
        map.clear();

        Calendar calendar = Calendar.getInstance();
        // The cutoff is computed once per redraw, so all markers are compared to the same moment.
        calendar.add(Calendar.DATE, -10);
        Date tenDaysAgo = calendar.getTime();

        for (CollectionItem item : collectionItems){
            // The item is stored as the marker's tag so a later info window tap can read its id;
            // requireNonNull throws at once if addMarker returns null.
            Objects.requireNonNull(map.addMarker(new MarkerOptions()
                    .position(new LatLng(item.getLatitude(), item.getLongitude()))
                    .title(item.getName())
                    .icon(getMarker(item, tenDaysAgo, isFiltered))))
                    .setTag(item);
        }
    }

    private void saveCollectionNames (List<CollectionItem> collectionItems) {
        this.collectionItems = collectionItems;
        this.collectionNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (CollectionItem item : collectionItems) {
            collectionNames.add(item.getName());
        }
    }

    /**
     * Filtered markers all share one icon; otherwise the icon depends on two things. An item
     * announced three days ago at one place gets the single new icon. One announced thirty days
     * ago where several items share a spot gets the plain multiple icon.
     */
    private BitmapDescriptor getMarker (CollectionItem item, Date tenDaysAgo, boolean isFiltered) {
        if (isFiltered) {
            return markerIconFiltered;
        }
        boolean isMultiple = item.getMultipleSamePlace();
        boolean isNew = item.getAnnouncedDate().after(tenDaysAgo);
        if (isMultiple) {
            return (isNew) ? markerIconMultipleNew : markerIconMultiple;
        } else {
            return (isNew) ? markerIconSingleNew : markerIconSingle;
        }
    }

    private void setInfoWindowAdapter() {
        map.setInfoWindowAdapter(new CollectionItemWindowsInfoAdapter(this));
    }

    private void searchAndShowCollectionItemImage (Marker marker) {

        findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.VISIBLE);

        // The tag is the CollectionItem set in writeMarker; only its id is sent, and
        // showCollectionItemImage displays the full item that comes back.
        if (marker != null && marker.getTag() != null) {

            Call<CollectionItem> collectionItem = RestClient.getHeraldicaService()
                    .getCollectionItemDetails(getString(R.string.heraldica_app_uid), ((CollectionItem) marker.getTag()).getId());

            collectionItem.enqueue(new Callback<CollectionItem>() {

                @Override
                public void onResponse(Call<CollectionItem> call, Response<CollectionItem> response) {
                    if (response.isSuccessful()) {
                        showCollectionItemImage(response.body());
                    } else {
                        Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                    }
                    findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CollectionItem> call, Throwable t) {
                    findViewById(R.id.loading_progress_bar_collectionItems).setVisibility(View.GONE);
                    Utils.showMessage(getString(R.string.server_call_failure), getApplication());
                }
            });
        }
    }

    private void showCollectionFilterDialog () {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.collection_filter_dialog);
        // Opens the soft keyboard with the dialog so the user can type straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // A list copy of the sorted names, so suggestions appear in case-insensitive alphabetical
        // order.
        ArrayAdapter<String> autoCompleteTextViewAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(collectionNames));
        final AutoCompleteTextView filterInputText = dialog.findViewById(R.id.filterId);
        // Suggestions appear only after two characters are typed.
        filterInputText.setThreshold(2);
        filterInputText.setAdapter(autoCompleteTextViewAdapter);
        filterInputText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
            }
        });

        Button dialogBtn = dialog.findViewById(R.id.dialogButtonFilter);
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Empty text redraws the full list with normal icons. Any other text draws only
                // the matches, all with the filtered icon, and leaves the map empty when nothing
                // matches.
                writeMarker(redefineCollectionItem (filterInputText.getText().toString()), !filterInputText.getText().toString().isEmpty());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /*
     * Filter the original collectionItems list and create new list
     */
    private List<CollectionItem> redefineCollectionItem (String newNameFilterValue) {

        if (newNameFilterValue.isEmpty ()) {
            return collectionItems;
        }
        List<CollectionItem> collection = new ArrayList<>();
        // Quoting makes the typed text literal, so a dot matches only a dot, and find() matches
        // anywhere in the name, ignoring case even for accented letters: "zür" matches "Zürich".
        Pattern nameFilter = Pattern.compile(Pattern.quote(newNameFilterValue), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        for (CollectionItem item : collectionItems) {
            if (nameFilter.matcher(item.getName()).find())
                collection.add(item);
        }
        return collection;
    }

    private void prepareFloatingFilterButton () {
        FloatingActionButton fab = findViewById(R.id.fab_collection_filter);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCollectionFilterDialog();
            }
        });
    }
}
