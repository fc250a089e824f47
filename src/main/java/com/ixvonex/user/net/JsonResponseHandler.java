/*
 * Adapts the loopj JSON callbacks to the server's reply format. A reply whose flag is "ok" passes
 * its data object to onDataReceived. Any other flag is turned into a message by error code. Parse
 * errors and transport failures show a generic toast. Every path calls onRequestStart and then
 * onRequestFinish, so both hooks run when a reply or failure arrives, not when the request is
 * sent.
 */
package com.ixvonex.user.net;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.UiUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends JsonHttpResponseHandler
{

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		onRequestStart();
		try
		{
			// A missing flag throws JSONException, which the catch below turns into the default
			// error.
			Object flag = response.get("flag");
			if ("ok".equals(flag))
			{
				// A missing or non-object data field, and any exception from onDataReceived, end
				// in showDefaultError.
				onDataReceived(response.getJSONObject("data"));
			} else
			{
				handleErrorResponse(response);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			showDefaultError();
		} finally
		{
			// Runs exactly once on this path whatever happened above.
			onRequestFinish();
		}
	}

	public void onRequestStart()
	{
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse)
	{
		// The three failure overloads cover object, string and array error bodies and all behave
		// the same.
		super.onFailure(statusCode, headers, throwable, errorResponse);

		onRequestStart();
		showDefaultError();
		onRequestFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable)
	{
		super.onFailure(statusCode, headers, responseString, throwable);

		onRequestStart();
		showDefaultError();
		onRequestFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse)
	{
		super.onFailure(statusCode, headers, throwable, errorResponse);

		onRequestStart();
		showDefaultError();
		onRequestFinish();
	}

	private void handleErrorResponse(JSONObject response)
	{
		// If code or reason is missing, the method shows a generic message with code -1 and
		// returns. Known codes replace the server's reason with a local message, and unknown codes
		// keep the server's reason.
		int errCode = -1;
		String errString = "";
		try
		{
			errCode = response.getInt("code");
			errString = response.getString("reason");
		} catch (JSONException e)
		{
			e.printStackTrace();
			showError("出错啦，请稍后重试", -1);
			return;
		}
		switch (errCode)
		{
		case AppConstants.ERROR_MAINTENANCE:
			errString = "服务器正在维护中，稍后重试就可以啦";
			break;
		case 1:
			errString = "参数错误";
			break;
		case AppConstants.ERROR_CODE_10:
			errString = "信息授权超时，请重试哦!";
			// This code also marks the user as logged out through the shared AppConstants flag.
			AppConstants.loggedIn = false;
			break;
		case AppConstants.ERROR_CODE_11:
			errString = "手机或验证码错误!";
			break;
		case AppConstants.ERROR_CODE_20:
			errString = "还不能进行此操作哦!";
			break;
		case AppConstants.ERROR_CODE_30:
			errString = "版本有点旧，请升级一下版本后重试!";
			break;
		case AppConstants.ERROR_CODE_40:
			errString = "验证码错误啦!";
			break;
		case AppConstants.ERROR_CODE_14005:
			errString = "此店铺已关闭订单预约功能，订单将尽快送达";
			break;
		case AppConstants.ERROR_CODE_14006:
			errString = "当前送达时间段已失效，请重新选择";
			break;
		case AppConstants.ERROR_CODE_15003:
			errString = "密码错误，请重新输入";
			break;
		default:
			break;
		}
		showError(errString, errCode);
	}

	protected abstract void onDataReceived(JSONObject data) throws Exception;

	/**
	 * The default shows the text as a toast and ignores the code; subclasses can override it to
	 * react to specific codes.
	 */
	protected void showError(String error, int code)
	{
		UiUtil.showToast(error);
	}

	protected void showDefaultError()
	{
		UiUtil.showToast("出错啦，请稍后重试");
	}

	protected void onRequestFinish()
	{
	}

}
