/*
 * Static helpers that share through the Umeng social SDK. Each one builds one piece of media (a
 * web link, an image, plain text or a WeChat mini program), hands it to a ShareAction and starts
 * the share with the shared listener. Optional fields such as title, thumbnail and description are
 * set only when non-empty. Some helpers fix the target to WeChat chat (WEIXIN) or Moments
 * (WEIXIN_CIRCLE), while shareWeb, shareImageUrl and shareImage take it from the caller.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.solravo.app.model.bean.UmShareInfo;

public class ShareHelper {
    /**
     * Every share in this class reports to this one listener. Its four callbacks are empty, so
     * start, result, error and cancel are all ignored, and assigning a new listener changes the
     * reporting for all later shares.
     */
    public static UMShareListener listener;

    static {
        listener = new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
        };
    }

    /**
     * Shares a link card to a WeChat chat. The url is always used, while title, thumbnail URL and
     * description are each skipped when null or empty.
     */
    public static void shareWeixinWeb(final Activity context, final String description, final String url, final String title, final String thumbUrl) {
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (!TextUtils.isEmpty(thumbUrl)) {
            umWeb.setThumb(new UMImage(context, thumbUrl));
        }

        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        }

        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(listener).share();
    }

    /**
     * Sends the same card as shareWeixinWeb, but to WeChat Moments.
     */
    public static void shareWeixinCircleWeb(final Activity context, final String description, final String url, final String title, final String thumbUrl) {
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (!TextUtils.isEmpty(thumbUrl)) {
            umWeb.setThumb(new UMImage(context, thumbUrl));
        }

        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        }

        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(listener).share();
    }

    /**
     * Takes the thumbnail from a drawable resource instead of a URL. A resId of -1 means no
     * thumbnail, and any other value is passed to UMImage as a resource id.
     */
    public static void shareWeixinWebWithResId(final Activity context, final String description, final String url, final String title, final int resId) {
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (resId != -1) {
            umWeb.setThumb(new UMImage(context, resId));
        }

        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        }

        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(listener).share();
    }

    /**
     * Moments counterpart of shareWeixinWebWithResId.
     */
    public static void shareWeixinCircleWebWithResId(final Activity context, final String description, final String url, final String title, final int resId) {
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (resId != -1) {
            umWeb.setThumb(new UMImage(context, resId));
        }

        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        }

        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(listener).share();
    }

    /**
     * General form of the link share, with the platform chosen by the caller.
     */
    public static void shareWeb(final SHARE_MEDIA share_media, final Activity context, final String description, final String url, final String title, final String thumbUrl) {
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (!TextUtils.isEmpty(thumbUrl)) {
            umWeb.setThumb(new UMImage(context, thumbUrl));
        }

        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        }

        new ShareAction(context).setPlatform(share_media).withMedia(umWeb).setCallback(listener).share();
    }

    /**
     * Sends plain text to a WeChat chat, passing the text as given without the empty check the
     * link helpers apply.
     */
    public static void shareText(final Activity context, final String text) {
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withText(text).setCallback(listener).share();
    }

    /**
     * Shares one image loaded from a URL, while shareImage below does the same from a Bitmap in
     * memory.
     */
    public static void shareImageUrl(final SHARE_MEDIA share_media, Activity context, String url) {
        new ShareAction(context).setPlatform(share_media).withMedia(new UMImage(context, url)).setCallback(listener).share();
    }

    public static void shareImage(final SHARE_MEDIA share_media, final Activity context, final Bitmap imageBmp) {
        new ShareAction(context).setPlatform(share_media).withMedia(new UMImage(context, imageBmp)).setCallback(listener).share();
    }

    public static void shareMiniProgram(final Activity activity, UmShareInfo obj) {
        // 微信小程序分享，要部分小程序的id
        UMShareConfig config = new UMShareConfig();
        // Builds a share config that asks for authorisation when fetching user info and applies it
        // to the SDK before the share starts.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        // A null or empty share URL becomes an empty string, so UMMin always receives a non-null
        // value.
        UMMin web = new UMMin(TextUtils.isEmpty(obj.getShareUrl())?"":obj.getShareUrl());
        if (!TextUtils.isEmpty(obj.getImgUrl())) {
            web.setThumb(new UMImage(activity, obj.getImgUrl()));
        }

        if (!TextUtils.isEmpty(obj.getTitle())) {
            web.setTitle(obj.getTitle());
        }

        if (!TextUtils.isEmpty(obj.getDes())) {
            web.setDescription(obj.getDes());
        }

        if (!TextUtils.isEmpty(obj.getPath())) {
            web.setPath(obj.getPath());
        }

        if (!TextUtils.isEmpty(obj.getId())) {
            // The mini program is named by obj's id, passed as the UMMin user name. Like the
            // thumbnail, title, description and path before it, this field is set only when
            // non-empty.
            web.setUserName(obj.getId());
        }

        // Mini programs go only to a WeChat chat, never to Moments or a caller-chosen platform.
        new ShareAction(activity).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(listener).share();
    }
}
