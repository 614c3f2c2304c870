/*
 * Installs a fan-out Printer as the main Looper's message logger, so several printers receive
 * every dispatch line while any printer already installed keeps working. install runs once. It
 * reads the existing printer through reflection and puts it first in the list. It sets the
 * dispatcher on the looper only if ApmContext enables looper logging. addPrinter relies on install
 * having created the dispatcher. It queues printers that join the active list at the next line
 * starting with '>'.
 */
package com.ralnevan.insight.looper;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainLooperPrinter {
   private static boolean installed;
   private static MainLooperPrinter.Dispatcher dispatcher;
   private static Printer originalPrinter;
   /**
    * Above this many active printers every line logs an error, but all printers are still called.
    */
   private static int maxPrinters = 5;

   public static void install() {
      if (!installed) {
         installed = true;
         dispatcher = new Dispatcher();
         originalPrinter = getOriginalPrinter();
         if (originalPrinter != null) {
            dispatcher.printers.add(originalPrinter);
         }

         if (ApmContext.isLooperLoggingEnabled()) {
            Looper.getMainLooper().setMessageLogging(dispatcher);
         }

      }
   }

   public static int getMaxPrinters() {
      return maxPrinters;
   }

   public static MainLooperPrinter.Tracker currentTracker() {
      return null;
   }

   public static void addPrinter(Printer printer) {
      // Duplicates are rejected here only against the queue; duplicates of active printers are
      // filtered at merge time.
      if (printer != null && !dispatcher.newPrinters.contains(printer)) {
         dispatcher.newPrinters.add(printer);
         dispatcher.hasNewPrinters = true;
      }

   }

   // Reads the printer already installed on the main looper via reflection.
   private static Printer getOriginalPrinter() {
      try {
         Field field = Class.forName(StringDecoder.decode(63054)).getDeclaredField(StringDecoder.decode(90976));
         field.setAccessible(true);
         Printer printer = (Printer)field.get(Looper.getMainLooper());
         return printer;
      } catch (Exception e) {
         return null;
      }
   }

   public static final class Dispatcher implements Printer {
      /**
       * Called in insertion order on every line, so the original printer, when present, runs
       * first.
       */
      List<Printer> printers = new ArrayList();
      List<Printer> newPrinters;
      private List<Printer> pendingPrinters = new ArrayList();
      boolean hasNewPrinters;
      private boolean flushing;

      public Dispatcher() {
         this.newPrinters = new ArrayList();
         this.flushing = false;
         this.hasNewPrinters = false;
      }

      @Override
      public final void println(String line) {
         // Null or empty lines reach no printer.
         if (!TextUtils.isEmpty(line)) {
            MainLooperPrinter.currentTracker();
            // Printers added meanwhile join at the start of the next dispatch.
            if (line.charAt(0) == '>' && this.hasNewPrinters) {
               // The active list changes only at a '>' line, so every printer sees a message's
               // start and end lines together.
               Iterator iterator = this.newPrinters.iterator();

               while(iterator.hasNext()) {
                  Printer printer = (Printer)iterator.next();
                  if (!this.printers.contains(printer)) {
                     this.printers.add(printer);
                  }
               }

               this.newPrinters.clear();
               this.hasNewPrinters = false;
            }

            if (this.printers.size() > MainLooperPrinter.getMaxPrinters()) {
               Log.e(StringDecoder.decode(90974), StringDecoder.decode(90975));
            }

            Iterator iterator = this.printers.iterator();

            while(iterator.hasNext()) {
               Printer printer = (Printer)iterator.next();
               if (printer != null) {
                  printer.println(line);
               }
            }

            line.charAt(0);
            MainLooperPrinter.currentTracker();
         }
      }
   }

   public interface Tracker {
   }
}
