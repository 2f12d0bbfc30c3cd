/*
 * Holds raw image bytes that Gson reads from the "content" key; getContent returns that same
 * array.
 */
package ch.raldevex.heraldica.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
	@SerializedName("content")
	@Expose
	private byte[] content;

	public byte[] getContent() {
		return content;
	}
}
