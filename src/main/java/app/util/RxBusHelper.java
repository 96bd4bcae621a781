/*
 * Thin static wrappers over the default RxBus instance for posting plain, tagged and sticky events
 * and for subscribing and unregistering activities. Subscriptions are keyed by the BaseActivity
 * passed in, and unregister takes that same object to remove them.
 */
package app.util;

import com.blankj.rxbus.RxBus;
import com.solravo.app.base.BaseActivity;

/**
 * RxBus工具类
 */
@Deprecated
public class RxBusHelper {

    /**
     * 默认tag
     */
    public static String defaultTag = "RXBUS_DEFAULT_TAG";

    public static <T> void subscribe(BaseActivity cxt, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(cxt, callback);
    }

    /**
     * Sticky post under defaultTag; only subscribers registered with that same tag receive it.
     */
    public static void postStickyWithDefaultTag(Object o) {
        RxBus.getDefault().postSticky(o, defaultTag);
    }

    /**
     * 通知RxBus
     *
     * @param o 通知内容
     */
    public static void post(Object o) {
        RxBus.getDefault().post(o);
    }

    public static void postWithDefaultTag(Object o) {
        RxBus.getDefault().post(o, defaultTag);
    }

    /**
     * 订阅带有特殊tag的RxBus通知
     *
     * @param cxt      订阅者
     * @param tag      tag
     * @param callback 回调
     */
    public static <T> void subscribeWithTag(BaseActivity cxt, String tag, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(cxt, tag, callback);
    }

    /**
     * Reaches only subscribers registered with an equal tag.
     */
    public static void postWithTag(Object o, String tag) {
        RxBus.getDefault().post(o, tag);
    }

    public static void postSticky(Object o) {
        RxBus.getDefault().postSticky(o);
    }

    public static void unregister(BaseActivity cxt) {
        RxBus.getDefault().unregister(cxt);
    }

}
