// Stand-in for the WeChat open SDK's response base type (com.tencent.mm.sdk.modelbase.BaseResp),
// with the SDK's error codes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    /**
     * Only errCode is kept here; the SDK's BaseResp also has errStr and transaction.
     */
    public int errCode;

    /** The command this answers (ConstantsAPI.COMMAND_*). */
    public abstract int getType();
}
