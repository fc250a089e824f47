/*
 * Response handler that accepts any JSON reply and does nothing with it, for requests whose result
 * nobody reads.
 */
package com.ixvonex.user.api;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

// Ignores the server's response.
final class EmptyResponseCallback extends JsonResponseHandler {
    @Override
    protected void onDataReceived(JSONObject data) throws Exception {
    }
}
