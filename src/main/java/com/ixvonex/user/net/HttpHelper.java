package com.ixvonex.user.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.b.a.a.a_2;
import com.b.a.a.as;
import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

import java.security.KeyStore;
import java.util.Locale;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpHelper
{

	private static a_2 client = createClient();

	private static a_2 createClient()
	{
		a_2 httpClient = new a_2();
		httpClient.d(4 * 1000);

		httpClient.a("Accept-Language", Locale.getDefault().toString());
		httpClient.a("Connection", "Keep-Alive");

		httpClient.a().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);

		// Trust the certificates bundled in the app's raw keystore
		try
		{
			KeyStore trustStore = KeyStore.getInstance("BKS");
			trustStore.load(UiUtil.getResources()
					.openRawResource(R.raw.certstore),
					"KEYSTORE_PASSWORD".toCharArray());
			SSLSocketFactory socketFactory = new SSLSocketFactory(null, null,
					trustStore);
			httpClient.a(socketFactory);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return httpClient;
	}

	public static void postRequest(String url, as params,
			JsonResponseHandler responseHandler)
	{
		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			if (responseHandler != null)
			{
				responseHandler.showError("网络不给力，请打开网络后重试",
						10001);
				responseHandler.onRequestFinish();
			}
		} else
		{
			client.c(url, params, responseHandler);
		}
	}

	public static void getRequest(String url, as params,
			JsonResponseHandler responseHandler)
	{

		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			UiUtil.showToast("网络不给力，请打开网络后重试");
			if (responseHandler != null)
				responseHandler.onRequestFinish();
		} else
		{
			client.b(url, params, responseHandler);
		}
	}

	public static void putRequest(String url, as params,
			JsonResponseHandler responseHandler)
	{
		if (!isNetworkAvailable(UiUtil.getContext()))
		{
			UiUtil.showToast("网络不给力，请打开网络后重试");
			if (responseHandler != null)
				responseHandler.onRequestFinish();
		} else
		{
			client.d(url, params, responseHandler);
		}
	}

	public static void deleteRequest(String url, as params,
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
			client.a(url, params, responseHandler);
		}
	}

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
