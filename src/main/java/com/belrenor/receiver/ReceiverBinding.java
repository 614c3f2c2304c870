/*
 * Pairs an IntentFilter with its ActionReceiver and a registered flag that other code sets.
 * toString prints the receiver and the filter between fixed decoded fragments and adds one more
 * fragment only while registered is true.
 */
package com.belrenor.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.StringDecoder;
import com.belrenor.actions.ActionReceiver;

public final class ReceiverBinding {
   public final IntentFilter filter;
   public final BroadcastReceiver receiver;
   public boolean registered;

   public ReceiverBinding(IntentFilter intentFilter, ActionReceiver receiver) {
      this.filter = intentFilter;
      this.receiver = receiver;
   }

   @Override
   public final String toString() {
      // 128 is only the starting capacity; the builder grows if the text is longer.
      StringBuilder sb = new StringBuilder(128);
      sb.append(StringDecoder.decode(32492));
      sb.append(this.receiver);
      sb.append(StringDecoder.decode(32493));
      sb.append(this.filter);
      if (this.registered) {
         sb.append(StringDecoder.decode(32494));
      }

      sb.append(StringDecoder.decode(1140));
      return sb.toString();
   }
}
