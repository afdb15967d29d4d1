package adnetwork.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;

import java.util.Map;

/**
 * 横幅广告回调
 *
 */

public abstract class BannerCallbacks {

    /**
     * 横幅初始化成功
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyBannerInitSuccess(final BannerSmashListener listener, final Map info) {
        // Each helper forwards one event directly to the listener on the caller's thread; a null
        // listener throws NullPointerException.
        listener.onBannerInitSuccess();
    }

    /**
     * 横幅初始化失败
     *
     * @param listener       回调监听
     * @param ironSourceError 错误信息
     * @param info           信息
     */
    public static void notifyBannerInitFailed(
            final BannerSmashListener listener,
            final IronSourceError ironSourceError,
            final Map info) {
        // The error object reaches the listener unchanged; no retry or mapping happens here.
        listener.onBannerInitFailed(ironSourceError);
    }

    /**
     * 横幅加载成功
     *
     * @param listener     回调监听
     * @param layout       广告视图
     * @param layoutParams 布局参数
     * @param info         信息
     */
    public static void notifyBannerAdLoaded(
            final BannerSmashListener listener,
            final View layout,
            final FrameLayout.LayoutParams layoutParams,
            final Map info) {
        // View and layout params are passed through as given, in the listener's argument order.
        listener.onBannerAdLoaded(layout, layoutParams);
    }

    /**
     * 横幅加载失败
     *
     * @param listener       回调监听
     * @param ironSourceError 错误信息
     * @param info           信息
     */
    public static void notifyBannerAdLoadFailed(
            final BannerSmashListener listener,
            final IronSourceError ironSourceError,
            final Map info) {
        // Same pass-through as init failure: the error is forwarded unchanged.
        listener.onBannerAdLoadFailed(ironSourceError);
    }

    /**
     * 横幅广告点击
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyBannerAdClicked(final BannerSmashListener listener, final Map info) {
        // No state is kept, so calling this twice reports two clicks.
        listener.onBannerAdClicked();
    }

    /**
     * 横幅展示成功
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyBannerAdScreenPresented(final BannerSmashListener listener, final Map info) {
        listener.onBannerAdScreenPresented();
    }

    /**
     * 横幅展示移除应用
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyBannerAdScreenDismissed(final BannerSmashListener listener, final Map info) {
        listener.onBannerAdScreenDismissed();
    }

    /**
     * 横幅展示离开当前应用
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyBannerAdLeftApplication(final BannerSmashListener listener, final Map info) {
        listener.onBannerAdLeftApplication();
    }

    /**
     * 横幅展示
     */
    public static void notifyBannerAdShown(final BannerSmashListener listener, final Map info) {
        // Shown is a separate event from screen presented; each helper fires only its own
        // callback.
        listener.onBannerAdShown();
    }


}
