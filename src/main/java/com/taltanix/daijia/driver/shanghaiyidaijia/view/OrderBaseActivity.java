/*
 * Shared base for the order screens. On create it reads the order id and type extras, loads the
 * typed order record and its dynamic order, and starts the location service only when both exist;
 * otherwise it clears canNext and shows a toast. Between onStart and onStop it listens for
 * location broadcasts, which it forwards to the changeMapLocAndMeterMoney hook, and for cancel
 * broadcasts, which end the screen and delete local data. searchLine must be called first so that
 * a driving route result can be drawn on that map. Orientation changes switch between the flow
 * screens and the landscape Old screens.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.taltanix.daijia.driver.shanghaiyidaijia.DriverApp;
import com.taltanix.daijia.driver.shanghaiyidaijia.R;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.BaseOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.DJOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.DynamicOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.HYOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.PTOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.ZCOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.bean.ZXOrder;
import com.taltanix.daijia.driver.shanghaiyidaijia.service.LocService;
import com.taltanix.daijia.driver.shanghaiyidaijia.utils.OrderRelevantDelete;
import com.taltanix.daijia.driver.shanghaiyidaijia.utils.ToastUtil;
import com.taltanix.daijia.driver.shanghaiyidaijia.widget.DrivingRouteOverlay;

import java.util.List;

public class OrderBaseActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    protected static DriverApp mApp;
    /**
     * Set to false only in onCreate, when either order record is missing, so subclasses can check
     * it before going on.
     */
    protected boolean canNext = true;
    protected long orderId;
    protected String orderType;
    protected BaseOrder baseOrder;
    protected DynamicOrder dynamicOrder;
    protected RoutePlanSearch mSearch;
    public LocationReciver locationReciver;
    /**
     * On API 33 and later the receiver is registered as not exported, so only broadcasts sent from
     * inside this app reach it.
     */
    public static final String ACTION_ORDER_CANCEL = "com.taltanix.daijia.driver.shanghaiyidaijia.ACTION_ORDER_CANCEL";
    public CancelOrderReceiver cancelOrderReceiver;

    /**
     * Values of the broadcast's type extra. Any value other than CANCEL_ORDER or COMPLETE_ORDER,
     * including REVOKE_ORDER or a missing extra, shows the recover_order message.
     */
    public static final int CANCEL_ORDER = 0;
    public static final int REVOKE_ORDER = 1;
    public static final int COMPLETE_ORDER = 2;

    /**
     * Map passed to the most recent searchLine call. The async route result is drawn here, so a
     * later search redirects where an earlier pending result is drawn.
     */
    private BaiduMap childMp;

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Failed or empty searches are dropped silently and leave the map unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        List<DrivingRouteLine> lines = result.getRouteLines();
        if (lines == null || lines.size() == 0) {
            return;
        }
        // Only the first proposed route is drawn, even when the search returns several.
        DrivingRouteLine line = lines.get(0);
        // Null until searchLine has been called, so a result that arrives earlier draws nothing.
        if (childMp != null) {

            DrivingRouteOverlay overlay = new DrivingRouteOverlay(childMp);
            overlay.setData(line);
            overlay.addToMap();
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * mSearch is created in onCreate, so this must not run before it.
     */
    protected void searchLine(DrivingRoutePlanOption option, BaiduMap mp) {
        childMp = mp;
        mSearch.drivingSearch(option);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, and then the lookups below find no order.
        orderId = getIntent().getLongExtra("orderId", 0);
        orderType = getIntent().getStringExtra("orderType");
        mApp = DriverApp.getInstance();
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        // orderType is dereferenced here, so callers must always pass the orderType extra. An
        // unrecognised type leaves baseOrder null, and the order is treated as missing.
        if (orderType.equals("daijia")) {
            baseOrder = DJOrder.findByID(orderId);
        } else if (orderType.equals("zhuanche")) {
            baseOrder = ZCOrder.findByID(orderId);
        } else if (orderType.equals("freight")) {
            baseOrder = HYOrder.findByID(orderId);
        } else if (orderType.equals("errand")) {
            baseOrder = PTOrder.findByID(orderId);
        } else if (orderType.equals("zhuanxian")) {
            baseOrder = ZXOrder.findByID(orderId);
        }

        // Looked up by both id and type, because one id alone may not be unique across order
        // kinds.
        dynamicOrder = DynamicOrder.findByIDAndType(orderId, orderType);
        // The location service starts only for an existing order. In the else branch the screen
        // stays open with canNext false.
        if (baseOrder != null && dynamicOrder != null) {//当基础订单或者动态订单已经删除了,那么当前订单也就不存在了
            DriverApp.getInstance().startLocService();
        } else {
            canNext = false;
            ToastUtil.showMessage(DriverApp.getInstance(), "当前订单不存在");
        }
    }

    /**
     * 方向发生改变(android:configChanges 方式，此方法就会被调用了)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape is decided by comparing actual pixel width with height. For example, 1920x1080
        // counts as landscape and 1080x1920 as portrait.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (width > height) {
            // Skips screens that are already landscape screens, so they do not relaunch themselves
            // on every landscape change.
            if (!(this instanceof OldTaximeterActivity) && !(this instanceof OldMiddleWaitActivity)) {
                Intent intent = new Intent();
                // Status 3 opens the taximeter and status 5 opens the middle-wait screen. Any
                // other status keeps the current screen even in landscape.
                if (dynamicOrder.subStatus == 3) {
                    intent.setClass(this, OldTaximeterActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                    finish();
                } else if (dynamicOrder.subStatus == 5) {
                    intent.setClass(this, OldMiddleWaitActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            // Returning to portrait from a landscape screen goes back to the flow screen for this
            // order type.
            if (this instanceof OldTaximeterActivity || this instanceof OldMiddleWaitActivity) {
                backToFlow();
            }
        }
    }

    /**
     * Maps orderType to its flow screen and forwards the same id and type, then closes this screen
     * so it is not left in the back stack.
     */
    protected void backToFlow() {
        Intent intent = new Intent();
        if (orderType.equals("daijia")) {
            intent.setClass(this, DJFlowActivity.class);
        } else if (orderType.equals("zhuanche")) {
            intent.setClass(this, ZCFlowActivity.class);
        } else if (orderType.equals("errand")) {
            intent.setClass(this, PTFlowActivity.class);
        } else if (orderType.equals("freight")) {
            intent.setClass(this, HYFlowActivity.class);
        } else if (orderType.equals("zhuanxian")) {
            intent.setClass(this, ZXFlowActivity.class);
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // New receivers are created on each start and unregistered in onStop, so registrations
        // stay paired across restarts.
        locationReciver = new LocationReciver();
        IntentFilter filter = new IntentFilter(LocService.ON_GET_LOCATION);
        registerAppReceiver(locationReciver, filter);
        cancelOrderReceiver = new CancelOrderReceiver();
        IntentFilter filterCancel = new IntentFilter(ACTION_ORDER_CANCEL);
        registerAppReceiver(cancelOrderReceiver, filterCancel);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Android 13 requires an explicit export flag for receivers registered at runtime. Older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // These unregister calls assume onStart has run, which the activity lifecycle guarantees
        // before onStop.
        unregisterReceiver(locationReciver);
        unregisterReceiver(cancelOrderReceiver);
    }

    /**
     * Hook for subclasses that move the map or update the fare. Here it does nothing.
     */
    protected void changeMapLocAndMeterMoney(BDLocation location) {

    }

    /**
     * 隐藏虚拟按键
     */
    protected void setHideVirtualKey(Window window) {
        //保持布局状态
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                //布局位于导航栏下方
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                //布局位于状态栏下方
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                //全屏
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                //隐藏導航欄
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY is added only from API 19. Older versions get
            // SYSTEM_UI_FLAG_LOW_PROFILE instead.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // The flags are applied to the decor view of the given window, so they take effect at once
        // for that window only.
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    class LocationReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The location is carried as a parcelable under this key. It is passed on even if the
            // extra is absent.
            BDLocation bdLocation = intent.getParcelableExtra("params_location");
            // Re-queried on each broadcast, so once the dynamic order is deleted, later fixes no
            // longer reach the hook.
            DynamicOrder order = DynamicOrder.findByIDAndType(orderId, orderType);
            if (order != null) {
                changeMapLocAndMeterMoney(bdLocation);
            }

        }
    }

    class CancelOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("CancelReceiver", "has receive cancel BroadcastReceiver");
            // A missing type extra becomes -1 and falls through to the recover message.
            final int actionType = intent.getIntExtra("type", -1);
            Log.e("CancelReceiver", "actionType--->" + actionType);
            final long id = intent.getLongExtra("orderId", 0);
            final String orderType = intent.getStringExtra("orderType");

            Log.e("aaaa", "orderId--->" + orderId + "----id-->" + id);
            // The local orderType from the broadcast shadows the field, hence the qualified
            // OrderBaseActivity.this.orderType.
            // Broadcasts for any other order are ignored.
            if (orderId == id && OrderBaseActivity.this.orderType.equals(orderType)) {
                // Starts with the recover text. The checks below replace it for a cancel or a
                // complete.
                String msg = getString(R.string.recover_order);
                if (actionType == CANCEL_ORDER) {
                    msg = getString(R.string.delete_order);
                }
                if (actionType == COMPLETE_ORDER) {
                    msg = getString(R.string.order_complete);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(OrderBaseActivity.this);
                builder.setTitle(getString(R.string.hint));
                builder.setMessage(msg);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The screen finishes before the records are deleted. The lookup uses the
                        // broadcast's orderType, which the guard above has already shown equals
                        // the field.
                        finish();
                        DynamicOrder order = DynamicOrder.findByIDAndType(orderId, orderType);
                        if (order != null) {
                            order.delete();
                            // Removes the data tied to the order after its dynamic record is
                            // deleted. It runs only when that record still exists, so a second tap
                            // or a repeat broadcast does nothing.
                            OrderRelevantDelete.delete(order.orderId, order.orderType);
                        }
                    }
                });
                // Not cancelable, so OK is the only way out of the dialog and the cleanup always
                // runs.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }
}
