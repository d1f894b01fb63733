/*
 * Shows a full-width, bottom-aligned dialog for sharing one link to WeChat, WeChat Moments, Sina
 * Weibo or QQ through the UMeng social SDK, or for copying the link or passing it to the system
 * share sheet. Callers either use showShareDialog, which fills in default text and shows the
 * dialog, or build the dialog and call setShareInfo before a button is tapped. Each SDK share
 * builds a UMWeb from the stored title, description, URL and thumbnail and reports back to
 * shareListener. On success, an optional OnActivityResultShareListener gets the channel name and
 * URL. rebuildShareUrl is a separate static helper that builds doctor or team page links.
 */
package dalbetix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalbetix.R;

import java.util.Locale;

public class ShareDialog extends CommonDialog implements View.OnClickListener {

    private Activity activity;

    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareImageUrl;

    public static String mVersionName = "";
    /**
     * Read by getThumbImage only when no image URL was set, so it must be assigned before a share
     * button is tapped to take effect.
     */
    public static int mShareType = 1;//1 = 默认图标,其他 = 医生端图标

    /**
     * Leaves shareImageUrl as it was, so a thumbnail URL from an earlier four-argument call is
     * kept.
     */
    public void setShareInfo(String title, String description, String url) {

        shareTitle = title;
        shareDescription = description;
        shareUrl = url;
    }

    public void setShareInfo(String title, String description, String url, String imageUrl) {

        shareTitle = title;
        shareDescription = description;
        shareUrl = url;
        shareImageUrl = imageUrl;
    }

    public ShareDialog(Activity activity) {
        this(activity, R.style.dialog_bottom);
    }


    private ShareDialog(Activity activity, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
    }


    /**
     * Each of the six option views uses this dialog as its click listener, so onClick tells them
     * apart by view id.
     */
    @SuppressLint("InflateParams")
    private ShareDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        View view = getLayoutInflater().inflate(
                R.layout.dialog_cotent_share, null);

        view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
        view.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        setContent(view, 0);
    }


    /**
     * Bottom gravity plus a width equal to the display width make the dialog span the screen edge
     * to edge along the bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * A tap on any registered view dismisses the dialog, unless share content is missing. In that
     * case a toast is shown and the dialog stays open. Copy-link and more-options bypass
     * shareListener, so they never trigger resultListener.
     */
    @Override
    public void onClick(View v) {
        if (!hasShareContent()) {
            Toast.makeText(activity, "内容加载中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }

        int id = v.getId();
        if (id == R.id.ly_share_weichat_circle) {
            shareToWeixinCircle();
        } else if (id == R.id.ly_share_weichat) {
            shareToWeixin();
        } else if (id == R.id.ly_share_sina_weibo) {
            shareToSinaWeibo();
        } else if (id == R.id.ly_share_qq) {
            shareToQq();
        } else if (id == R.id.ly_share_copy_link) {
            TDevice.copyTextToBoard(activity, shareUrl);
        } else if (id == R.id.ly_share_more_option) {
            TDevice.showSystemShareOption(activity, shareDescription, shareUrl);
        }
        dismiss();
    }

    /**
     * All four SDK share methods send the same UMWeb card and differ only in the SHARE_MEDIA
     * platform. The result arrives asynchronously in shareListener.
     */
    private void shareToWeixinCircle() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareDescription);
        web.setThumb(getThumbImage());
        web.setTitle(shareTitle);//标题
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withText(shareDescription)
                .withMedia(web)
                .share();
    }

    private void shareToWeixin() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareDescription);
        web.setThumb(getThumbImage());
        web.setTitle(shareTitle);//标题
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withText(shareDescription)
                .withMedia(web)
                .share();
    }

    private void shareToSinaWeibo() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareDescription);
        web.setThumb(getThumbImage());
        web.setTitle(shareTitle);//标题
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .withText(shareDescription)
                .withMedia(web)
                .share();
    }

    /**
     * The string values match the constant names. They are the channel names handed to
     * OnActivityResultShare.
     */
    public enum State {
        weixin("weixin"),
        wechattimeline("wechattimeline"),
        qq("qq"),
        sinaMicroblog("sinaMicroblog");

        private String value;

        State(String s) {
            value = s;
        }

        @Override
        public String toString() {
            // The lower-camel name is what OnActivityResultShare receives as shareChannel.
            return value + "";
        }
    }

    /**
     * Set as a side effect of getPlatformName and read by onResult right after it, so it holds the
     * platform of the most recent callback.
     */
    State sharePlatform;

    /**
     * Returns the display label and also records the matching State. For a platform other than
     * these four, the label is empty and sharePlatform keeps its previous value.
     */
    private String getPlatformName(SHARE_MEDIA share_media) {
        String platformName = "";

        if (share_media == SHARE_MEDIA.WEIXIN) {
            platformName = "微信";
            sharePlatform = State.weixin;
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            platformName = "微信朋友圈";
            sharePlatform = State.wechattimeline;
        } else if (share_media == SHARE_MEDIA.QQ) {
            platformName = "QQ";
            sharePlatform = State.qq;
        } else if (share_media == SHARE_MEDIA.SINA) {
            platformName = "新浪微博";
            sharePlatform = State.sinaMicroblog;
        }
        return platformName;
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // getPlatformName runs while the toast text is built, before sharePlatform is read below.
        // Swapping these two lines would report the previous share's channel.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(activity, getPlatformName(share_media) + " 分享成功", Toast.LENGTH_SHORT).show();
            if (resultListener != null) {
                resultListener.OnActivityResultShare(sharePlatform.toString(), shareUrl);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity, getPlatformName(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, getPlatformName(share_media) + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only a null image URL falls back to a bundled launcher icon. When mShareType is 1 the
     * default icon is used, and any other value selects the doctor icon.
     */
    private UMImage getThumbImage() {
        if (shareImageUrl != null) {
            return new UMImage(activity, shareImageUrl);
        } else {
            if (mShareType == 1) {
                return new UMImage(activity, R.drawable.mass_ic_launcher);
            } else {
                return new UMImage(activity, R.drawable.doctor_ic_launcher);
            }
        }
    }

    private void shareToQq() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareDescription);
        web.setThumb(getThumbImage());
        web.setTitle(shareTitle);//标题
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withText(shareDescription)
                .withMedia(web)
                .share();
    }

    /**
     * All three of title, description and URL must be non-null and non-empty. showShareDialog
     * substitutes defaults for all three, so dialogs opened through it always pass this check.
     */
    private boolean hasShareContent() {
        return !(TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl));
    }


    public static void showShareDialog(Activity activity, String shareTitle, String shareDescription, String shareImage, String shareUrl) {
        ShareDialog.showShareDialog(activity, shareTitle, shareDescription, shareImage, shareUrl, null);
    }

    /**
     * Any null or empty title, description or URL is replaced by a fixed default. The image is
     * passed through unchanged and may be null. The parameter order is image then URL, while
     * setShareInfo takes URL then image.
     */
    public static void showShareDialog(Activity activity, String shareTitle, String shareDescription, String shareImage, String shareUrl, OnActivityResultShareListener resultListener) {
        shareTitle = TextUtils.isEmpty(shareTitle) ? "示例好医生推荐" : shareTitle;
        shareDescription = TextUtils.isEmpty(shareDescription) ? "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧" : shareDescription;
        shareUrl = TextUtils.isEmpty(shareUrl) ? "http://www.health-app.example/pc/index.html" : shareUrl;

        ShareDialog shareDialog = new ShareDialog(activity, resultListener);
        // The dialog can be closed with back or with a tap outside it, with no share made.
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setShareInfo(shareTitle, shareDescription, shareUrl, shareImage);
        shareDialog.show();
    }

    //分享成功的回调
    OnActivityResultShareListener resultListener;

    /**
     * Called only from shareListener.onResult after a successful SDK share. shareChannel is one of
     * the State values.
     */
    public interface OnActivityResultShareListener {
        void OnActivityResultShare(String shareChannel, String shareUrl);
    }

    //分享成功的回调
    public ShareDialog(Activity activity, OnActivityResultShareListener resultListener) {
        this(activity, R.style.dialog_bottom);
        this.resultListener = resultListener;
    }

    //重新构造dev和product的分享链接
    public static String rebuildShareUrl(Context context, String docId, boolean isTeam, boolean isDev) {
        String address = null;
        if (isTeam) {
            address = "http://data.health-app.example/page/app/2.6/mass/teamDetail.html";
        } else {
            if (isDev) {
                address = "http://devweb.health-app.example/pay/doctor-detail";
            } else {//product
                address = "http://web.health-app.example/pay/doctor-detail";
            }
        }

        // For a team, docId with isDev false and the default empty mVersionName gives the address
        // plus "?ide=product&version=&teamId=" and the id. For a doctor, docId 42 gives the
        // address plus ";doctorId=42". The teamId/docId choice inside the format always yields
        // teamId, because this branch runs only when isTeam is true.
        if (isTeam) {
            address = String.format(Locale.getDefault(), "%s?ide=%s&version=%s&%s=%s", address, isDev ? "dev" : "product", mVersionName, isTeam ? "teamId" : "docId", docId);
        } else {
            address = String.format(Locale.getDefault(), "%s;doctorId=%s", address, docId);
        }
        return address;
    }
}
