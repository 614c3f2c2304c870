/*
 * Runs one network request against a fixed URL and retries it on failure, choosing a socket or
 * OkHttp transport by comparing the settings tag with two config values. start() hands connect()
 * to a shared thread pool, and connect() builds a transport and binds callbacks. The transport's
 * retry signal goes to scheduleRetry(), and its release signal or the request timer's goes to
 * release(). scheduleRetry() counts attempts and either schedules start() again on a private
 * single-thread scheduler after a delay or, once the limit is reached, reports failure to the
 * listener. The volatile closed flag is set once by release() and stops every later start, connect
 * and retry.
 */
package com.mbridge.msdk.config.component.common.network.retry;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.connect.okhttp.OkHttpConnection;
import com.mbridge.msdk.config.component.common.network.connect.socket.SocketRequest;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.config.component.nori.monitor.RequestTimer;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import evbelor.vfito.ErrorLogger;

public class RetryManager {
   private final NoriSettings config;
   private final NetworkListener networkListener;
   private final String url;
   private OkHttpConnection okHttpConnection;
   /**
    * Number of failed attempts so far; atomic because it is bumped from whichever thread delivers
    * the retry callback or catches the exception.
    */
   private final AtomicInteger retryCount;
   private ScheduledExecutorService scheduler;
   private RequestTimer monitor;
   private SocketRequest socketConnection;
   private ScheduledFuture<?> retryTask;
   /**
    * Set only by release() and never cleared, so a released manager cannot be started again;
    * volatile so pool, scheduler and callback threads all see the change.
    */
   private volatile boolean closed;
   /**
    * Shared result object handed to every transport; its request timer is captured once in the
    * constructor, and a thrown exception overwrites its status, error code and message before the
    * listener sees it.
    */
   private NetworkResult resultHandler;
   public RetryManager(String url, NoriSettings config, NetworkListener networkListener, NetworkResult resultHandler) {
      this.socketConnection = null;
      this.okHttpConnection = null;
      this.closed = false;
      this.scheduler = null;
      this.retryCount = new AtomicInteger(0);
      this.url = url;
      this.config = config;
      this.networkListener = networkListener;
      this.resultHandler = resultHandler;
      this.monitor = resultHandler.getRequestTimer();
      // The scheduler is made eagerly so it exists before the first retry; if creating it throws,
      // the exception is logged and scheduler stays null.
      this.createScheduler();
   }
   
   /**
    * Tears down in a fixed order: it marks the manager closed first so any in-flight connect or
    * scheduleRetry bails out, then cancels a pending retry (interrupting it if running), cancels
    * whichever transports exist, and finally shuts the scheduler. The early return makes repeated
    * calls from the transport, the timer or scheduleRetry do nothing.
    */
   private void release() {
      if (this.closed) return;
      
      String TAG = StringDecoder.decode(30905);
      LogUtil2.info(TAG, StringDecoder.decode(30904));
      this.closed = true;
      
      if (this.retryTask != null && !this.retryTask.isDone()) {
         this.retryTask.cancel(true);
         LogUtil2.info(TAG, StringDecoder.decode(30906));
      }
      
      if (this.socketConnection != null) {
         this.socketConnection.cancel();
         LogUtil2.info(TAG, StringDecoder.decode(30907));
      }
      
      if (this.okHttpConnection != null) {
         this.okHttpConnection.cancel();
         LogUtil2.info(TAG, StringDecoder.decode(30908));
      }
      
      this.shutdownScheduler();
   }
   
   private void createScheduler() {
      String TAG = StringDecoder.decode(30905);
      
      try {
         // Retries run one after another on a single daemon thread, which does not keep the
         // process alive; its name joins a prefix, the creation time and a per-factory counter.
         this.scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);
            
            public Thread newThread(Runnable r) {
               Thread t = new Thread(r, StringDecoder.decode(30902) + System.currentTimeMillis() + StringDecoder.decode(1185) + this.threadNumber.getAndIncrement());
               t.setDaemon(true);
               return t;
            }
         });
         LogUtil2.info(TAG, StringDecoder.decode(30909));
      } catch (Exception e) {
         ErrorLogger.log(e, new StringBuilder(StringDecoder.decode(30910)), TAG);
      }
   }
   
   /**
    * Lets already queued retries finish for up to 5 seconds, then forces shutdownNow. If the wait
    * is interrupted, it forces shutdown and restores the interrupt flag so callers further up can
    * still see it.
    */
   private void shutdownScheduler() {
      String TAG = StringDecoder.decode(30905);
      
      if (this.scheduler != null && !this.scheduler.isShutdown()) {
         try {
            LogUtil2.info(TAG, StringDecoder.decode(30920));
            this.scheduler.shutdown();
            
            if (!this.scheduler.awaitTermination(5L, TimeUnit.SECONDS)) {
               LogUtil2.warn(TAG, StringDecoder.decode(30921));
               this.scheduler.shutdownNow();
            } else {
               LogUtil2.info(TAG, StringDecoder.decode(30922));
            }
         } catch (InterruptedException e) {
            LogUtil2.error(TAG, new StringBuilder(StringDecoder.decode(30923)).append(e.getMessage()).toString());
            this.scheduler.shutdownNow();
            Thread.currentThread().interrupt();
         }
      }
   }
   
   private void connect() {
      if (this.closed) {
         LogUtil2.info(StringDecoder.decode(30905), StringDecoder.decode(30911));
         return;
      }
      // The socket tag is checked first; if the tag matches neither config value, no request is
      // sent and neither a retry nor a failure follows.
      if (this.config.getTag().equals(CommonUtils.getConfigValue(StringDecoder.decode(30912)))) {
         this.connectSocket();
      } else if (this.config.getTag().equals(CommonUtils.getConfigValue(StringDecoder.decode(30913)))) {
         this.connectOkHttp();
      }
   }
   
   private void connectSocket() {
      try {
         // Listeners are bound before send so a failure reported during send already reaches
         // scheduleRetry.
         this.socketConnection = new SocketRequest(this.config, this.resultHandler, this.networkListener);
         this.bindSocketListeners();
         this.socketConnection.send(this.url);
      } catch (Exception e){
         // A thrown exception is recorded as status 0 and error code 0 with the exception text,
         // then handled like any other failed attempt.
         this.resultHandler.setStatusCode(0);
         this.resultHandler.setErrorCode(0);
         this.resultHandler.setMessage(e.getMessage());
         this.scheduleRetry();
      } finally {
         // Catches a release() that happened during this attempt, so the socket created here is
         // cancelled too.
         if (this.closed && this.socketConnection != null) {
            this.socketConnection.cancel();
         }
      }
   }
   
   private void connectOkHttp() {
      try {
         this.okHttpConnection = new OkHttpConnection(this.config, this.resultHandler, this.networkListener);
         this.bindOkHttpListeners();
         this.okHttpConnection.execute(this.url);
      } catch (Exception e) {
         this.resultHandler.setStatusCode(0);
         this.resultHandler.setErrorCode(0);
         this.resultHandler.setMessage(e.getMessage());
         this.scheduleRetry();
      } finally {
         if (this.okHttpConnection != null) {
            this.okHttpConnection.cancel();
         }
      }
   }
   
   // Schedules another attempt until the configured limit is reached, then reports failure and releases.
   private void scheduleRetry() {
      String TAG = StringDecoder.decode(30914);
      if (this.closed) {
         LogUtil2.info(StringDecoder.decode(30905), StringDecoder.decode(30915));
         return;
      }
      // The count is raised before the comparison. With a limit of 3, failures at counts 1 and 2
      // are retried and the third failure calls onFailure, giving three attempts in all. With a
      // limit of 1 or less, failure is reported on the first failure.
      this.retryCount.incrementAndGet();
      
      if (this.retryCount.get() < this.config.getRetryCount()) {
         LogUtil2.error(StringDecoder.decode(30905), new StringBuilder(StringDecoder.decode(30916)).append(this.retryCount.get()).toString());
         try {
            if (this.scheduler != null) {
               // The delay in seconds is taken from config.getConcurrency(). The retry re-enters
               // start(), so it passes the closed check again and runs connect() on the shared
               // pool, not on the scheduler thread. Keeping retryTask lets release() cancel a
               // retry that has not run yet.
               this.retryTask = this.scheduler.schedule(this::start, this.config.getConcurrency(), TimeUnit.SECONDS);
               LogUtil2.info(StringDecoder.decode(30905), new StringBuilder(TAG).append(this.retryCount.get()).append(StringDecoder.decode(30917)).toString());
            }
         } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.decode(30918)), StringDecoder.decode(30905));
            if (this.networkListener != null) {
               this.networkListener.onFailure(this.resultHandler);
            }
            this.release();
         }
      } else {
         LogUtil2.info(StringDecoder.decode(30905), new StringBuilder(StringDecoder.decode(30919)).append(this.retryCount.get()).toString());
         if (this.networkListener != null) {
            this.networkListener.onFailure(this.resultHandler);
         }
         this.release();
      }
   }
   
   /**
    * Routes the socket's retry signal to scheduleRetry, and both its release signal and the
    * request timer's to release; this runs on each attempt because each attempt creates a new
    * transport.
    */
   private void bindSocketListeners() {
      if (this.socketConnection != null) {
         this.socketConnection.setRetryCallback(new ConnectionListener() {
            @Override
            public void onRetry() {
               RetryManager.this.scheduleRetry();
            }
            @Override
            public void onRelease() {
               RetryManager.this.release();
            }
         });
      }
      if (this.monitor != null) {
         this.monitor.setListener(new ReleaseListener() {
            @Override
            public void onRelease() {
               RetryManager.this.release();
            }
         });
      }
   }

   /**
    * Same wiring as for sockets, through the OkHttp connection's retry policy hook.
    */
   private void bindOkHttpListeners() {
      if (this.okHttpConnection != null) {
         this.okHttpConnection.setRetryPolicy(new ConnectionListener() {
            @Override
            public void onRetry() {
               RetryManager.this.scheduleRetry();
            }
            @Override
            public void onRelease() {
               RetryManager.this.release();
            }
         });
      }
      if (this.monitor != null) {
         this.monitor.setListener(new ReleaseListener() {
            @Override
            public void onRelease() {
               RetryManager.this.release();
            }
         });
      }
   }
   
   /**
    * Entry point for the first attempt and for every scheduled retry; once released, it returns
    * without queuing. The connect runs asynchronously, so start() returns before any request is
    * sent.
    */
   public void start() {
      if (this.closed) {
         LogUtil2.info(StringDecoder.decode(30905), StringDecoder.decode(30924));
         return;
      }
      ExecutorHolder.getInstance().getExecutor().execute(this::connect);
   }
   
   /**
    * Process-wide pool shared by all managers, created eagerly when the class is initialised.
    */
   public static class ExecutorHolder {
      private static final ExecutorHolder INSTANCE = new ExecutorHolder();
      private final ThreadPoolExecutor executor;
      
      private ExecutorHolder() {
         // ThreadPoolExecutor grows past the 3 core threads only once the 100-slot queue is full,
         // so threads 4 and 5 appear only under heavy backlog, and idle extra threads end after 10
         // seconds. With 5 threads busy and 100 tasks waiting, DiscardOldestPolicy silently drops
         // the oldest queued connect to make room for the new one.
         this.executor = new ThreadPoolExecutor(
                 3, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);
            public Thread newThread(Runnable r) {
               Thread t = new Thread(r, StringDecoder.decode(30903) + this.mCount.getAndIncrement());
               t.setDaemon(true);
               return t;
            }
         }, new ThreadPoolExecutor.DiscardOldestPolicy());
      }
      
      public static ExecutorHolder getInstance() {
         return INSTANCE;
      }
      
      public ThreadPoolExecutor getExecutor() {
         return this.executor;
      }
   }
}
