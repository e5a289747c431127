/*
 * Started service that, on its first start action, runs a LocationClient and rebroadcasts each fix
 * inside this app as ON_GET_LOCATION. A repeating alarm also sends DirtyReceiver's broadcast every
 * minute. DriverApp.startLocService sends the start action.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.taltanix.daijia.driver.shanghaiyidaijia.dirty.DirtyReceiver;

/**
 * 定位服务: broadcasts every fix of the Baidu location SDK to this app.
 */
public class LocService extends Service implements BDLocationListener {

    public static final String ACTION_START_LOCATION = "com.taltanix.daijia.driver.shanghaiyidaijia.location.ACTION_START_LOCATION";
    public static final String ON_GET_LOCATION = "com.taltanix.daijia.driver.shanghaiyidaijia.location.ON_GET_LOCATION";
    /**
     * 60 × 1000 ms, one minute between alarm fires.
     */
    private static final long KEEP_ALIVE_INTERVAL = 60 * 1000;

    private LocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; the service works only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check on locationClient turns repeat starts, such as those DirtyReceiver
        // causes, into no-ops, so no second listener or alarm is added; a null intent also skips
        // setup.
        if (intent != null && ACTION_START_LOCATION.equals(intent.getAction()) && locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(this);
            locationClient.start();
            // 灰色保活: DirtyReceiver starts this service again if it was killed.
            Intent gray = new Intent(DirtyReceiver.GRAY_ACTTION).setPackage(getPackageName());
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL,
                    PendingIntent.getBroadcast(this, 0, gray, PendingIntent.FLAG_IMMUTABLE));
        }
        return START_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // BDLocation is Parcelable, so it travels as the params_location extra; setPackage keeps
        // the broadcast inside this app.
        sendBroadcast(new Intent(ON_GET_LOCATION).setPackage(getPackageName()).putExtra("params_location", location));
    }
}
