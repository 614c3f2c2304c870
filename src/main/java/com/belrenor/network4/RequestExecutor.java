/*
 * Runs one HTTP request through the connection factory and turns the outcome into either an
 * HttpResponse2 or a DownloadError whose numeric code is picked by exception type or by status
 * range. When the request's retry policy allows retries, execute loops, and every failure goes to
 * retryOrThrow. That method bumps the policy's retry count and throws once the count or the
 * elapsed time runs out; otherwise it posts the request to the callback dispatcher's handler and
 * returns so the loop tries again. Otherwise the first failure is thrown directly. The policy
 * object is changed in place, so its retryCount carries over between calls on the same request.
 */
package com.belrenor.network4;

import android.os.SystemClock;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.request.CallbackDispatcher;
import com.belrenor.request.CallbackHolder;
import com.belrenor.request.DispatchRunnable;
import com.belrenor.request.RetryPolicy;
import com.belrenor.error.DownloadError;
import com.belrenor.pair.StringPair;
import com.belrenor.connection.HttpConnectionFactory;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

public final class RequestExecutor {
    /**
     * Opens the connection for each attempt and supplies its status, headers and body source.
     */
    public final HttpConnectionFactory client;
    /**
     * Passed to readBody on every attempt; retryOrThrow reaches its inner dispatcher to post
     * retries.
     */
    public final CallbackHolder dispatcher;

    public RequestExecutor(HttpConnectionFactory httpConnectionFactory, CallbackHolder callbackHolder) {
        this.client = httpConnectionFactory;
        this.dispatcher = callbackHolder;
    }

    /**
     * Returns null for a null request. A status from 200 to 399 yields a response. Any other
     * status is raised as an IOException inside the try, so the general IOException handler maps
     * it by status range.
     */
    public final HttpResponse2 execute(BaseRequest BaseRequest) throws DownloadError {
        if (BaseRequest == null) {
            return null;
        }
        // Taken once before the first attempt, so elapsed times count from here across all retries
        // and maxElapsed limits the total, not each attempt.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The loop path needs both a policy and maxRetries above zero; a policy with maxRetries 0
        // takes the single-attempt path below.
        if (BaseRequest.retryPolicy != null && BaseRequest.retryPolicy.maxRetries > 0) {
            // Leaves only by returning a response or when retryOrThrow gives up
            while (true) {
                NetworkRequest2 networkResponse = null;
                byte[] body = null;
                try {
                    // Every attempt resets these two headers to fixed values, replacing whatever
                    // the request held under those keys.
                    BaseRequest.headers.remove(StringDecoder.decode(18475));
                    BaseRequest.headers.put(StringDecoder.decode(18475), StringDecoder.decode(251));
                    BaseRequest.headers.remove(StringDecoder.decode(8121));
                    BaseRequest.headers.put(StringDecoder.decode(8121), StringDecoder.decode(6399));
                    networkResponse = this.client.open(BaseRequest);
                    int statusCode = networkResponse.statusCode;
                    // The body is read before the status check, so a rejected status reaches the
                    // IOException handler with the response and body already set.
                    body = BaseRequest.readBody(networkResponse, this.dispatcher);
                    SystemClock.elapsedRealtime();
                    String rootDir = StoragePaths.rootDir;
                    // For example, 204 and 302 pass through, while 404, 503 and 101 all throw.
                    if (statusCode < HttpURLConnection.HTTP_OK || statusCode > 399) {
                        throw new IOException();
                    }
                    return new HttpResponse2(statusCode, body, Collections.unmodifiableList(networkResponse.headers));
                } catch (SocketTimeoutException e) {
                    // The specific IOException subclasses are caught ahead of the general
                    // IOException handler, each with its own code. Elapsed time since the first
                    // attempt, together with the retry count, decides whether retryOrThrow lets
                    // the loop run again or throws this error.
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(10), elapsed);
                } catch (ConnectTimeoutException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(3), elapsed);
                } catch (ConnectException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(12), elapsed);
                } catch (SSLProtocolException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(11), elapsed);
                } catch (MalformedURLException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(4), elapsed);
                } catch (UnknownHostException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    retryOrThrow(BaseRequest, new DownloadError(9), elapsed);
                } catch (IOException e) {
                    long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    e.getMessage();
                    String rootDir = StoragePaths.rootDir;
                    // A null response means the failure happened before or inside open, so it gets
                    // code 14.
                    if (networkResponse == null) {
                        retryOrThrow(BaseRequest, new DownloadError(14), elapsed);
                        // The continue keeps the status lookup below from running against a null
                        // response once a retry is granted.
                        continue;
                    }
                    int status = networkResponse.statusCode;
                    // A response with no body means reading failed after the connection opened,
                    // which gives code 15.
                    if (body == null) {
                        retryOrThrow(BaseRequest, new DownloadError(15), elapsed);
                        continue;
                    }
                    List list = Collections.unmodifiableList(networkResponse.headers);
                    if (list != null) {
                        if (list.isEmpty()) {
                            Collections.emptyMap();
                        } else {
                            TreeMap map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                            for (StringPair stringPair : (List<StringPair>) list) {
                                map.put(stringPair.first, stringPair.second);
                            }
                        }
                    }
                    if (list != null) {
                        Collections.unmodifiableList(list);
                    }
                    // Status ranges map to codes. 404 gives 6 and may be retried. 503 gives 7 and
                    // is thrown at once with no retry. A status outside both ranges, such as 102,
                    // gives 2 and may be retried.
                    if (status >= 400 && status <= 499) {
                        retryOrThrow(BaseRequest, new DownloadError(6), elapsed);
                    } else if (status < 500 || status > 599) {
                        retryOrThrow(BaseRequest, new DownloadError(2), elapsed);
                    } else {
                        throw new DownloadError(7);
                    }
                }
            }
        }
        // Single-attempt path: the same header setup and error mapping, except that every error is
        // thrown at once.
        NetworkRequest2 networkResponse = null;
        byte[] body = null;
        try {
            BaseRequest.headers.remove(StringDecoder.decode(18475));
            BaseRequest.headers.put(StringDecoder.decode(18475), StringDecoder.decode(251));
            BaseRequest.headers.remove(StringDecoder.decode(8121));
            BaseRequest.headers.put(StringDecoder.decode(8121), StringDecoder.decode(6399));
            networkResponse = this.client.open(BaseRequest);
            int statusCode = networkResponse.statusCode;
            body = BaseRequest.readBody(networkResponse, this.dispatcher);
            SystemClock.elapsedRealtime();
            String rootDir = StoragePaths.rootDir;
            if (statusCode < HttpURLConnection.HTTP_OK || statusCode > 399) {
                throw new IOException();
            }
            return new HttpResponse2(statusCode, body, Collections.unmodifiableList(networkResponse.headers));
        } catch (SocketTimeoutException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(10);
        } catch (ConnectTimeoutException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(3);
        } catch (ConnectException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(12);
        } catch (SSLProtocolException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(11);
        } catch (MalformedURLException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(4);
        } catch (UnknownHostException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            throw new DownloadError(9);
        } catch (IOException e) {
            SystemClock.elapsedRealtime();
            e.getMessage();
            String rootDir = StoragePaths.rootDir;
            if (networkResponse == null) {
                throw new DownloadError(14);
            }
            int status = networkResponse.statusCode;
            if (body == null) {
                throw new DownloadError(15);
            }
            List list = Collections.unmodifiableList(networkResponse.headers);
            if (list != null) {
                if (list.isEmpty()) {
                    Collections.emptyMap();
                } else {
                    TreeMap map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (StringPair stringPair : (List<StringPair>) list) {
                        map.put(stringPair.first, stringPair.second);
                    }
                }
            }
            if (list != null) {
                Collections.unmodifiableList(list);
            }
            // Uses the same ranges as the loop: 404 gives 6, 503 gives 7, and 102 gives 2.
            if (status >= 400 && status <= 499) {
                throw new DownloadError(6);
            } else if (status < 500 || status > 599) {
                throw new DownloadError(2);
            } else {
                throw new DownloadError(7);
            }
        }
    }

    /**
     * A null request throws code 4. The count is raised before the comparison. Starting from a
     * retryCount of 0 with maxRetries 3, failures bring it to 1, 2 and 3, each of which is
     * allowed, and the fourth failure gives 4 and throws. That makes four attempts in total,
     * provided elapsed stays strictly below maxElapsed.
     */
    public final void retryOrThrow(BaseRequest BaseRequest, DownloadError downloadError, long elapsed) throws DownloadError {
        if (BaseRequest == null) {
            throw new DownloadError(4);
        }
        boolean canRetry;
        try {
            canRetry = false;
            RetryPolicy retryPolicy = BaseRequest.retryPolicy;
            if (retryPolicy != null) {
                long maxElapsed = retryPolicy.maxElapsed;
                retryPolicy.retryCount++;
                canRetry = retryPolicy.retryCount <= retryPolicy.maxRetries && elapsed < maxElapsed;
            }
        } catch (Exception e) {
            canRetry = false;
        }
        if (!canRetry) {
            throw downloadError;
        }
        // When a retry is granted, a DispatchRunnable for the request is posted if a dispatcher is
        // present; the method then returns normally and the caller's loop makes the next attempt.
        CallbackDispatcher callbackDispatcher = this.dispatcher.dispatcher;
        if (callbackDispatcher != null) {
            callbackDispatcher.handler.post(new DispatchRunnable(BaseRequest));
        }
    }
}
