/*
 * A response handler whose onDataReceived ignores the parsed JSON, for requests whose reply is not
 * used.
 */
package com.ixvonex.user.util;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

final class EmptyJsonCallback extends JsonResponseHandler {

	@Override
	protected void onDataReceived(JSONObject resp) throws Exception {
	}
	
}
