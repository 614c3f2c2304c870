/*
 * Performs one HTTP request through HttpURLConnection, wrapped by Firebase Performance
 * instrumentation, and packs the outcome into an ErrorResult. execute opens the connection,
 * applies the method, timeouts and headers, and writes the body for one method. It then branches
 * on the status code. A 200 hands the connection and a stream from openStream, gzip-decoded when
 * needed, to an HttpResponse. Redirect codes may recurse with the Location value, and other codes
 * keep only the response headers. A failure at any step is caught and stored as the result's error
 * rather than thrown.
 */
package com.belrenor.http;

import android.text.TextUtils;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrenor.net.result.ErrorResult;
import com.belrenor.net.result.HttpRequest2;
import com.belrenor.net.result.HttpClientConfig;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * 通用HTTP请求实现类
 * 基于HttpURLConnection实现
 *
 */
public final class HttpFetcher {

    /** 请求配置选项 */
    public final HttpClientConfig client;

    /** 最多跟随的重定向次数，与 HttpURLConnection 的默认上限一致 */
    private static final int MAX_REDIRECTS = 20;

    /**
     * 构造方法
     * @param client 请求配置选项实例
     */
    public HttpFetcher(HttpClientConfig client) {
        // client supplies the connect and read timeouts applied on every execute call, including
        // redirect hops.
        this.client = client;
    }

    /**
     * 打开输入流，处理GZIP压缩
     *
     * @param connection HttpURLConnection连接
     * @return 输入流
     */
    public static InputStream openStream(HttpURLConnection connection) {
        // If getInputStream throws, inputStream stays null; a matching encoding header then makes
        // the buffered read fail inside the catch below, so callers can receive null.
        java.io.InputStream inputStream = null;
        try {
            inputStream = connection.getInputStream();
        } catch (Exception exp) {
            // 忽略异常，尝试使用null继续处理
        }
        
        // 响应头匹配时检查GZIP魔数
        String contentEncoding = connection.getHeaderField(SigL360.d(6218));
        if (SigL360.d(6219).equalsIgnoreCase(contentEncoding)) {
            try {
                java.io.InputStream bufferedInputStream = inputStream;
                
                // Peeks two bytes with mark/reset so the returned stream still starts at its first
                // byte whether or not they match the magic.
                byte[] header = new byte[2];
                BufferedInputStream bis = new BufferedInputStream(bufferedInputStream);
                bis.mark(2);
                int result = bis.read(header);
                bis.reset();

                // Bytes combine little-endian with byte 0 low, the layout GZIP_MAGIC uses: a body
                // starting 1f 8b gives 0x8b1f and is wrapped in GZIPInputStream. A one-byte body
                // leaves header[1] at 0 and never matches.
                int headerValue = (header[0] & 0xFF) | (header[1] & 0xFF) << 8;
                // 检查GZIP魔数
                if (result != -1 && headerValue == GZIPInputStream.GZIP_MAGIC) {
                    inputStream = new GZIPInputStream(bis);
                } else {
                    inputStream = bis;
                }
            } catch (Exception exp) {
                // GZIP处理失败，使用原始流
            }
        }
        return inputStream;
    }

    /**
     * 执行HTTP请求
     *
     * @param request HTTP请求对象
     * @return 请求结果（包含HTTP响应或错误信息）
     */
    public final ErrorResult execute(HttpRequest2 request) {
        return execute(request, 0);
    }

    /**
     * redirects counts the hops already followed; each recursive call adds one, so a chain stops
     * being followed once it reaches MAX_REDIRECTS.
     */
    private ErrorResult execute(HttpRequest2 request, int redirects) {
        Throwable error = null;      // 错误信息
        HttpResponse httpResponse = null;  // HTTP响应
        HttpURLConnection conn = null;     // HttpURLConnection连接
        InputStream stream = null;         // 输入流
        int code = 0;  // HTTP状态码
        Map<String, List<String>> headers = null;  // 响应头
        try {
            URL url = new URL(request.url);
            // The cast assumes the URL's scheme opens an HttpURLConnection; if it does not, the
            // ClassCastException is caught below and returned as the error.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            String type = request.method;
            // A null or empty method falls back to the same constant that, further down, turns off
            // automatic redirects.
            if (TextUtils.isEmpty(type)) {
                type = SigL360.d(273);
            }
            conn.setRequestMethod(type);
            // Only this method enables output and disables caching, and only this method has its
            // body written after connect.
            if (SigL360.d(272).equals(type)) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
            } else if (SigL360.d(273).equals(type)) {
                
                // 禁用自动重定向，手动处理
                conn.setInstanceFollowRedirects(false);
            }
            // 设置连接和读取超时
            conn.setConnectTimeout((int) client.connectTimeout);
            // Both timeouts are narrowed from the client's long fields to the int milliseconds
            // HttpURLConnection expects.
            conn.setReadTimeout((int) client.readTimeout);
            // 添加自定义头部
            if (request.headers != null && !request.headers.isEmpty()) {
                // Keys and values are cast to String; any other type throws here and ends up as
                // the result's error with code 0.
                for (Map.Entry entry : (Set<Map.Entry>) request.headers.entrySet()) {
                    conn.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            // 建立连接
            conn.connect();
            // 写入请求体
            if (SigL360.d(272).equals(type)) {
                byte[] body = request.body;
                // A null body writes nothing even though output was enabled, so the request goes
                // out with an empty body.
                if (body != null) {
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(body);
                    outputStream.flush();
                    outputStream.close();
                }
            }
            // 获取HTTP状态码
            code = conn.getResponseCode();
            // 根据HTTP状态码处理响应
            switch (code) {
                case HttpURLConnection.HTTP_OK:  // 200请求成功
                    // Only 200 reads the body; other 2xx codes such as 204 fall to default and
                    // come back with headers and no HttpResponse.
                    stream = openStream(conn);
                    break;
                case HttpURLConnection.HTTP_MOVED_TEMP:  // 302临时重定向
                case HttpURLConnection.HTTP_MOVED_PERM:  // 301永久重定向
                case 307: // 307临时重定向
                    // With followRedirects off, a 3xx is reported like an error status: headers
                    // are set and info stays null.
                    if (!request.followRedirects) {
                        headers = conn.getHeaderFields();
                        break;
                    }
                    // 处理重定向
                    String location = conn.getHeaderField(SigL360.d(1016));
                    // Only locations with the expected prefix are followed, up to MAX_REDIRECTS
                    // hops. Any other 3xx ends with no headers and no info.
                    if (redirects < MAX_REDIRECTS && location != null && location.toLowerCase().startsWith(SigL360.d(4476))) {
                        // 更新URL并递归请求
                        request.url = location;
                        // request.url is overwritten before recursing, so the caller's request
                        // object ends up holding the last location followed. This connection is
                        // released first because only the innermost call's result is returned.
                        conn.disconnect();
                        return execute(request, redirects + 1);
                    }
                    break;
                default:  // 其他错误状态码
                    headers = conn.getHeaderFields();
                    break;
            }
            // The connection is not disconnected on success, since that would cut off the stream
            // the HttpResponse reads from.
            if (code == HttpURLConnection.HTTP_OK) {
                // 成功时由响应对象持有连接和输入流
                httpResponse = new HttpResponse(conn, stream);
            } else {
                // 关闭连接
                conn.disconnect();
            }
        } catch (Throwable exp) {
            // code keeps whatever getResponseCode returned before the failure, or 0 if the request
            // never got that far.
            error = exp;
            try {
                // 出错时释放资源
                if (stream != null) {
                    stream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable closeExp) {
                // 忽略关闭资源时的异常
            }
        }
        // 构建并返回结果
        ErrorResult result = new ErrorResult();
        // Every path fills the same fields: for example, a refused connection yields code 0, a
        // non-null error, and null info and extras.
        result.source = request;
        result.code = code;
        result.error = error;
        result.info = httpResponse;
        result.extras = headers;
        return result;
    }
}
