/*
 * Lets the user search achievements by text on the server and browse the results in a list, with a
 * detail dialog for each one. A search starts from the search button or the keyboard's done
 * action: it shows a progress bar and then posts the request back to the main thread. The response
 * fills the shared adapter, which item clicks also read from. An empty result and a 413 status
 * each appear as a single placeholder row, and the progress bar is hidden on every outcome of a
 * started request.
 */
package ch.raldevex.heraldica.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.adapter.AchievementAdapter;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.Achievement;
import ch.raldevex.heraldica.data.model.PseudoAchievement;
import ch.raldevex.heraldica.data.remote.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchievementActivity extends BaseActivity {

    /**
     * Shared by the list view, the search callback and the click handler. It is created in
     * prepareSpecific, which runs after initLayout, so the listeners registered in initLayout only
     * touch it once the user acts.
     */
    private ArrayAdapter achievementAdapter;

    @Override
    void initLayout() {
        setTitle(getString(R.string.title_activity_achievement));
        setContentView(R.layout.activity_achievement);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageButton searchButton = findViewById(R.id.btn_achievement_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpinningCircleAndSearch();
            }
        });

        EditText searchText = findViewById(R.id.ed_achievement_search);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the done action starts a search; returning true consumes it, while other
                // actions return false so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showSpinningCircleAndSearch();
                    return true;
                }
                return false;
            }
        });

        ListView achievementListView = findViewById(R.id.lv_achievement);
        achievementListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // The position indexes the adapter directly, so every row, placeholder rows
                // included, goes through this cast.
                showAchievementDetail((Achievement) achievementAdapter.getItem(i));
            }
        });

        Utils.darkenStatusBar(this, R.color.colorPrimaryDark);
    }

    @Override
    void prepareSpecific() {
        achievementAdapter = new AchievementAdapter(this, android.R.layout.simple_list_item_2);
        ((ListView) findViewById(R.id.lv_achievement)).setAdapter(achievementAdapter);
    }


    private void getAchievementList() {
        hideKeyboard();
        // Clearing first means an empty query leaves the list empty and a new search never mixes
        // with old results.
        achievementAdapter.clear();

        String achievementText = ((EditText) findViewById(R.id.ed_achievement_search)).getText().toString();
        // With nothing typed no request is sent, and the progress bar shown by
        // showSpinningCircleAndSearch is hidden here instead.
        if (achievementText.isEmpty()) {
            findViewById(R.id.loading_progress_bar_achievement).setVisibility(View.GONE);
            return;
        }

        // Commas are dropped before sending, so "lion, rampant" is sent as "lion rampant".
        achievementText = achievementText.replace(",", "");

        // The language argument is null unless the in-app language filter preference is on; see
        // wantedLang in BaseActivity.
        RestClient
                .getHeraldicaService()
                .getAchievements(getString(R.string.heraldica_app_uid),
                        achievementText,
                        wantedLang())
                .enqueue(new Callback<List<Achievement>>() {
                    @Override
                    public void onResponse(Call<List<Achievement>> call, Response<List<Achievement>> response) {
                        if (response.isSuccessful()) {
                            // A successful but empty list yields one placeholder row with the
                            // not-found text, so the list is not left blank.
                            if (response.body().isEmpty()) {
                                achievementAdapter.add(new PseudoAchievement(getString(R.string.nothing_found)));
                            } else {
                                achievementAdapter.addAll(response.body());
                            }

                            // Reset main edit area
                            EditText et = findViewById(R.id.ed_achievement_search);
                            // The field is cleared only after a successful response; on an error
                            // status the query stays in place for another try.
                            et.setText("");
                        } else {
                            // Status 413 becomes a too-many-entries row in the list. Any other
                            // error code is appended to the error message, so a 500 shows the
                            // server-call error text followed by 500.
                            if (response.code() == 413) {
                                achievementAdapter.add(new PseudoAchievement(getString(R.string.too_many_entries)));
                            } else {
                                Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                            }
                        }


                        findViewById(R.id.loading_progress_bar_achievement).setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<Achievement>> call, Throwable t) {
                        // On a network-level failure no row is added; the progress bar is hidden
                        // and a message is shown.
                        findViewById(R.id.loading_progress_bar_achievement).setVisibility(View.GONE);
                        Utils.showMessage(getString(R.string.server_call_failure), getApplication());
                    }
                });
    }

    private void showAchievementDetail(Achievement achievement) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.achievement_detail_dialog);

        ((TextView) dialog.findViewById(R.id.tv_achievement_info_name)).setText(achievement.getName());
        ((TextView) dialog.findViewById(R.id.tv_achievement_info_description)).setText(achievement.getDescription());
        ((TextView) dialog.findViewById(R.id.tv_achievement_info_context)).setText(achievement.getContext());

        TextView reference = dialog.findViewById(R.id.tv_achievement_info_reference);

        // With a non-empty URL the reference becomes an HTML link whose visible text is the
        // reference, and LinkMovementMethod makes it tappable. Otherwise the reference is shown as
        // plain text.
        if (achievement.getUrl() != null && !achievement.getUrl().isEmpty()) {
            reference.setText(Html.fromHtml("<a href=\"" + achievement.getUrl() + "\">"+ achievement.getReference() +"</a>"));
            reference.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            reference.setText(achievement.getReference());
        }

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void showSpinningCircleAndSearch() {
        // Show the spinning circle
        findViewById(R.id.loading_progress_bar_achievement).setVisibility(View.VISIBLE);

        // Getting new records
        new Thread(new Runnable() {
            public void run() {
                // A Handler allows to send and proceed Message and Runnable objects associated with a thread's MessageQueue.
                // Each Handler instance is associated with a single thread and that thread's message queue.
                // When you create a new Handler, it is bound to the thread / message queue of the thread that is creating it
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getAchievementList();
                    }
                });
            }
        }).start();
    }


}
