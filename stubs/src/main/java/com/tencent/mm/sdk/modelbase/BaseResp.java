// Stand-in for the WeChat SDK BaseResp: a reply handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * Only two codes; the SDK also defines user-cancel and denial codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }

    public int errCode;

    public abstract int getType();
}
