/*
 * Base listener that logs each event code together with its object as one error line; a_2 calls it
 * through super before its own handling.
 */
package com.mbridge.msdk.video.module.listener.impl;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class f implements com.mbridge.msdk.video.module.listener.a_2 {
   @Override
   public void a(int event, Object obj) {
      StringBuilder sb = new StringBuilder(StringDecoder.decode(23322));
      sb.append(event);
      sb.append(StringDecoder.decode(23323));
      sb.append(obj);

      LogUtil2.e(StringDecoder.decode(15937), sb.toString());
   }
}
