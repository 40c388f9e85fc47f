/*
 * Turns a path and parameters into an OkHttp GET request, runs it synchronously and decodes the
 * JSON body with Gson. Callers such as WeatherServiceApi call buildRequest, which applies the
 * named authentications, then the query and header maps, and pass the result to execute. Base
 * path, default headers, authentications, HTTP client and Gson are instance state shared by every
 * request.
 */
package com.zenvitec.weather;

import com.google.gson.Gson;
import com.zenvitec.weather.auth.Authentication;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of the weather API: base path, default headers, authentications and JSON (de)serialisation.
 */
public class ApiClient {
  private String basePath = "https://api.sdk.example/benefit";
  /**
   * Insertion order is kept, so default headers are added to each request in the order they were
   * registered.
   */
  private final Map<String, String> defaultHeaderMap = new LinkedHashMap<String, String>();
  /**
   * Empty until callers fill the live map returned by getAuthentications; buildRequest looks names
   * up here.
   */
  private final Map<String, Authentication> authentications = new HashMap<String, Authentication>();
  private OkHttpClient httpClient = new OkHttpClient();
  private Gson json = new Gson();

  public String getBasePath() {
    return basePath;
  }

  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public ApiClient addDefaultHeader(String key, String value) {
    defaultHeaderMap.put(key, value);
    return this;
  }

  public Map<String, Authentication> getAuthentications() {
    return authentications;
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  public ApiClient setHttpClient(OkHttpClient httpClient) {
    this.httpClient = httpClient;
    return this;
  }

  public Gson getJSON() {
    return json;
  }

  /**
   * Builds a GET request for path under the base path, with the query parameters, the default headers, the given
   * headers and those the named authentications add.
   */
  public Request buildRequest(String path, List<Pair> queryParams, Map<String, String> headerParams, String[] authNames) {
    // Authentications run first and add to the caller's own list and map. An unregistered name
    // throws before any URL is built.
    for (String authName : authNames) {
      Authentication auth = authentications.get(authName);
      if (auth == null) {
        throw new RuntimeException("Authentication undefined: " + authName);
      }
      auth.applyToParams(queryParams, headerParams);
    }
    // Plain concatenation, so path must begin with a slash, e.g. "/weather/current". A malformed
    // result makes HttpUrl.get throw IllegalArgumentException.
    HttpUrl base = HttpUrl.get(basePath + path);
    HttpUrl.Builder url = base.newBuilder();
    for (Pair param : queryParams) {
      // Parameters with an empty value are left out. Since Pair turns null or blank values into an
      // empty string, an absent optional argument never reaches the URL.
      if (!param.getValue().isEmpty()) {
        url.addQueryParameter(param.getName(), param.getValue());
      }
    }
    Request.Builder request = new Request.Builder().url(url.build()).get();
    for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
      // A per-call header of the same name replaces the default, and Request.Builder.header itself
      // replaces any earlier value.
      if (!headerParams.containsKey(header.getKey())) {
        request.header(header.getKey(), header.getValue());
      }
    }
    for (Map.Entry<String, String> header : headerParams.entrySet()) {
      request.header(header.getKey(), header.getValue());
    }
    return request.build();
  }

  /**
   * Runs the request on the calling thread and parses a 2xx body as returnType.
   *
   * @throws ApiException on a transport error or a non-2xx status
   */
  public <T> T execute(Request request, Type returnType) throws ApiException {
    try (Response response = httpClient.newCall(request).execute()) {
      // The body is read before the status check so a failing response can carry it in the
      // exception. try-with-resources closes the response either way.
      String body = response.body() == null ? null : response.body().string();
      if (!response.isSuccessful()) {
        throw new ApiException(response.message(), response.code(), response.headers().toMultimap(), body);
      }
      // An empty 2xx body returns null without parsing.
      if (body == null || body.isEmpty()) {
        return null;
      }
      return json.fromJson(body, returnType);
    } catch (IOException e) {
      throw new ApiException(e);
    }
  }

  public static String parameterToString(Object param) {
    return param == null ? "" : String.valueOf(param);
  }
}
