/*
 * Pairs a request with its callback and a retry count that starts at 0; the id is generated from
 * nanoTime joined to the request's resolved text by a decoded separator.
 */
package com.kwai.network.core;

import com.StringDecoder;

/**
 * 异步处理句柄
 */
public class TaskHandle {
  public final String id;
  public final TemplateHolder request;
  public final TaskCallback callback;
  public int retryCount = 0;

  public TaskHandle(TemplateHolder request, TaskCallback callback) {
    this.request = request;
    this.callback = callback;
    this.id = IdGenerator.generate(System.nanoTime() + StringDecoder.decode(4383) + request.getResolvedText());
  }

}
