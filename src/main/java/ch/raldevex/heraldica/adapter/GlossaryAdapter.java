/*
 * Binds each Glossary entry to a two-line row, with the term's name in text1 and its description
 * in text2, in the same way as the achievement list. Recycled rows are reused. A failure while
 * binding, such as a null item, shows a toast with the exception message and still returns the
 * row.
 */
package ch.raldevex.heraldica.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.Glossary;

public class GlossaryAdapter extends ArrayAdapter<Glossary> {
	private final int layoutResourceId;

	public GlossaryAdapter(Context ctx, int layoutResourceId) {
		super(ctx, layoutResourceId);
        this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            // The given layout must contain the platform ids text1 and text2. Otherwise
            // findViewById returns null and the toast path is taken.
            if(row==null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(layoutResourceId, null);
            }
            TextView nameTextView = row.findViewById(android.R.id.text1);
            nameTextView.setText(getItem(position).getName());
			TextView descTextView = row.findViewById(android.R.id.text2);
			descTextView.setText(getItem(position).getDescription());
            return row;
        } catch (Exception e) {
            Utils.showMessage(this.getContext().getString(R.string.server_call_failure) + e.getMessage(), this.getContext());
            return row;
        }
	}

}
