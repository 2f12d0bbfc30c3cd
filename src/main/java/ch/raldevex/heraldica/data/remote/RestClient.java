package ch.raldevex.heraldica.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

	// The server's base URL is a setting: the system property heraldica.url
	public static final String URL_PROPERTY = "heraldica.url";
	public static final String DEFAULT_URL = "http://localhost:8080/";
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	// Built at each call, so that the setting in force is the one used
	public static HeraldicaService getHeraldicaService() {
		Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
		return new Retrofit.Builder()
				.baseUrl(System.getProperty(URL_PROPERTY, DEFAULT_URL))
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build()
				.create(HeraldicaService.class);
	}
}
