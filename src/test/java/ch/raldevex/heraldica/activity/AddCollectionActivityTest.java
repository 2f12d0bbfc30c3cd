/*
 * Checks the add-collection pager: it holds three pages titled Titre, Image and Description, and
 * only the first page's fragment shows its own title as text.
 */
package ch.raldevex.heraldica.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ch.raldevex.heraldica.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddCollectionActivityTest {

    @Test
    public void threeTitledPagesEachShowingItsFragmentTitle() {
        AddCollectionActivity activity = Robolectric.buildActivity(AddCollectionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.addCollectionViewPager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getCount());
        String[] titles = {"Titre", "Image", "Description"};
        String[] shown = {"Titre", "Page # 2", "Page # 3"};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            // Runs the pending fragment transaction so that the page's fragment and view exist
            // before they are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], adapter.getPageTitle(i));
            // FragmentPagerAdapter tags each page fragment "android:switcher:<pager
            // id>:<position>", which is how the fragment for page i is found here.
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.addCollectionViewPager + ":" + i);
            assertEquals(shown[i], ((TextView) page.getView()).getText().toString());
        }
    }
}
