/*
 * Holds server information read from JSON by Gson: the version, the last update, counts of
 * achievements and collection items, and source information, each under the key given by
 * @SerializedName. Every field carries @Expose, so it is still read when Gson is set to skip
 * fields without that annotation.
 */
package ch.raldevex.heraldica.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerInfos {
	@SerializedName("serverVersion")
	@Expose
	private String serverVersion;
	@SerializedName("lastUpdate")
	@Expose
	private String lastUpdate;
	/**
	 * The counts are Integer, so a key absent from the JSON leaves them null rather than zero.
	 */
	@SerializedName("achievementsCount")
	@Expose
	private Integer achievementsCount;
	/**
	 * The JSON key collectionItemsCount is read into the field collectionCount, so the key and the
	 * accessor names differ.
	 */
	@SerializedName("collectionItemsCount")
	@Expose
	private Integer collectionCount;
	@SerializedName("sourceInfos")
	@Expose
	private String sourceInfos;

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Integer getAchievementsCount() {
		return achievementsCount;
	}

	public void setAchievementsCount(Integer achievementsCount) {
		this.achievementsCount = achievementsCount;
	}

	public Integer getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(Integer collectionCount) {
		this.collectionCount = collectionCount;
	}

	public String getSourceInfos() {
		return sourceInfos;
	}

	public void setSourceInfos(String sourceInfos) {
		this.sourceInfos = sourceInfos;
	}
}
