/*
 * Receives WeChat SDK callbacks for sharing and login. onCreate builds the API object with the
 * APPID from Ctrler and passes it the launching intent, and the SDK answers through onResp. A
 * share response shows a toast. A successful login broadcasts the auth code inside this package
 * under wxAction, with wxCodeKEY as the key. Both kinds then finish the activity.
 */
package com.fenrovio.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.base.FullScreenActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xt.crm.mobi.c.base.Ctrler;

public class WXEntryActivity extends FullScreenActivity implements IWXAPIEventHandler {
    /**
     * Receivers that wait for the login result register for this action. setPackage limits the
     * broadcast to this app.
     */
    public static final String wxAction = "com.ev123.wxLogin";
    public static final String wxCodeKEY = "code";
    IWXAPI mWxapi;

    @Override
    public void onResp(BaseResp baseResp) {

        // Share responses are matched by command type and login responses by class. Any other
        // response leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Error codes other than the three listed keep this default failure text.
            String result = "分享失败";
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "分享失败";
                    break;
            }
            Toast.makeText(WXEntryActivity.this, result, Toast.LENGTH_LONG).show();
            finish();
        } else if (baseResp instanceof SendAuth.Resp) {
            switch (baseResp.errCode) {

                case BaseResp.ErrCode.ERR_OK://认证成功
                    String code = ((SendAuth.Resp) baseResp).code;
                    Intent intent = new Intent();
                    intent.setAction(wxAction);
                    intent.setPackage(getPackageName());
                    intent.putExtra(wxCodeKEY, code);
                    // No toast is shown on a successful login; only the code is sent.
                    sendBroadcast(intent);
                    break;


                case BaseResp.ErrCode.ERR_USER_CANCEL://认证取消
                    Toast.makeText(this, "取消微信登录", Toast.LENGTH_LONG).show();
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED://认证被拒绝
                    Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show();
                    break;
            }
            // Every login error code, listed or not, still finishes the activity.
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxapi = WXAPIFactory.createWXAPI(this, Ctrler.getInstance(this).getSystemProperty("APPID"));
        mWxapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
