/*
 * Acts as a pass-through screen: once the base class sets up the view, it opens a routed
 * destination through ARouter and finishes itself so it does not stay on the back stack.
 */
package com.syvetor.vipgift;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;

import unnamed.StringLookup;
import unnamed.TitleBarOptions;

public class StartActivity extends BaseTitleBarActivity {
    @Override
    public int layoutResID(){
        return 0;
    }
    @Override
    @Nullable
    public TitleBarOptions titleBarOptions(){
        return null;
    }

    @Override
    public void initView() {
        ARouter.getInstance().build(
                StringLookup.decode(new byte[]{}, new byte[]{})).navigation();
        finish();
    }
}
