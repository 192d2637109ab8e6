// Stand-in for the WeChat SDK WXAPIFactory: hands out a WXApiStandIn.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Context, appId and checkSignature are ignored; the SDK binds the handle to them.
        return new WXApiStandIn();
    }
}
