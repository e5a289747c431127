/*
 * Stand-in for Baidu's map SDK, which no registry serves: plans the straight line from start to end and
 * hands it to the listener later on the main thread.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * This stub posts a straight start-to-end line back to the main looper; Baidu's search plans
     * the route on its servers.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.getRouteLines().add(new DrivingRouteLine(Arrays.asList(option.from.location, option.to.location)));
        }
        handler.post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }
}
