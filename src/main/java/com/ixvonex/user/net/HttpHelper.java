/*
 * Sends the app's HTTP calls through one shared AsyncHttpClient built once when the class loads.
 * The client gets a 4-second response timeout, default headers, circular redirects allowed and an
 * SSL socket factory built from a keystore bundled as a raw resource. Each verb method checks
 * connectivity first: if the device is offline, it reports to the JsonResponseHandler without
 * sending anything; otherwise the client runs the request and the handler receives the outcome
 * through its callbacks.
 */
package com.ixvonex.user.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ixvonex.user.R;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.UiUtil;

import java.security.KeyStore;
import java.util.Locale;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpHelper
{

	/**
	 * createClient runs once at class load; a failure while loading the keystore is caught there,
	 * leaving the client with its default socket factory.
	 */
	private static AsyncHttpClient client = createClient();

	private static AsyncHttpClient createClient()
	{
		// Each request keeps its own context over the shared one, so requests that run at the same
		// time do not read each other's connection.
		AsyncHttpClient httpClient = new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context)
			{
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
						contentType, responseHandler, context);
			}
		};
		// 4 * 1000 milliseconds, a 4-second response timeout.
		httpClient.setResponseTimeout(4 * 1000);

		// Locale.toString gives a form such as zh_CN; it is read once at creation, so a later
		// locale change does not reach this header.
		httpClient.addHeader("Accept-Language", Locale.getDefault().toString());
		httpClient.addHeader("Connection", "Keep-Alive");

		// Lets a redirect chain revisit a URL it has already visited, which HttpClient rejects by
		// default.
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);

		// Trust the certificates bundled in the app's raw keystore
		try
		{
			KeyStore trustStore = KeyStore.getInstance("BKS");
			trustStore.load(UiUtil.getResources()
					.openRawResource(R.raw.certstore),
					"KEYSTORE_PASSWORD".toCharArray());
			// The two nulls give no client key store; only the trust store argument is set.
			SSLSocketFactory socketFactory = new SSLSocketFactory(null, null,
					trustStore);
			httpClient.setSSLSocketFactory(socketFactory);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return httpClient;
	}

	public static void postRequest(String url, RequestParams params,
			JsonResponseHandler responseHandler)
	{
		// A null context counts as no network.
		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			if (responseHandler != null)
			{
				// Unlike the other verbs, post reports through showError with an error code, so a
				// handler that overrides showError sees it.
				responseHandler.showError("网络不给力，请打开网络后重试",
						AppConstants.ERROR_CODE_10001);
				responseHandler.onRequestFinish();
			}
		} else
		{
			client.post(url, params, responseHandler);
		}
	}

	public static void getRequest(String url, RequestParams params,
			JsonResponseHandler responseHandler)
	{

		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			// get, put and delete show the toast directly and call only onRequestFinish on the
			// handler.
			UiUtil.showToast("网络不给力，请打开网络后重试");
			if (responseHandler != null)
				responseHandler.onRequestFinish();
		} else
		{
			client.get(url, params, responseHandler);
		}
	}

	public static void putRequest(String url, RequestParams params,
			JsonResponseHandler responseHandler)
	{
		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			UiUtil.showToast("网络不给力，请打开网络后重试");
			if (responseHandler != null)
				responseHandler.onRequestFinish();
		} else
		{
			client.put(url, params, responseHandler);
		}
	}

	public static void deleteRequest(String url, RequestParams params,
			JsonResponseHandler responseHandler)
	{
		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			UiUtil.showToast("网络不给力，请打开网络后重试");
			if (responseHandler != null)
			{
				responseHandler.onRequestFinish();
			}
		} else
		{
			client.delete(url, params, responseHandler);
		}
	}

	/**
	 * Returns false for a null context or no active network; otherwise returns what
	 * NetworkInfo.isAvailable reports.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		if (context != null)
		{
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null)
			{
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

}
