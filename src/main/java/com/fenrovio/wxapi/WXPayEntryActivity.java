/*
 * Receives WeChat Pay results. The SDK is created with the APPID from Ctrler and is given both the
 * launching intent and any later intent that arrives through onNewIntent; it calls back onResp.
 * For a pay response, success is broadcast inside this package as wxPayAction and a toast shows
 * the outcome. Every response then finishes the activity. In debug builds, debug and save also
 * write the response's fields to a log file.
 */
package com.fenrovio.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.base.FullScreenActivity;
import com.fenrovio.BuildConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import xt.crm.mobi.c.base.Ctrler;

public class WXPayEntryActivity extends FullScreenActivity implements IWXAPIEventHandler {

    public static final String wxPayAction = "wx_pay_success";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Ctrler.getInstance(this).getSystemProperty("APPID") );
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the latest delivery. handleIntent must run again
        // because onCreate is not called for a reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK broadcasts, to this package only; codes other than ERR_OK, ERR_COMM and
            // ERR_USER_CANCEL show no toast.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Intent intent = new Intent();
                intent.setAction(wxPayAction);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                Toast.makeText(this, "微信支付成功", Toast.LENGTH_LONG).show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                Toast.makeText(this, "微信支付失败", Toast.LENGTH_LONG).show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "微信支付取消", Toast.LENGTH_LONG).show();
            }

        }
        // Responses of every type finish the page, including ones that are not payments.
        finish();
        debug(resp);
    }


    private void debug(BaseResp resp) {

        // payment response details are only dumped in debug builds
        if (!BuildConfig.DEBUG) return;

        try {
            Class<?> clazz = resp.getClass();
            StringBuilder builder = new StringBuilder();
            // Walks the class chain from the response type up to, but not including, Object, so
            // fields inherited from BaseResp are included. Each field is written as name=value
            // followed by a comma.
            do {
                for (Field field : clazz.getDeclaredFields()) {
                    try {
                        field.setAccessible(true);
                        builder.append(String.format("%s=%s,", field.getName(), field.get(resp)));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                clazz = clazz.getSuperclass();
            } while (clazz != null && Object.class != clazz);
            if (builder.length() > 0) {
                // Drops the trailing comma. A response with no fields gives an empty string, which
                // is why the length is checked first.
                builder.setLength(builder.length() - 1);
            }
            // save writes the text to error.log and returns the same builder, so the log line and
            // the file hold the same text.
            Log.d("PAY", save(builder).toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T> T save(T object) {
        return save("error.log", object);
    }

    /**
     * Writes only when external storage is mounted. The id com.fenrovio gives
     * Android/com/fenrovio/error.log. Each call overwrites the file. Failures are swallowed
     * and the object is returned anyway.
     */
    public static <T> T save(String fileName, T object) {
        try {
            if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                String dirName = BuildConfig.APPLICATION_ID.replace(".", File.separator);
                File file = new File(Environment.getExternalStoragePublicDirectory("Android"), String.format("%s/%s", dirName, fileName));
                File dir = file.getParentFile();
                try {
                    // A plain file sitting where the directory should be is deleted first, so
                    // mkdirs can create the directory.
                    if (dir.isFile()) {
                        dir.delete();
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                FileOutputStream writer = new FileOutputStream(file);
                // getBytes uses the platform default charset, and a null object is written as the
                // text "null".
                writer.write(String.valueOf(object).getBytes());
                writer.flush();
                writer.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return object;
    }
}
