package com.fenrovio.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import xt.crm.mobi.c.base.Ctrler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the WeChat app in tests: sends a response to one of the app's entry activities the way
 * WeChat does, through the SDK's own channel, and returns the intent that WeChat starts.
 */
final class WeChat {

    private static final String TOKEN = "com.tencent.mm.openapi.token";

    static Intent respond(Class<?> entry, BaseResp resp) {
        Application application = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.fenrovio";
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + Ctrler.getInstance(application).getSystemProperty("APPID");
        args.token = TOKEN;
        args.bundle = bundle;
        MMessageActV2.send(application, args);
        return shadowOf(application).getNextStartedActivity().putExtra("wx_token_key", TOKEN);
    }
}
