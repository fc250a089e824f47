/*
 * Turns a JSON reply into a typed object: onDataReceived gets the reply data from
 * JsonResponseHandler, reads T from the generic superclass, parses the data with JsonUtil and
 * passes the result to onSuccess.
 */
package com.ixvonex.user.api;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Parses the reply's data into T, the type argument of the anonymous subclass, and passes it to
 * onSuccess.
 */
public abstract class JsonHttpCallback<T> extends JsonResponseHandler {

    @Override
    protected void onDataReceived(JSONObject data) throws Exception {
        // Works only when getClass() is a direct subclass that fixes T, e.g. new
        // JsonHttpCallback<Shop>() {...}; a raw subclass, or a subclass of such a subclass, has no
        // ParameterizedType as its superclass, and the cast throws ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T responseObj = JsonUtil.fromJson(data.toString(), type);
        onSuccess(responseObj);
    }

    public abstract void onSuccess(T responseObj);
}
