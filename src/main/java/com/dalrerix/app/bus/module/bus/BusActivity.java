/*
 * Screen for one bus line that receives the BusInfo as a Serializable extra under the key bus and
 * shows its name as the title. start and onCreate must use the same key; an intent without that
 * extra makes onCreate throw.
 */
package com.dalrerix.app.bus.module.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrerix.app.bus.base.BaseActivity;
import com.dalrerix.app.bus.model.BusInfo;

public class BusActivity extends BaseActivity {
    public static void start(Context context, BusInfo busInfo) {
        context.startActivity(new Intent(context, BusActivity.class).putExtra("bus", busInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(((BusInfo) getIntent().getSerializableExtra("bus")).getBusName());
    }
}
