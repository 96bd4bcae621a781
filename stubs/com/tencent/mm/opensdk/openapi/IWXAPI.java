// Stand-in for the WeChat open SDK (the served jar's obfuscated bytecode fails the JVM verifier under
// Robolectric): the app's handle on WeChat. WeChat is not installed here, so no request reaches it.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
