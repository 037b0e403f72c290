/*
 * Stores the application in AppContextProvider for static access, then initializes ARouter with
 * it.
 */
package com.syvetor.vipgift;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppContextProvider;

public class VipGiftApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setContext(this);
        ARouter.init(this);
    }
}
