// Stand-in for the WeChat open SDK's request base type (com.tencent.mm.sdk.modelbase.BaseReq).
package com.tencent.mm.sdk.modelbase;

/**
 * Empty in this stub, unlike the SDK's BaseReq, which has transaction, getType and checkArgs.
 */
public abstract class BaseReq {
}
