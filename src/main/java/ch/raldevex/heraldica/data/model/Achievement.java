/*
 * Gson model of one achievement record as the server returns it. Each field is filled from the
 * JSON key of the same name, and a key missing from the JSON leaves its field null. Only the name
 * can be replaced after parsing.
 */
package ch.raldevex.heraldica.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Achievement {
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("context")
	@Expose
	private String context;
	@SerializedName("reference")
	@Expose
	private String reference;
	@SerializedName("url")
	@Expose
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public String getContext() {
		return context;
	}

	public String getReference() {
		return reference;
	}

	public String getUrl() {
		return url;
	}
}
