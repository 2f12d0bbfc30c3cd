/*
 * Binds each Achievement in the list to a two-line row, with its name in the first text view and
 * its description in the second, reusing a recycled row when the list offers one. Any exception
 * while binding is shown to the user as a short toast, and the row is still returned.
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
import ch.raldevex.heraldica.data.model.Achievement;

public class AchievementAdapter extends ArrayAdapter<Achievement> {
	private final int layoutResourceId;

	public AchievementAdapter(Context ctx, int layoutResourceId) {
		super(ctx, layoutResourceId);
        this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            // A row is inflated only when the list has none to recycle. A recycled row already has
            // this layout, so only its two texts are rewritten.
            if(row==null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(layoutResourceId, null);
            }
            TextView titleTextView = row.findViewById(android.R.id.text1);
			titleTextView.setText(getItem(position).getName());
			TextView descTextView = row.findViewById(android.R.id.text2);
			descTextView.setText(getItem(position).getDescription());
            return row;
        } catch (Exception e) {
            Utils.showMessage(getContext().getString(R.string.server_call_failure) + e.getMessage(), this.getContext());
            return row;
        }
	}

}
