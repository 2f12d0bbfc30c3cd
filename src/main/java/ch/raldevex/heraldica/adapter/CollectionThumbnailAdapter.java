/*
 * Fills thumbnail rows of a list from CollectionItems. Each row shows a bitmap decoded from the
 * item's thumbnail bytes, the item's name and its comments. Recycled rows are reused, and a null
 * item leaves the row untouched. Any exception is shown as a toast, and the row is still returned.
 */
package ch.raldevex.heraldica.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.raldevex.heraldica.R;
import ch.raldevex.heraldica.common.Utils;
import ch.raldevex.heraldica.data.model.CollectionItem;

public class CollectionThumbnailAdapter extends ArrayAdapter<CollectionItem> {
	private final int layoutResourceId;

	public CollectionThumbnailAdapter(Context ctx, int layoutResourceId) {
		super(ctx, layoutResourceId);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
			if(row==null) {
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResourceId, null);
			}

			final CollectionItem collectionItem = getItem(position);
			// If the row is recycled and the item is null, the row keeps whatever the previous
			// item put into it.
			if(collectionItem!=null){
				ImageView imageView = row.findViewById(R.id.iv_collection_thumbnail);
				// The whole byte array is decoded, from offset 0 to its length. Bytes that do not
				// form a decodable image give a null bitmap, which clears the image view.
				Bitmap bitmap = BitmapFactory.decodeByteArray(collectionItem.getImageThumbnail().getContent(), 0,
						getItem(position).getImageThumbnail().getContent().length);
				imageView.setImageBitmap(bitmap);

				TextView nameTextView = row.findViewById(R.id.tv_collection_item_thumbnail_title);
				nameTextView.setText(collectionItem.getName());
				TextView descTextView = row.findViewById(R.id.tv_collection_item_thumbnail_description);
				descTextView.setText(collectionItem.getComments());
			}
			return row;
		} catch (Exception e) {
			Utils.showMessage(getContext().getString(R.string.server_call_failure) + e.getMessage(), this.getContext());
			return row;
		}
	}
}
