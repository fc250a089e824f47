// Stand-in for the WeChat open SDK's command types (com.tencent.mm.sdk.constants.ConstantsAPI),
// with the SDK's values.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDMESSAGE_TO_WX = 2;

    int COMMAND_PAY_BY_WX = 5;
}
