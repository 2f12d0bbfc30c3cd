/*
 * Pager page whose whole view shows one title: newInstance stores the title in the fragment
 * arguments, and onCreateView builds a plain TextView from them.
 */
package ch.raldevex.heraldica.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AddCollectionTitleFragment extends Fragment {

    private static final String ARG_TITLE = "title";

    public static AddCollectionTitleFragment newInstance(int page, String title) {
        AddCollectionTitleFragment fragment = new AddCollectionTitleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must be made through
        // newInstance rather than its bare constructor.
        TextView title = new TextView(getContext());
        title.setText(requireArguments().getString(ARG_TITLE));
        return title;
    }
}
