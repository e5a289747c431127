/*
 * Restarts the location service when a broadcast with the GRAY_ACTTION action arrives, but only
 * while at least one DynamicOrder is stored. Before starting LocService it calls Utils.scanWifi,
 * and afterwards it writes a timestamped line to a log file.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.dirty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltanix.daijia.driver.shanghaiyidaijia.bean.DynamicOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.service.LocService;
import com.taltanix.daijia.driver.shanghaiyidaijia.utils.FileUtil;
import com.taltanix.daijia.driver.shanghaiyidaijia.utils.Utils;

import java.util.List;

/**
 * 利用广播保活
 *
 * @描述 发送接收广播类
 */
public class DirtyReceiver extends BroadcastReceiver {

    /**
     * Action string compared in onReceive; broadcasts with any other action are ignored.
     */
    public static final String GRAY_ACTTION = "com.taltanix.daijia.driver.shanghaiyidaijia.GRAY_ACTTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("DirtyReceiver", "收到了广播");
        if (GRAY_ACTTION.equals(action)) {
            Log.e("DirtyReceiver", "灰色保活手段唤醒广播的action");
            List<DynamicOrder> all = DynamicOrder.findAll();
            // An empty order list leaves the service unstarted.
            if(all.size()!=0){
                Log.e("DirtyReceiver", "重新开启Service");
                Utils.scanWifi(context);
                Intent networkService = new Intent(context, LocService.class);
                networkService.setAction(LocService.ACTION_START_LOCATION);
                // Setting the package restricts the intent to this app.
                networkService.setPackage(context.getPackageName());
                context.startService(networkService);
                try {
                    // Writes the current time formatted as yyyy-MM-dd HH:mm:ss plus a note; any
                    // exception from writing is swallowed.
                    FileUtil.write(context, "xiaoka", "xiaoka.txt", Utils.DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "唤醒了定位服务。" + "\n");
                } catch (Exception e) {
                }
            }

        }
    }

}
