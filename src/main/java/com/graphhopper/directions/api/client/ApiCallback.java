/*
 * Callback for an asynchronous API call: it receives either a result of type T or an ApiException,
 * with status code and response headers, plus transfer progress.
 */
package com.graphhopper.directions.api.client;

import java.util.List;
import java.util.Map;

public interface ApiCallback<T> {

  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

  public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

  public void onUploadProgress(long bytesWritten, long contentLength, boolean done);

  public void onDownloadProgress(long bytesRead, long contentLength, boolean done);

}
