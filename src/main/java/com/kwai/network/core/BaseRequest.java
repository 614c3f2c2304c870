/*
 * Abstract request that subclasses fill through public mutable fields for the URL, body, method,
 * content type and the header, query-parameter and attachment maps; the overrides report the
 * request as not secure, and the class reports it as cacheable and retryable.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求基类
 */
public abstract class BaseRequest implements AdService.AdRequest2 {

  public final Map<String, String> headers = new HashMap<>();
  public final Map<String, String> queryParams = new HashMap<>();
  public final Map<String, Object> attachments = new HashMap<>();
  public String url;
  public byte[] body;
  public String method;
  public String contentType = StringDecoder.decode(272);

  @Override
  public List<String> getHeaderList() {
    // Returns null rather than the headers map, so callers must handle a null list.
    return null;
  }

  @Override
  public String getUrl(){
    return url;
  }

  @Override
  public boolean isSecure() {
    return false;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  public boolean isCacheable() {
    return true;
  }

  public boolean isRetryable() {
    return true;
  }
}
