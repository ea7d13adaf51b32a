/*
 * Opens the search screen from any context through start, which builds an explicit intent for this
 * activity.
 */
package com.dalrerix.app.bus.module.search;

import android.content.Context;
import android.content.Intent;

import com.dalrerix.app.bus.base.BaseActivity;

/**
 * The search screen: a title only, as its content is not in this code.
 */
public class SearchActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
