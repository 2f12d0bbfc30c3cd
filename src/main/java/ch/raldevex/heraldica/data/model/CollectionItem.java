/*
 * Gson model of one collection item: a named place with coordinates, comments, its family, who
 * announced it and when, full-size and thumbnail images, and the achievements attached to it. Gson
 * fills every field from the JSON key of the same name. There are no setters, so an item cannot be
 * changed once parsed, and a key absent from the JSON leaves its field null.
 */
package ch.raldevex.heraldica.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class CollectionItem {
	@SerializedName("id")
	@Expose
	private BigInteger id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("latitude")
	@Expose
	private Double latitude;
	@SerializedName("longitude")
	@Expose
	private Double longitude;
	@SerializedName("comments")
	@Expose
	private String comments;
	@SerializedName("family")
	@Expose
	private Family family;
	/**
	 * Parsed with the yyyy-MM-dd'T'HH:mm:ss pattern set on the REST client's Gson instance, so a
	 * date in another layout is rejected.
	 */
	@SerializedName("announcedDate")
	@Expose
	private Date announcedDate;
	@SerializedName("announcedBy")
	@Expose
	private String announcedBy;
	@SerializedName("multipleSamePlace")
	@Expose
	private Boolean multipleSamePlace;
	@SerializedName("image")
	@Expose
	private Image image;
	@SerializedName("imageThumbnail")
	@Expose
	private Image imageThumbnail;
	@SerializedName("achievements")
	@Expose
	private List<Achievement> achievements;

	public BigInteger getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getComments() {
		return comments;
	}

	public Family getFamily() {
		return family;
	}

	public Date getAnnouncedDate() {
		return announcedDate;
	}

	public String getAnnouncedBy() {
		return announcedBy;
	}

	public Boolean getMultipleSamePlace() {
		return multipleSamePlace;
	}

	public Image getImage() {
		return image;
	}

	public Image getImageThumbnail() {
		return imageThumbnail;
	}

	public List<Achievement> getAchievements() {
		return achievements;
	}
}
