/*
 * Holds the envelope that every ApiService call sends as its body: request metadata strings plus a
 * generic additionData payload. Fields are public and also have getters and setters, so both
 * routes read and write the same value; the no-arg constructor leaves every field null.
 */
package lib.milvik.retrofit;

public class RequestDataWrapper<T> {

  public String requestOrigin;
  public String accessToken;
  public String requestContext;
  public String username;
  public String requestId;
  public String serverId;
  public String requestTime;
  /**
   * Endpoint-specific payload; ApiService declares the wrapper as a raw type, so the compiler
   * checks no T against the endpoint.
   */
  public T additionData;

  public RequestDataWrapper() {

  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public T getAdditionData() {
    return additionData;
  }

  public void setAdditionData(T additionData) {
    this.additionData = additionData;
  }

  public String getRequestContext() {
    return requestContext;
  }

  public void setRequestContext(String requestContext) {
    this.requestContext = requestContext;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public String getRequestOrigin() {
    return requestOrigin;
  }

  public void setRequestOrigin(String requestOrigin) {
    this.requestOrigin = requestOrigin;
  }

  public String getRequestTime() {
    return requestTime;
  }

  public void setRequestTime(String requestTime) {
    this.requestTime = requestTime;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
