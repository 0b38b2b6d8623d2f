package lib.milvik.retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope whose responseData is a JSON array parsed into List<T>. ResponseData has the same
 * fields for a single object.
 */
public class ResponseArrayData<T> {

  @SerializedName("accessToken")
  public String accessToken;
  /**
   * Integer, not int, so an absent code stays null instead of 0. Auto-unboxing a null value throws
   * NullPointerException.
   */
  @SerializedName("errorCode")
  public Integer errorCode;
  @SerializedName("errorMessage")
  public String errorMessage;
  @SerializedName("requestContext")
  public String requestContext;
  @SerializedName("requestId")
  public String requestId;
  @SerializedName("requestOrigin")
  public String requestOrigin;
  @SerializedName("requestTime")
  public String requestTime;
  /**
   * Stays null when the reply has no responseData, which is distinct from an empty array. Check
   * for null before iterating.
   */
  @SerializedName("responseData")
  public List<T> responseData = null;
  @SerializedName("responseTime")
  public String responseTime;
  @SerializedName("serverId")
  public String serverId;
  /**
   * Primitive, so a reply without "success" reads as false.
   */
  @SerializedName("success")
  public boolean success;
  @SerializedName("username")
  public String username;

  /**
   * No args constructor for use in serialization
   *
   */
  public ResponseArrayData() {
  }


  /**
   * Output includes accessToken and the whole responseData list.
   */
  @Override public String toString() {
    return "ResponseArrayData{" +
        "success=" +
        success +
        ", errorCode=" +
        errorCode +
        ", errorMessage='" +
        errorMessage +
        '\'' +
        ", requestOrigin='" +
        requestOrigin +
        '\'' +
        ", accessToken='" +
        accessToken +
        '\'' +
        ", requestContext='" +
        requestContext +
        '\'' +
        ", username='" +
        username +
        '\'' +
        ", requestId='" +
        requestId +
        '\'' +
        ", serverId='" +
        serverId +
        '\'' +
        ", requestTime='" +
        requestTime +
        '\'' +
        ", responseTime='" +
        responseTime +
        '\'' +
        ", responseData=" +
        responseData +
        '}';
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  /**
   * @return The accessToken
   */
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * @param accessToken The accessToken
   */
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  /**
   * @return The errorCode
   */
  public Integer getErrorCode() {
    return errorCode;
  }

  /**
   * @param errorCode The errorCode
   */
  public void setErrorCode(Integer errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * @return The errorMessage
   */
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * @param errorMessage The errorMessage
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * @return The requestContext
   */
  public String getRequestContext() {
    return requestContext;
  }

  /**
   * @param requestContext The requestContext
   */
  public void setRequestContext(String requestContext) {
    this.requestContext = requestContext;
  }

  /**
   * @return The requestId
   */
  public String getRequestId() {
    return requestId;
  }

  /**
   * @param requestId The requestId
   */
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  /**
   * @return The requestOrigin
   */
  public String getRequestOrigin() {
    return requestOrigin;
  }

  /**
   * @param requestOrigin The requestOrigin
   */
  public void setRequestOrigin(String requestOrigin) {
    this.requestOrigin = requestOrigin;
  }

  /**
   * @return The requestTime
   */
  public String getRequestTime() {
    return requestTime;
  }

  /**
   * @param requestTime The requestTime
   */
  public void setRequestTime(String requestTime) {
    this.requestTime = requestTime;
  }

  /**
   * @return The responseData
   */
  public List<T> getResponseData() {
    return responseData;
  }

  /**
   * @param responseData The responseData
   */
  public void setResponseData(List<T> responseData) {
    this.responseData = responseData;
  }

  /**
   * @return The responseTime
   */
  public String getResponseTime() {
    return responseTime;
  }

  /**
   * @param responseTime The responseTime
   */
  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  /**
   * @return The serverId
   */
  public String getServerId() {
    return serverId;
  }

  /**
   * @param serverId The serverId
   */
  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  /**
   * @return The username
   */
  public String getUsername() {
    return username;
  }

  /**
   * @param username The username
   */
  public void setUsername(String username) {
    this.username = username;
  }

}
