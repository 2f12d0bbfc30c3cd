/*
 * Shows the app version and the statistics and version details the server returns. prepareSpecific
 * sets the app version right away, then one request fills the remaining fields. A failed call or
 * an error status leaves those fields as the layout had them and shows a message.
 */
package ch.raldevex.heraldica.activity;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.ServerInfos;
import ch.raldevex.heraldica.data.remote.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayInformationsActivity extends BaseActivity {

    @Override
    void initLayout() {
        setTitle(getString(R.string.title_activity_display_informations));
        setContentView(R.layout.activity_display_informations);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.darkenStatusBar(this, R.color.colorPrimaryDark);
    }

    @Override
    void prepareSpecific() {
        TextView versionAppTv = findViewById(R.id.tv_version_app);
        // Set before the request so the app version shows even when the server cannot be reached.
        versionAppTv.setText(getAppVersion());

        // Load server infos
        Call<ServerInfos> serverInfos = RestClient.getHeraldicaService().getServerInfos(getString(R.string.heraldica_app_uid));
        serverInfos.enqueue(new Callback<ServerInfos>() {
            @Override
            public void onResponse(Call<ServerInfos> call, Response<ServerInfos> response) {
                if (response.isSuccessful()) {

                    // Fill informations view
                    TextView achivementsDateLoadTv = findViewById(R.id.tv_achievements_date_load);
                    achivementsDateLoadTv.setText(response.body().getLastUpdate());

                    TextView achivementsCountTv = findViewById(R.id.tv_achievements_count);
                    // The counts are turned into text with toString before being shown.
                    achivementsCountTv.setText(response.body().getAchievementsCount().toString());

                    TextView collectionCountTv = findViewById(R.id.tv_collection_count);
                    collectionCountTv.setText(response.body().getCollectionCount().toString());

                    TextView versionAppTv = findViewById(R.id.tv_version_app);
                    versionAppTv.setText(getAppVersion());

                    TextView versionSrvTv = findViewById(R.id.tv_version_srv);
                    versionSrvTv.setText(response.body().getServerVersion());

                    TextView sourcesTv = findViewById(R.id.tv_sources);
                    // The server text holds literal backslash-n pairs; each becomes a real line
                    // break, so "A\nB" shows as two lines.
                    sourcesTv.setText(response.body().getSourceInfos().replace("\\n", System.getProperty("line.separator")));

                } else {
                    Utils.showMessage(getString(R.string.server_call_error) + response.code(), getApplication());
                }
            }

            @Override
            public void onFailure(Call<ServerInfos> call, Throwable t) {
                Utils.showMessage(getString(R.string.server_call_failure), getApplication());
            }
        });
    }

    private String getAppVersion() {
        try {
            // Reads this app's own package entry with no extra flags; any exception falls back to
            // the "not found" text.
            PackageInfo pInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return getString(R.string.app_version_not_found);
        }
    }
}
