/*
 * Checks WXPayEntryActivity: pay results delivered through the WeChat test helper, and its save
 * helper that writes a log file to external storage. A successful payment must toast and send one
 * broadcast to this app. A cancel must only toast.
 */
package com.fenrovio.wxapi;

import android.content.Intent;
import android.os.Environment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payBroadcastsSuccessAndShowsCancel() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The controller is kept so a second response can reach the same activity instance later.
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.respond(WXPayEntryActivity.class, resp)).create();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment sends exactly one broadcast, under wxPayAction.
        assertEquals(1, broadcasts.size());
        assertEquals(WXPayEntryActivity.wxPayAction, broadcasts.get(0).getAction());
        // The broadcast is limited to this app's package.
        assertEquals("com.fenrovio", broadcasts.get(0).getPackage());

        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // newIntent hands the cancel response to the running activity instead of creating a new
        // one.
        controller.newIntent(WeChat.respond(WXPayEntryActivity.class, resp));
        assertEquals("微信支付取消", ShadowToast.getTextOfLatestToast());
        // The count is still one, so a cancelled payment sends no broadcast.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void saveWritesTheErrorLog() throws Exception {
        // save is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // save returns the content it wrote.
        assertEquals("boom", WXPayEntryActivity.save("error.log", "boom"));
        // The file lands in the public "Android" folder, under com/fenrovio/error.log.
        File log = new File(Environment.getExternalStoragePublicDirectory("Android"), "com/fenrovio/error.log");
        assertEquals("boom", new String(Files.readAllBytes(log.toPath())));
    }
}
