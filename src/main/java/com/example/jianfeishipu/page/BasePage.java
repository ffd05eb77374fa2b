/*
 * Base for Context-holding pages whose subclasses build their View in initView and load content in
 * initData.
 */
package com.example.jianfeishipu.page;

import android.content.Context;
import android.view.View;

public abstract class BasePage {
    protected Context ctx;

    public BasePage(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 初始化View
     */
    public abstract View initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
