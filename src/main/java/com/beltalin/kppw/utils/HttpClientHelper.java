/*
 * Shares one DefaultHttpClient with a pooling connection manager. Every public method builds a
 * request and hands it to execute, which returns the body decoded as UTF-8. With a null
 * HttpContext, the client's own cookie store is used, so cookies persist across calls as a
 * session. postForm instead supplies a fresh cookie store, so that request neither sends nor keeps
 * session cookies. The HTTP status is never checked, so an error page's body is returned like any
 * other.
 */
package com.beltalin.kppw.utils;

import android.content.Context;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 共用的http客户端：一个DefaultHttpClient，其cookie即服务端会话
 */
public class HttpClientHelper {
    private static HttpClientHelper instance;
    private final DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());

    /**
     * Synchronized so that concurrent first calls create a single instance. The pooling manager
     * lets several threads send requests through it at once.
     */
    public static synchronized HttpClientHelper getInstance() {
        if (instance == null) {
            instance = new HttpClientHelper();
        }
        return instance;
    }

    /**
     * GET请求
     */
    public String fetchAuthorized(String url, Context context) throws Exception {
        return execute(new HttpGet(url), null);
    }

    /**
     * 带参数的GET请求，url以?结尾
     */
    public String getWithParams(String url, Map<String, ?> params, Context context) throws Exception {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // The first pair goes straight after url, so url must already end with ? or &; later
            // pairs get &. E.g. "a?" with {page=2} gives "a?page=2".
            if (sb.length() > url.length()) {
                sb.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, so a space becomes +. A null value is sent
            // as the text "null".
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return execute(new HttpGet(sb.toString()), null);
    }

    /**
     * 会话中的表单POST
     */
    public String postFormWithSession(String url, List<NameValuePair> params) throws Exception {
        return execute(form(url, params), null);
    }

    /**
     * 不带会话cookie的表单POST
     */
    public String postForm(String url, List<NameValuePair> params) throws Exception {
        HttpContext context = new BasicHttpContext();
        context.setAttribute(ClientContext.COOKIE_STORE, new BasicCookieStore());
        return execute(form(url, params), context);
    }

    /**
     * 会话中的multipart POST
     */
    public String postMultipart(String url, MultipartEntity entity) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        return execute(post, null);
    }

    private static HttpPost form(String url, List<NameValuePair> params) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return post;
    }

    private String execute(HttpUriRequest request, HttpContext context) throws Exception {
        HttpResponse response = client.execute(request, context);
        // Reading the entity fully as UTF-8 text also hands the pooled connection back for reuse.
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
