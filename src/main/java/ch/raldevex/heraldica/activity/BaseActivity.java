/*
 * Shared base for the app's activities. onCreate plays the enter/exit transition, then calls
 * initLayout before prepareSpecific, so subclasses build views first and attach data second. Back
 * and the action bar's home button both finish with the same animation. Subclasses can also call
 * helpers that toggle the soft keyboard, show a full-screen zoomable image dialog for a collection
 * item with its achievements as overlay text, read the result language from preferences, and
 * switch the locale.
 */
package ch.raldevex.heraldica.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.Achievement;
import ch.raldevex.heraldica.data.model.CollectionItem;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * HTML line break, because the texts built with it go through Html.fromHtml, where plain
     * newline characters do not break lines.
     */
    public static final String NEW_LINE = "<br/>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        // Order matters: subclasses create views in initLayout and may look them up in
        // prepareSpecific.
        initLayout();

        prepareSpecific();
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        if (item.getItemId() == android.R.id.home) {
            this.finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        // Home finishes the activity here but is still passed to the superclass, so its default
        // handling also runs.
        return super.onOptionsItemSelected(item);
    }


    abstract void initLayout();

    abstract void prepareSpecific();

    /**
     * Toggles the soft keyboard's shown state rather than issuing a hide request.
     */
    void hideKeyboard() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    void showCollectionItemImage(CollectionItem collectionItem) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.collection_image, null);

        SubsamplingScaleImageView image = view.findViewById(R.id.iv_dialog_collection_item_image);
        final TextView achievementText = view.findViewById(R.id.tv_dialog_collection_item_image_achievement);

        // Full-screen black dialog with no title bar. Tapping the image shows or hides the
        // achievement overlay.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOrShowAchievementText(achievementText);
            }
        });

        // The image is decoded from the item's byte content only when that content is present;
        // otherwise the view stays empty but the dialog still opens. Zoom is capped at 25 times,
        // and a double tap zooms to 3 times.
        if (collectionItem.getImage() != null && collectionItem.getImage().getContent() != null) {
            image.setImage(ImageSource.bitmap(BitmapFactory.decodeByteArray(collectionItem.getImage().getContent(), 0, collectionItem.getImage().getContent().length)));
            image.setMaxScale(25);
            image.setDoubleTapZoomScale(3);
        }

        // Add achievements, if any
        List<Achievement> achievements = collectionItem.getAchievements();
        if (!achievements.isEmpty()) {

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < achievements.size(); i++) {
                Achievement achievement = achievements.get(i);

                // Entries are separated by a blank line, so two achievements give
                // "<b>A</b><br/>descA - refA<br/><br/><b>B</b><br/>descB - refB".
                if (i > 0) {
                    sb.append(BaseActivity.NEW_LINE).append(BaseActivity.NEW_LINE);
                }

                sb.append("<b>")
                        .append(achievement.getName())
                        .append("</b>")
                        .append(BaseActivity.NEW_LINE)
                        .append(achievement.getDescription())
                        .append(" - ")
                        .append(achievement.getReference());
            }

            achievementText.setText(Html.fromHtml(sb.toString()));
            achievementText.setVisibility(View.VISIBLE);
        } else {
            achievementText.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
        // The dialog is not shown while the activity is finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    String wantedLang() {
        SharedPreferences preferences = getSharedPreferences(
                getString(R.string.heraldica_prefs), MODE_PRIVATE);

        // When the filter preference is set, returns the stored app language upper-cased, falling
        // back to the device language, so a stored "fr" gives "FR". Otherwise it returns null,
        // which the search passes on as its language argument.
        boolean inAppLangFilter = preferences.getBoolean(getString(R.string.prefs_results_in_app_lang), false);
        if (inAppLangFilter) {
            return preferences.getString(getString(R.string.prefs_app_lang), Locale.getDefault().getLanguage()).toUpperCase();
        }

        return null;
    }

    public void setLanguage(Utils.LANG lang) {
        // The enum constant's name is used as the language code. The locale is then set as the JVM
        // default and applied to the base, application and activity resources.
        Locale locale = new Locale(lang.name());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        this.getBaseContext().getApplicationContext().createConfigurationContext(config);
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        this.getBaseContext().getApplicationContext().getResources().updateConfiguration(config,
                this.getBaseContext().getResources().getDisplayMetrics());
        this.getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
    }

    private void hideOrShowAchievementText(TextView achievementText) {
        // Shows the text only if it is GONE and non-empty; in every other case, INVISIBLE
        // included, it ends up GONE.
        if (achievementText.getVisibility() == View.GONE && !achievementText.getText().toString().isEmpty()) {
            achievementText.setVisibility(View.VISIBLE);
        } else {
            achievementText.setVisibility(View.GONE);
        }
    }

}
