/*
 * Declares the REST calls that Retrofit turns into HTTP GET requests to the server. Administrative
 * calls ask for the version, counts, compatibility, server information and API location. Content
 * calls ask for collection items, achievements, thumbnails and glossary entries. Every call sends
 * the API key in the HApiKey header and returns a Call that the caller executes or enqueues.
 */
package ch.raldevex.heraldica.data.remote;

import ch.raldevex.heraldica.data.model.Achievement;
import ch.raldevex.heraldica.data.model.CollectionItem;
import ch.raldevex.heraldica.data.model.Glossary;
import ch.raldevex.heraldica.data.model.ServerInfos;

import java.math.BigInteger;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HeraldicaService {
	@GET("rest/admin/version")
	Call<String> getServerVersion(@Header("HApiKey") String apiKey);

	@GET("rest/admin/count")
	Call<Integer> getAchievementsCount(@Header("HApiKey") String apiKey);

	/**
	 * The API level goes into the path, so "12" requests rest/admin/isCompatible/12.
	 */
	@GET("rest/admin/isCompatible/{criteria}")
	Call<Boolean> isCompatible(@Header("HApiKey") String apiKey, @Path("criteria") String apiLevel);

	@GET("rest/admin/infos")
	Call<ServerInfos> getServerInfos(@Header("HApiKey") String apiKey);

	@GET("rest/admin/api")
	Call<String> getApiUrl(@Header("HApiKey") String apiKey);

	/**
	 * Two latitude and longitude pairs and a language are sent as query parameters. Retrofit
	 * leaves out any parameter whose value is null.
	 */
	@GET("rest/collectionItems/")
	Call<List<CollectionItem>> getCollectionItems(@Header("HApiKey") String apiKey,
																								@Query("latitude1") Double latitude1,
																								@Query("longitude1") Double longitude1,
																								@Query("latitude2") Double latitude2,
																								@Query("longitude2") Double longitude2,
																								@Query("language")String language);

	@GET("rest/collectionItems/item/{id}")
	Call<CollectionItem> getCollectionItemDetails(@Header("HApiKey") String apiKey,  @Path("id") BigInteger collectionItemId);

	@GET("rest/achievements/")
	Call<List<Achievement>> getAchievements(@Header("HApiKey") String apiKey,
																					@Query("criteria") String criteria,
																					@Query("language") String language);

	/**
	 * Page and pageSize are primitive ints, so they are always sent, as in
	 * ?page=2&pageSize=20&language=de.
	 */
	@GET("rest/collectionItems/thumbnails/")
	Call<List<CollectionItem>> getCollectionThumbnails(@Header("HApiKey") String apiKey,
																										 @Query("page") int page,
																										 @Query("pageSize") int pageSize,
																										 @Query("language") String language);

	@GET("rest/glossary/")
	Call<List<Glossary>> getGlossaryItems(@Header("HApiKey") String apiKey,
																												 @Query("criteria") String criteria,
																												 @Query("language") String language);

}
