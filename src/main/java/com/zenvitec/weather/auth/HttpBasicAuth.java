/*
 * Adds an HTTP Basic Authorization header built from a stored username and password; applyToParams
 * reads the current field values on each call, so the setters take effect for any later call.
 */
package com.zenvitec.weather.auth;

import com.zenvitec.weather.Pair;

import okhttp3.Credentials;

import java.util.List;
import java.util.Map;

public class HttpBasicAuth implements Authentication {
  private String username;
  private String password;

  @Override
  public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
    // With neither credential set, the header map is left untouched.
    if (username == null && password == null) {
      return;
    }
    // A single null credential becomes an empty string, so username "ann" with no password is
    // encoded as "ann:".
    String encoding = Credentials.basic(username == null ? "" : username,
        password == null ? "" : password);
    headerParams.put("Authorization", encoding);
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
