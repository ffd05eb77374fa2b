/*
 * Starts the app: initialises xUtils with the application, then builds a MainPage on this
 * activity, shows the view its initView returns and afterwards calls initData.
 */
package com.example.jianfeishipu;

import android.app.Activity;
import android.os.Bundle;

import com.example.jianfeishipu.page.MainPage;

import org.xutils.x;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.Ext.init(getApplication());
        MainPage page = new MainPage(this);
        setContentView(page.initView());
        page.initData();
    }
}
