/*
 * Shows the collection as a thumbnail list that grows by pages of 25 as the user scrolls.
 * prepareSpecific attaches the adapter and listeners and requests page 1. Each time scrolling
 * stops on the last loaded row, the next page is requested and appended to the adapter. A row tap
 * fetches that item's full details and shows its image; the list button switches back to the map
 * view.
 */
package ch.raldevex.heraldica.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.adapter.CollectionThumbnailAdapter;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.CollectionItem;
import ch.raldevex.heraldica.data.remote.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionListActivity extends BaseActivity {

    /**
     * Rows per request; with page it sets the scroll position that triggers the next load.
     */
    private static final int PAGE_SIZE = 25;

    /**
     * Number of the page most recently requested; starts at 1 for the first load.
     */
    private int page = 1;
    private CollectionThumbnailAdapter thumbnailAdapter;

    @Override
    void initLayout() {
        setTitle(getString(R.string.title_activity_collection_list));
        setContentView(R.layout.activity_collection_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.darkenStatusBar(this, R.color.colorPrimaryDark);
        // Opens the map view and finishes this one, so the two views replace each other.
        ImageButton collectionBtn = findViewById(R.id.btn_collection);
        collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CollectionListActivity.this, CollectionActivity.class));
                finish();
            }
        });
    }

    @Override
    void prepareSpecific() {
        // The adapter only grows: each loaded page is appended, so row positions match load order.
        thumbnailAdapter = new CollectionThumbnailAdapter(this, R.layout.content_collection_thumbnail);
        ListView listView = findViewById(R.id.lv_collection_thumbnail_list_view);
        listView.setAdapter(thumbnailAdapter);
        listView.setOnScrollListener(onScrollListener());
        listView.setOnItemClickListener(onItemClickListener());
        showSpinningCircleAndSearch ();
    }

    private AbsListView.OnScrollListener onScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ListView lv =  findViewById(R.id.lv_collection_thumbnail_list_view);
                // The next page loads when scrolling stops with the last loaded row in view: with
                // page 1, last visible position 24 (the 25th row) gives 24 >= 1*25-1, so page 2 is
                // requested. Loading resumes only when a full page has arrived.
                if (scrollState == SCROLL_STATE_IDLE && lv.getLastVisiblePosition() >= page*PAGE_SIZE - 1) {
                    showSpinningCircleAndSearch();
                    // This runs before the posted request does, so getCollectionThumbnails already
                    // reads the new page number.
                    page++;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        };
    }

    private AdapterView.OnItemClickListener onItemClickListener () {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // Thumbnail rows lack full details, so the item at the tapped position is fetched
                // again by id.
                searchAndShowCollectionItemImage(thumbnailAdapter.getItem(position));
            }
        };
    }

    private void showSpinningCircleAndSearch () {
        findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.VISIBLE);
        // The thread only posts the request back to the main thread, so it runs after the current
        // scroll callback has returned, and after page has been incremented.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getCollectionThumbnails();
                    }
                });
            }
        }).start();
    }

    private void getCollectionThumbnails () {

        Call<List<CollectionItem>> collectionThumbnails = RestClient.getHeraldicaService()
                .getCollectionThumbnails(getString(R.string.heraldica_app_uid), page, PAGE_SIZE, wantedLang());

        collectionThumbnails.enqueue(new Callback<List<CollectionItem>>() {

            @Override
            public void onResponse(Call<List<CollectionItem>> call, Response<List<CollectionItem>> response) {
                if (response.isSuccessful()) {
                    // Appends this page's items after those already shown.
                    thumbnailAdapter.addAll(response.body());
                } else {
                    Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                }
                findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<CollectionItem>> call, Throwable t) {
                findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.GONE);
                Utils.showMessage(getString(R.string.server_call_failure), getApplication());
            }
        });
    }

    /*
     * The item selected from the thumbnail list has no details:
     * we have to load all informations to the item, before showing the image
     */
    private void searchAndShowCollectionItemImage (CollectionItem item) {

        findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.VISIBLE);

        Call<CollectionItem> collectionItem = RestClient.getHeraldicaService()
                .getCollectionItemDetails(getString(R.string.heraldica_app_uid), item.getId());

        collectionItem.enqueue(new Callback<CollectionItem>() {

            @Override
            public void onResponse(Call<CollectionItem> call, Response<CollectionItem> response) {
                if (response.isSuccessful()) {
                    showCollectionItemImage(response.body());
                } else {
                    Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                }
                findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CollectionItem> call, Throwable t) {
                findViewById(R.id.loading_progress_bar_thumbnails).setVisibility(View.GONE);
                Utils.showMessage(getString(R.string.server_call_failure), getApplication());
            }
        });
    }
}
