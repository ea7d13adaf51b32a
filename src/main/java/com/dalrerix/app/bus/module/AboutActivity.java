/*
 * About screen whose title is the app name, a space and the installed version name; start opens it
 * from any context.
 */
package com.dalrerix.app.bus.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrerix.app.bus.R;
import com.dalrerix.app.bus.base.BaseActivity;
import com.dalrerix.app.bus.util.AppUtils;

public class AboutActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the package cannot be found, AppUtils returns an empty string and the title ends with
        // the space.
        setTitle(getString(R.string.app_name) + " " + AppUtils.getAppVersion(this));
    }
}
