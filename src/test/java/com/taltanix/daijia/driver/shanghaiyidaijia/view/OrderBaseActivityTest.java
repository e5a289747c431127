/*
 * Robolectric tests of OrderBaseActivity and its flow screens, driven through intents, broadcasts,
 * the SQLite tables and the shadowed location and alarm services. The helpers store orders, open
 * screens with orderId and orderType extras, and drain the paused main looper before assertions.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.location.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.*;
import com.taltanix.daijia.driver.shanghaiyidaijia.DriverApp;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.*;
import com.taltanix.daijia.driver.shanghaiyidaijia.service.LocService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderBaseActivityTest {

    /**
     * storeOrder reaches the database through DriverApp.getInstance, so these tests rely on
     * DriverApp being the application Robolectric creates.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the same id and type into both tables, so both kinds of lookup find it; repeating a
     * pair makes duplicate rows.
     */
    private static void storeOrder(long orderId, String orderType, int subStatus) {
        DriverApp.getInstance().getDatabase().execSQL("INSERT INTO base_order VALUES (?, ?)", new Object[]{orderId, orderType});
        DriverApp.getInstance().getDatabase().execSQL("INSERT INTO dynamic_order VALUES (?, ?, ?)",
                new Object[]{orderId, orderType, subStatus});
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, long orderId, String orderType) {
        Intent intent = new Intent(app, screen).putExtra("orderId", orderId).putExtra("orderType", orderType);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(Class<?> screen, long orderId) {
        // Each call takes the next recorded start off the queue, so calls check screens in the
        // order they were opened.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getLongExtra("orderId", 0));
    }

    @Test
    public void opensEachTypeOfOrderAndStartsLocationOrToastsMissingOrder() {
        String[] types = {"daijia", "zhuanche", "freight", "errand", "zhuanxian"};
        Class<?>[] beans = {DJOrder.class, ZCOrder.class, HYOrder.class, PTOrder.class, ZXOrder.class};
        // Index i pairs each orderType with the bean class the screen is expected to load, e.g.
        // freight with HYOrder.
        for (int i = 0; i < types.length; i++) {
            storeOrder(1, types[i], 1);
            OrderBaseActivity screen = open(OrderBaseActivity.class, 1, types[i]).get();
            assertSame(beans[i], screen.baseOrder.getClass());
            // Reading the started service consumes it, so the null check below proves that the
            // missing order started none.
            assertEquals(LocService.ACTION_START_LOCATION, shadowOf(app).getNextStartedService().getAction());
        }

        // Id 2 was never stored, so the screen is expected to toast and leave canNext false.
        OrderBaseActivity missing = open(DJFlowActivity.class, 2, "daijia").get();
        assertEquals("当前订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(missing.canNext);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void landscapeOpensScreenOfSubStatusAndPortraitGoesBackToFlow() {
        storeOrder(3, "zhuanche", 3);
        storeOrder(5, "zhuanche", 5);
        ActivityController<ZCFlowActivity> taximeter = open(ZCFlowActivity.class, 3, "zhuanche");
        ActivityController<ZCFlowActivity> middleWait = open(ZCFlowActivity.class, 5, "zhuanche");
        RuntimeEnvironment.setQualifiers("+land");
        taximeter.configurationChange();
        // subStatus 3 maps to OldTaximeterActivity and 5 to OldMiddleWaitActivity; the flow screen
        // finishes after handing over.
        assertOpened(OldTaximeterActivity.class, 3);
        assertTrue(taximeter.get().isFinishing());
        middleWait.configurationChange();
        assertOpened(OldMiddleWaitActivity.class, 5);

        ActivityController<OldTaximeterActivity> landscape = open(OldTaximeterActivity.class, 3, "zhuanche");
        RuntimeEnvironment.setQualifiers("+port");
        landscape.configurationChange();
        assertOpened(ZCFlowActivity.class, 3);
    }

    private String dialogTextAfter(int type, String orderType) {
        app.sendBroadcast(new Intent(OrderBaseActivity.ACTION_ORDER_CANCEL).setPackage(app.getPackageName())
                .putExtra("type", type).putExtra("orderId", 4L).putExtra("orderType", orderType));
        idle();
        // getLatestDialog keeps the last dialog ever shown, so a broadcast that shows none would
        // return the earlier text; that is why the mismatched case runs first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void cancelBroadcastShowsItsTextAndOkDeletesTheOrder() {
        storeOrder(4, "errand", 1);
        OrderBaseActivity screen = open(PTFlowActivity.class, 4, "errand").get();
        // The screen holds errand order 4, so a cancel for freight with the same id is expected to
        // be ignored.
        assertNull(dialogTextAfter(OrderBaseActivity.CANCEL_ORDER, "freight"));
        assertEquals("订单已被收回", dialogTextAfter(OrderBaseActivity.REVOKE_ORDER, "errand"));
        assertEquals("订单已完成", dialogTextAfter(OrderBaseActivity.COMPLETE_ORDER, "errand"));
        assertEquals("订单已被取消", dialogTextAfter(OrderBaseActivity.CANCEL_ORDER, "errand"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After OK, the screen finishes and order 4 is gone from both dynamic_order and
        // base_order.
        assertTrue(screen.isFinishing());
        assertNull(DynamicOrder.findByIDAndType(4, "errand"));
        assertNull(PTOrder.findByID(4));
    }

    @Test
    public void hideVirtualKeySetsImmersiveFullScreen() {
        OrderBaseActivity screen = open(DJFlowActivity.class, 1, "daijia").get();
        screen.setHideVirtualKey(screen.getWindow());
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with flags checks only these three bits, so other visibility flags may also be
        // set.
        assertEquals(flags, screen.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void searchLineDrawsRouteFromStartToEndOnlyWithBoth() {
        OrderBaseActivity screen = open(DJFlowActivity.class, 1, "daijia").get();
        LatLng start = new LatLng(31.23, 121.47);
        LatLng end = new LatLng(31.15, 121.80);
        BaiduMap map = new BaiduMap();
        BaiduMap noEnd = new BaiduMap();
        // RoutePlanSearch posts its result to the main looper, hence the idle after each search.
        screen.searchLine(new DrivingRoutePlanOption().from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end)), map);
        idle();
        screen.searchLine(new DrivingRoutePlanOption().from(PlanNode.withLocation(start)), noEnd);
        idle();
        // With both nodes the search yields one line of start and end; without an end it reports
        // RESULT_NOT_FOUND and the screen is expected to draw nothing.
        assertEquals(Arrays.asList(Arrays.asList(start, end)), map.getOverlays());
        assertTrue(noEnd.getOverlays().isEmpty());
    }

    public static class RecordingScreen extends DJFlowActivity {
        BDLocation fix;

        @Override
        protected void changeMapLocAndMeterMoney(BDLocation location) {
            fix = location;
        }
    }

    /**
     * The fix goes from the shadowed GPS provider through LocationClient and LocService's
     * ON_GET_LOCATION broadcast to the screen; idle delivers the broadcast.
     */
    private void simulateFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
    }

    @Test
    public void locationFixReachesScreenWhileDynamicOrderExists() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        storeOrder(2, "daijia", 1);
        RecordingScreen screen = open(RecordingScreen.class, 2, "daijia").get();
        // Robolectric only records startService, so the service is run by hand from the intent the
        // screen sent.
        Robolectric.buildService(LocService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        simulateFix(31.23, 121.47);
        assertEquals(31.23, screen.fix.getLatitude(), 0);
        assertEquals(121.47, screen.fix.getLongitude(), 0);

        // With the dynamic order gone, the screen is expected to drop later fixes, so fix stays
        // null.
        screen.dynamicOrder.delete();
        screen.fix = null;
        simulateFix(31.24, 121.48);
        assertNull(screen.fix);
    }

    @Test
    public void keepAliveAlarmRestartsLocationAndLogsOnlyWhileOrderStored() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File log = new File(app.getFilesDir(), "xiaoka/xiaoka.txt");
        // Built directly, so no start is recorded; the first null check shows that only the alarm
        // could add one.
        Robolectric.buildService(LocService.class, new Intent(LocService.ACTION_START_LOCATION)).create().startCommand(0, 1);
        // The alarm LocService scheduled; send fires its broadcast at once instead of after a
        // minute.
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        alarm.send();
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(log.exists());

        // A stored order, here freight 6, is expected to make the alarm restart location and
        // append to the log under files/xiaoka.
        storeOrder(6, "freight", 1);
        alarm.send();
        idle();
        assertEquals(LocService.ACTION_START_LOCATION, shadowOf(app).getNextStartedService().getAction());
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").endsWith("唤醒了定位服务。\n"));
    }
}
