/*
 * Reports analytics events through MobclickAgent using the application Context from
 * App.getContext(). Each report method drops an event whose id is null or empty. The parameterized
 * methods build a string map with buildEventParams, which always holds user_level and
 * is_region_agent and adds share_channel or pay_state only when that value is non-empty. init and
 * release have empty bodies.
 */
package app.util;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.solravo.app.base.App;

import java.util.HashMap;

/**
 * 友盟统计事件上报
 */
public class TrackUtil {

    public static void init() {

    }

    public static void release() {
    }

    public static void enableAutoPageTracking() {
        // 页面自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 曝光、点击等 （打点位置+功能+功能细分类型）不含参
     */
    public static void reportEvent(String eventId) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the report without an
        // error.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        MobclickAgent.onEvent(App.getContext(), eventId);
    }

    /**
     * 曝光、点击等 （打点位置+功能+功能细分类型） 包含user_level、is_region_agent、share_channel
     */
    public static void reportEventWithDetails(String eventId, int userLevel, int isRegionAgent, String shareChannel) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Passing "" for payState keeps pay_state out of the map. For example, level 2, agent 0
        // and channel "abc" send {user_level=2, is_region_agent=0, share_channel=abc}.
        MobclickAgent.onEvent(App.getContext(), eventId, buildEventParams(userLevel, isRegionAgent, shareChannel, ""));
    }

    /**
     * 曝光、点击等 （打点位置+功能+功能细分类型） 包含user_level、is_region_agent
     */
    public static void reportEventWithLevel(String eventId, int userLevel, int isRegionAgent) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Both optional values are "", so only the two base keys are sent.
        MobclickAgent.onEvent(App.getContext(), eventId, buildEventParams(userLevel, isRegionAgent, "", ""));
    }

    /**
     * 曝光、点击等 （打点位置+功能+功能细分类型） 包含user_level、is_region_agent、pay_state
     */
    public static void reportEventWithPayState(String eventId, int userLevel, int isRegionAgent, String payState) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        MobclickAgent.onEvent(App.getContext(), eventId, buildEventParams(userLevel, isRegionAgent, "", payState));
    }

    /**
     * 上报带收藏状态的事件
     */
    public static void reportCollectionState(String eventId, int collectionState) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The state is sent as its decimal string, since the event map holds only string values.
        params.put("collectionState", String.valueOf(collectionState));
        MobclickAgent.onEvent(App.getContext(), eventId, params);
    }

    /**
     * 构建基础参数
     */
    public static HashMap<String, String> buildEventParams(
            int userLevel,
            int isRegionAgent,
            String shareChannel, String payState) {
        HashMap<String, String> eventParam = new HashMap<>();
        eventParam.put("user_level", String.valueOf(userLevel));
        eventParam.put("is_region_agent", String.valueOf(isRegionAgent));
        // Null and empty strings are both skipped, so callers pass "" to leave a key out.
        if (!TextUtils.isEmpty(shareChannel)) {
            eventParam.put("share_channel", shareChannel);
        }
        if (!TextUtils.isEmpty(payState)) {
            eventParam.put("pay_state", payState);
        }
        return eventParam;
    }
}
