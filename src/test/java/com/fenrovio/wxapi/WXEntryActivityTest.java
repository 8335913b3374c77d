/*
 * Feeds WeChat responses to WXEntryActivity through the WeChat test helper. A successful login
 * must broadcast the code only to this app and then finish. A cancelled login must only show a
 * toast, and a successful share must show a success toast.
 */
package com.fenrovio.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity start(BaseResp resp) {
        // Only create() runs, which is enough for the activity to handle the response in the
        // intent.
        return Robolectric.buildActivity(WXEntryActivity.class, WeChat.respond(WXEntryActivity.class, resp)).create().get();
    }

    /**
     * Reads every broadcast sent in this test so far, so counts build up across both logins.
     */
    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void loginBroadcastsCodeOrShowsCancel() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "c0de";
        WXEntryActivity activity = start(resp);
        // A successful login sends exactly one broadcast.
        assertEquals(1, broadcasts().size());
        Intent login = broadcasts().get(0);
        assertEquals(WXEntryActivity.wxAction, login.getAction());
        // The broadcast is limited to this app's package, so only its own receivers get the login
        // code.
        assertEquals("com.fenrovio", login.getPackage());
        // The login code arrives under wxCodeKEY exactly as WeChat sent it.
        assertEquals("c0de", login.getStringExtra(WXEntryActivity.wxCodeKEY));
        assertTrue(activity.isFinishing());

        // The same response object is reused with only the error code changed.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(resp);
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
        // The count is still one, so a cancelled login sends no broadcast.
        assertEquals(1, broadcasts().size());
    }

    @Test
    public void shareShowsSuccess() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful share sends nothing and closes the activity.
        assertTrue(start(resp).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
