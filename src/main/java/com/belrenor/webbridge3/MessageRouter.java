/*
 * Builds a list of five command names and creates a main-thread Handler whose callback is this
 * object; handleMessage returns false for every message, which leaves each message to the
 * Handler's own handling.
 */
package com.belrenor.webbridge3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.sdk.basead.mraid.MraidBaseWebView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Description:        Mraid 命令解析器
 */
public final class MessageRouter implements Handler.Callback {
  
  public MraidBaseWebView webView;
  /**
   * A mutable list, so callers may add or remove entries.
   */
  public final ArrayList<String> supportedCommands;
  
  public MessageRouter() {
    supportedCommands = new ArrayList<>(
        Arrays.asList(
            StringDecoder.decode(5840),
            StringDecoder.decode(6399),
            StringDecoder.decode(6409),
            StringDecoder.decode(6410),
            StringDecoder.decode(6402)));
    
    new Handler(
        Looper.getMainLooper(),
        this);
  }
  
  @Override
  public final boolean handleMessage(Message msg) {
    return false;
  }
}
