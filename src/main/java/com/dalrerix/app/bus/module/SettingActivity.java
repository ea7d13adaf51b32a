/*
 * Settings screen whose public View-taking methods act as click handlers for its rows. onCreate
 * builds both dialogs, so clearCache and update depend on it having run first. Clearing wipes the
 * cache manager and the history store, then closes the screen. Feedback composes a mail intent and
 * reports success or failure to the event tracker, and the update check fills the shared update
 * dialog from the returned info. onDestroy dismisses any dialog still showing before the activity
 * goes.
 */
package com.dalrerix.app.bus.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalrerix.app.bus.BusApp;
import com.dalrerix.app.bus.R;
import com.dalrerix.app.bus.analytics.EventTracker;
import com.dalrerix.app.bus.base.BaseActivity;
import com.dalrerix.app.bus.cache.CacheManager;
import com.dalrerix.app.bus.cache.HistoryStore;
import com.dalrerix.app.bus.model.UpdateInfo;
import com.dalrerix.app.bus.update.UpdateChecker;
import com.dalrerix.app.bus.util.AppUtils;
import com.dalrerix.app.bus.widget.MessageDialog;

public class SettingActivity extends BaseActivity {

    /**
     * Reused for every manual check, so each result overwrites the previous title, content and
     * confirm action.
     */
    private MessageDialog updateDialog;
    private MessageDialog clearCacheDialog;
    private HistoryStore historyStore;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Returns true once startActivity returns, and false if it throws, for example when no app
     * handles the mail action; in that case the address is shown as a message first.
     */
    private boolean sendFeedbackEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@bus-app.example"));
            // The subject bundles device, OS and app version in brackets, so each report carries
            // its environment without asking the user.
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "[广州公交][" + AppUtils.getDeviceInfo() + "][" + AppUtils.getOsInfo() + "][" + AppUtils.getAppVersion(this) + "]");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_hint));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showMessage("mailto:feedback@bus-app.example");
            e.printStackTrace();
            return false;
        }
    }

    public void clearCache(View v) {
        clearCacheDialog.show(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        updateDialog = new MessageDialog(this);
        historyStore = new HistoryStore(BusApp.getInstance());
        clearCacheDialog = new MessageDialog(this)
                .withTitle(R.string.clear_cache)
                .withContent(R.string.clear_cache_desc)
                .withCancel(R.string.cancel)
                .withConfirm(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both stores are cleared before the toast, and finish then leaves the
                        // settings screen.
                        CacheManager.getInstance().clear();
                        historyStore.clear();
                        showToast(R.string.clear_success);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the case where onCreate never assigned the dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
        super.onDestroy();
    }

    public void reward(View v) {
        showToast(R.string.thank_you);
        AppUtils.openUrl(this, "https://qr.alipay.com/REWARD_CODE_PLACEHOLDER");
    }

    public void share(View v) {
        showToast(R.string.share_to_friend_tip);
        // The t query value is the current time in milliseconds, so each share opens a distinct
        // URL.
        AppUtils.openUrl(this, String.format("https://bus-app.example/bus/gz/app.html?tp=app&t=%s", System.currentTimeMillis()));
    }

    public void showAbout(View v) {
        AboutActivity.start(this);
        EventTracker.trackEvent(this, "menu_about");
    }

    public void showFeedback(View v) {
        // The event name records whether sendFeedbackEmail managed to start an activity.
        EventTracker.trackEvent(this, sendFeedbackEmail() ? "menu_feedback_success" : "menu_feedback_fail");
    }

    public void update(View v) {
        // Passes true where the home screen passes false. With no update, this shows the
        // new_ver_already hint, and the dialog gets no cancel action and no version ignore.
        new UpdateChecker().checkUpdate(new UpdateChecker.UpdateListener() {
            @Override
            public void onNoUpdate() {
                showHint(R.string.new_ver_already);
            }

            @Override
            public void onUpdate(final UpdateInfo info, boolean forceUpdate) {
                updateDialog.withTitle(info.getTitle())
                        .withContent(info.getContent())
                        .withConfirm(R.string.update, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.openUrl(v.getContext(), info.getUrl());
                            }
                        });
                updateDialog.show(v);
            }
        }, true);
    }
}
