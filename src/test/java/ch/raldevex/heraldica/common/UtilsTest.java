/*
 * Robolectric tests of Utils: the LANG lookups by index and by code, removeUnderlines on a link
 * span, and, through AchievementActivity, the status bar colour and the language switch.
 */
package ch.raldevex.heraldica.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;

import androidx.core.content.ContextCompat;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.activity.AchievementActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void langLookupsFallBackToFrench() {
        assertEquals(Utils.LANG.de, Utils.LANG.getByIndex(1));
        // Index 7 matches no language and still gives fr, the same fallback as the unknown code
        // "en" below.
        assertEquals(Utils.LANG.fr, Utils.LANG.getByIndex(7));
        assertEquals(Utils.LANG.it, Utils.LANG.getByLang("it"));
        assertEquals(Utils.LANG.fr, Utils.LANG.getByLang("en"));
    }

    @Test
    public void removeUnderlinesKeepsTheLinkAndDropsTheUnderline() {
        SpannableString text = new SpannableString("armoiries");
        // The link covers only the first four characters, "armo", so the end check below shows the
        // span's range survives.
        text.setSpan(new URLSpan("https://example.org/a"), 0, 4, 0);
        Utils.removeUnderlines(text);
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, spans.length);
        assertEquals("https://example.org/a", spans[0].getURL());
        assertEquals(4, text.getSpanEnd(spans[0]));
        // Whether a link is underlined only shows in how the span styles a paint, so the paint
        // starts underlined and must come back without it.
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        spans[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void activityDarkensStatusBarAndSwitchesLanguage() {
        // setup() takes the activity through its start-up callbacks, so the status bar colour is
        // already set when it is read.
        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        float[] colour = new float[3];
        float[] bar = new float[3];
        Color.colorToHSV(ContextCompat.getColor(activity, R.color.colorPrimaryDark), colour);
        Color.colorToHSV(activity.getWindow().getStatusBarColor(), bar);
        // The status bar's HSV value must be 0.8 times that of colorPrimaryDark, within 0.01, and
        // its hue the same within one degree; for example a value of 0.5 must give 0.4. Saturation
        // is not checked.
        assertEquals(colour[2] * 0.8f, bar[2], 0.01f);
        assertEquals(colour[0], bar[0], 1f);

        // The default locale is global to the test JVM; it is restored in the finally block so
        // that later tests do not run in German.
        Locale before = Locale.getDefault();
        try {
            activity.setLanguage(Utils.LANG.de);
            assertEquals("de", Locale.getDefault().getLanguage());
            // Both the default locale and the first locale of the activity's resource
            // configuration must have switched.
            assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}
