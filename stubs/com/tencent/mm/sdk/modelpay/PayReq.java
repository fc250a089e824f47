// Stand-in for the WeChat open SDK's pay request (com.tencent.mm.sdk.modelpay.PayReq): the fields
// of a WeChat Pay order, as the SDK names them.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * No getType or checkArgs here, while the SDK's PayReq has both.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
