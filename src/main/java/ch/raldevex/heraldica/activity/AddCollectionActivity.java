/*
 * Shows a three-page swipeable flow for adding a collection. A ViewPager gets its pages from a
 * nested FragmentPagerAdapter, which builds one AddCollectionTitleFragment per position and
 * supplies separate page titles.
 */
package ch.raldevex.heraldica.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.fragment.AddCollectionTitleFragment;

public class AddCollectionActivity extends FragmentActivity {

    // ViewPagers
    private FragmentPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_collection);

        // Instanciate adapter for the viewpager
        ViewPager vpPager = findViewById(R.id.addCollectionViewPager);
        adapterViewPager = new AddCollectionPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
    }

    static class AddCollectionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixes the page count; getItem and getPageTitle each handle exactly positions 0 to 2.
         */
        private static final int NUM_ITEMS = 3;

        AddCollectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its position and a label. The labels passed here differ from the
            // titles returned by getPageTitle: position 1 is created with "Page # 2" but titled
            // "Image".
            switch (position) {
                case 0:
                    return AddCollectionTitleFragment.newInstance(0, "Titre");

                case 1:
                    return AddCollectionTitleFragment.newInstance(1, "Page # 2");

                case 2:
                    return AddCollectionTitleFragment.newInstance(2, "Page # 3");

                // Not reached while getCount returns 3, since the pager only asks for positions
                // below the count.
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Titre";

                case 1:
                    return "Image";

                case 2:
                    return "Description";

                default:
                    // Fallback title for any position outside 0 to 2.
                    return "Oups ...";
            }
        }
    }
}
