/*
 * Builds the inside of a map marker's info window from the CollectionItem stored as the marker's
 * tag. getInfoWindow returns null, so the map keeps its default frame and calls getInfoContents.
 * That method inflates a fresh layout on each call and fills in the title, an HTML snippet and the
 * announcement line.
 */
package ch.raldevex.heraldica.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.data.model.CollectionItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.text.DateFormat;
import java.util.Locale;

public class CollectionItemWindowsInfoAdapter implements GoogleMap.InfoWindowAdapter {
	private final Activity context;

	public CollectionItemWindowsInfoAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = context.getLayoutInflater().inflate(R.layout.collection_window_infos, null);
		fillDetails(view, marker);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	private void fillDetails(View view, Marker marker) {
		// The marker's tag must have been set to a CollectionItem when the marker was created; any
		// other tag fails this cast.
		final CollectionItem collectionItem = (CollectionItem) marker.getTag();
		StringBuilder info = new StringBuilder();
		// Missing comments show as a dash. With a family, the text becomes, for example,
		// "text<br/><br/><b>Name</b><br/>Description", which Html.fromHtml renders with line
		// breaks and a bold name.
		info.append(collectionItem.getComments()==null? "-" : collectionItem.getComments());
		if(collectionItem.getFamily()!=null) {
			info.append("<br/><br/><b>");
			info.append(collectionItem.getFamily().getName());
			info.append("</b><br/>");
			info.append(collectionItem.getFamily().getDescription());
		}

		TextView titleTextView = view.findViewById(R.id.tv_collection_item_info_title);
		TextView snippetTextView = view.findViewById(R.id.tv_collection_item_info_snippet);
		TextView announcedTextView = view.findViewById(R.id.tv_collection_item_info_announced);

		titleTextView.setText(marker.getTitle());
		snippetTextView.setText(Html.fromHtml(info.toString()));
		// The date is formatted short in the Swiss French locale whatever the device locale is,
		// then joined to the announcer with " / ".
		announcedTextView.setText(DateFormat.getDateInstance(DateFormat.SHORT, new Locale("fr", "CH"))
				.format(collectionItem.getAnnouncedDate()) + " / " + collectionItem.getAnnouncedBy());
	}
}
