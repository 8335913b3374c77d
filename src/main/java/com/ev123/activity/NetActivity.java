/*
 * Full-screen page shown while the network is down. Its button returns RESULT_OK to the caller
 * once some connection is up; otherwise it shows a toast and stays open. isNetworkAvailable is
 * static and can be called without this activity.
 */
package com.ev123.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.FullScreenActivity;
import com.fenrovio.R;

/**
 * 网络测试界面
 *
 */

public class NetActivity extends FullScreenActivity {

    TextView tvRefresh;

    @Override
    protected void setContent() {

        super.setContent();
        setContentView(R.layout.activity_net);
        tvRefresh = findViewById(R.id.net_btn);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(NetActivity.this)) {
                    // The launching intent goes back unchanged as the result data, so the caller
                    // gets back any extras it sent.
                    NetActivity.this.setResult(RESULT_OK, NetActivity.this.getIntent());
                    NetActivity.this.finish();
                } else {
                    Toast.makeText(NetActivity.this, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务
        // Without the connectivity service there is nothing to check, so the network counts as
        // unavailable.
        if (null == cm) {
            Log.i("TAG", "false");
            return false;
        } else {
            // Returns true as soon as any network is CONNECTED. A null array or an empty array
            // falls through to false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.i("TAG", "true");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
