/*
 * Gson model of the family an item belongs to: a name and a description, each read from the JSON
 * key of the same name.
 */
package ch.raldevex.heraldica.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Family {
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("description")
	@Expose
	private String description;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
