package adnetwork.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import java.util.Map;

/**
 * 插屏话广告回调
 *
 */

public abstract class InterstitialCallbacks {

    /**
     * 插屏广告初始化成功
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialInitSuccess(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        // Forwards synchronously to the listener on the calling thread; a null listener throws
        // NullPointerException.
        interstitialSmashListener.onInterstitialInitSuccess();
    }

    /**
     * 插屏广告初始化失败
     *
     * @param interstitialSmashListener 回调监听
     * @param ironSourceError            错误
     * @param info                      信息
     */
    public static void notifyInterstitialInitFailed(
            final InterstitialSmashListener interstitialSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // The error is handed on unchanged; nothing here retries or translates it.
        interstitialSmashListener.onInterstitialInitFailed(ironSourceError);
    }

    /**
     * 插屏广告加载成功
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialAdReady(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        // Nothing is recorded, so a repeated ready call notifies the listener again.
        interstitialSmashListener.onInterstitialAdReady();
    }

    /**
     * 插屏广告加载失败
     *
     * @param interstitialSmashListener 回调监听
     * @param ironSourceError            错误
     * @param info                      信息
     */
    public static void notifyInterstitialAdLoadFailed(
            final InterstitialSmashListener interstitialSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // Load failure reaches the listener as given, separate from init failure above.
        interstitialSmashListener.onInterstitialAdLoadFailed(ironSourceError);
    }

    /**
     * 插屏广告开打回来
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialAdOpened(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        // Opened, visible and show succeeded are separate callbacks; each helper fires only its
        // own.
        interstitialSmashListener.onInterstitialAdOpened();
    }

    /**
     * 插屏广告点击
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialAdClicked(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        interstitialSmashListener.onInterstitialAdClicked();
    }

    /**
     * 插屏广告展示成功
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialAdShowSucceeded(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        interstitialSmashListener.onInterstitialAdShowSucceeded();
    }

    /**
     * 插屏广告展示失败
     *
     * @param interstitialSmashListener 回调监听
     * @param ironSourceError            错误
     * @param info                      信息
     */
    public static void notifyInterstitialAdShowFailed(
            final InterstitialSmashListener interstitialSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // Show failure forwards the error unchanged and does not also trigger closed.
        interstitialSmashListener.onInterstitialAdShowFailed(ironSourceError);
    }

    /**
     * 插屏广告关闭
     *
     * @param interstitialSmashListener 回调监听
     * @param info                      信息
     */
    public static void notifyInterstitialAdClosed(final InterstitialSmashListener interstitialSmashListener, final Map info) {
        // Closed is not sent by any other helper; callers must notify it themselves.
        interstitialSmashListener.onInterstitialAdClosed();
    }

    /**
     * 展示
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyInterstitialAdVisible(final InterstitialSmashListener listener, final Map info) {
        // Visible has its own helper so it can be reported independently of opened.
        listener.onInterstitialAdVisible();
    }


}
