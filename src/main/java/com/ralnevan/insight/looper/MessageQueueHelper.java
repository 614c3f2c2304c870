/*
 * Reads the main thread's MessageQueue internals through reflection in order to list pending
 * messages. The field handles for the queue head and for each message's successor are looked up on
 * first use and cached. getMainQueue also caches the queue. snapshotMessages walks the linked list
 * from the head while holding the queue's monitor. It turns each message into JSON whose timing is
 * relative to a caller-given time.
 */
package com.ralnevan.insight.looper;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.StringDecoder;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.runtime.ErrorLogger;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageQueueHelper {
   private static Field messagesField;
   private static Field nextField;
   private static MessageQueue queue;

   /**
    * Returns the successor, or null on any reflective failure, which ends a walk; if the field
    * lookup throws, it is retried on the next call.
    */
   private static Message nextMessage(Message message) {
      if (nextField == null) {
         try {
            nextField = Class.forName(StringDecoder.decode(90977)).getDeclaredField(StringDecoder.decode(8982));
            nextField.setAccessible(true);
            Message next = (Message)nextField.get(message);
            return next;
         } catch (Exception e) {
            return null;
         }
      } else {
         try {
            return (Message)nextField.get(message);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Same caching pattern as nextMessage, for the queue's first message; null on any failure.
    */
   public static Message getHeadMessage(MessageQueue messageQueue) {
      if (messagesField == null) {
         try {
            messagesField = Class.forName(StringDecoder.decode(90978)).getDeclaredField(StringDecoder.decode(90979));
            messagesField.setAccessible(true);
            Message head = (Message)messagesField.get(messageQueue);
            return head;
         } catch (Exception e) {
            return null;
         }
      } else {
         try {
            return (Message)messagesField.get(messageQueue);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * The main thread uses Looper.myQueue, any other thread Looper.getQueue; the first non-null
    * queue is kept for later calls.
    */
   public static MessageQueue getMainQueue() {
      if (queue == null && Looper.getMainLooper() != null) {
         Looper mainLooper = Looper.getMainLooper();
         if (mainLooper == Looper.myLooper()) {
            queue = Looper.myQueue();
         } else {
            queue = mainLooper.getQueue();
         }
      }

      return queue;
   }

   // Dumps up to 100 pending messages of the main queue.
   public static JSONArray snapshotMessages(long now) {
      MessageQueue messageQueue = getMainQueue();
      JSONArray array = new JSONArray();
      if (messageQueue == null) {
         return array;
      }

      try {
         // Holding the queue's monitor keeps the walk from interleaving with other code that
         // synchronizes on the same queue.
         synchronized (messageQueue) {
            Message message = getHeadMessage(messageQueue);
            if (message != null) {
               int count = 0;
               int index = 0;
               // Stops after 100 messages or at a null successor; index is 1-based, so the third
               // message gets 3.
               for (; message != null && count < 100; message = nextMessage(message)) {
                  count++;
                  index++;
                  JSONObject object = messageToJson(message, now);
                  try {
                     object.put(StringDecoder.decode(745), index);
                  } catch (JSONException ignored) {
                  }
                  array.put(object);
               }
               return array;
            }
         }
         return array;
      } catch (Throwable error) {
         ApmLog.instance();
         ErrorLogger.log(error, StringDecoder.decode(7660));
         return array;
      }
   }

   /**
    * Delay is when minus now, so a negative value means the message is already due: when 5000 with
    * now 5200 gives -200. Without a target, arg1 is stored under an extra key. On JSONException
    * the partly filled object is returned.
    */
   private static JSONObject messageToJson(Message message, long now) {
      JSONObject object = new JSONObject();
      if (message == null) {
         return object;
      } else {
         try {
            object.put(StringDecoder.decode(90980), message.getWhen() - now);
            if (message.getCallback() != null) {
               object.put(StringDecoder.decode(2446), String.valueOf(message.getCallback()));
            }

            object.put(StringDecoder.decode(55388), message.what);
            if (message.getTarget() != null) {
               object.put(StringDecoder.decode(773), String.valueOf(message.getTarget()));
            } else {
               object.put(StringDecoder.decode(90981), message.arg1);
            }

            object.put(StringDecoder.decode(18230), message.arg1);
            object.put(StringDecoder.decode(18229), message.arg2);
            if (message.obj != null) {
               object.put(StringDecoder.decode(7280), message.obj);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return object;
      }
   }
}
