/*
 * Base activity for full-screen screens: onCreate hands straight to the overridable setContent,
 * which drops the title bar and sets the full-screen window flag.
 */
package com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏界面的基类：onCreate 调用 setContent()，子类先调用 super.setContent() 再 setContentView。
 */
public class FullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContent();
    }

    /**
     * 去掉标题栏并全屏
     */
    protected void setContent() {

        // Android rejects window feature requests once content is set, so this must run before any
        // setContentView in a subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
