/*
 * Carries either a transport failure as its cause or a status code with the response's headers and
 * body.
 */
package com.zenvitec.weather;

import java.util.List;
import java.util.Map;

/**
 * Thrown by {@link ApiClient} when a request fails or the server answers with a non-2xx status.
 */
public class ApiException extends RuntimeException {
  /**
   * Stays 0 when built from a throwable. WeatherServiceApi also uses 400 for a missing argument
   * and 200 for an empty body.
   */
  private int code = 0;
  private Map<String, List<String>> responseHeaders = null;
  private String responseBody = null;

  public ApiException(Throwable throwable) {
    super(throwable);
  }

  public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
    super(message);
    this.code = code;
    this.responseHeaders = responseHeaders;
    this.responseBody = responseBody;
  }

  public int getCode() {
    return code;
  }

  public Map<String, List<String>> getResponseHeaders() {
    return responseHeaders;
  }

  public String getResponseBody() {
    return responseBody;
  }
}
