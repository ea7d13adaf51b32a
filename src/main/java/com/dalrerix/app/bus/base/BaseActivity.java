/*
 * Shared base for screens that shows short toasts from a string resource or from plain text;
 * showHint and showToast both end in showMessage.
 */
package com.dalrerix.app.bus.base;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {
    protected void showToast(int resId) {
        showMessage(getString(resId));
    }

    protected void showHint(int resId) {
        showToast(resId);
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
