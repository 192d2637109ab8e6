// Stand-in for the WeChat SDK's IWXAPI implementation: no WeChat app here, requests are only recorded.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * sendReq keeps the request (see getLastReq) and nothing answers it. handleIntent reads a reply
 * from the Intent's extras, as WeChat would deliver it to the app's wxapi activities:
 * EXTRA_TYPE (int, 1 = sign-in, 5 = pay), EXTRA_ERR_CODE (int) and, for sign-in, EXTRA_AUTH_CODE
 * (String).
 */
public class WXApiStandIn implements IWXAPI {
    public static final String EXTRA_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";

    private volatile BaseReq lastReq;

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        return true;
    }

    public BaseReq getLastReq() {
        return lastReq;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = auth;
        } else if (type == 5) {
            // Pay replies arrive as a bare BaseResp of type 5, whereas the SDK hands a PayResp
            // carrying prepayId.
            resp = new BaseResp() {
                @Override
                public int getType() {
                    return 5;
                }
            };
        } else {
            return false;
        }
        // A missing error extra yields ERR_COMM, so such an intent reports failure.
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        handler.onResp(resp);
        return true;
    }
}
