package adnetwork.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Map;

/**
 * 激励视频回调
 *
 */

public abstract class RewardedVideoCallbacks {

    /**
     * 激励视频初始化成功
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoInitSuccess(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        // Each helper calls the matching listener method directly on the caller's thread; a null
        // listener throws NullPointerException.
        rewardedVideoSmashListener.onRewardedVideoInitSuccess();
    }

    /**
     * 激励视频初始化失败
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param ironSourceError             错误
     * @param info                       信息
     */
    public static void notifyRewardedVideoInitFailed(
            final RewardedVideoSmashListener rewardedVideoSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // The error is forwarded unchanged, with no retry or translation here.
        rewardedVideoSmashListener.onRewardedVideoInitFailed(ironSourceError);
    }

    /**
     * 激励视频广告加载成功
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoLoadSuccess(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        rewardedVideoSmashListener.onRewardedVideoLoadSuccess();
    }

    /**
     * 激励视频广告加载失败
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param ironSourceError             错误
     * @param info                       信息
     */
    public static void notifyRewardedVideoLoadFailed(
            final RewardedVideoSmashListener rewardedVideoSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // Load failure is passed on as given and is distinct from init failure.
        rewardedVideoSmashListener.onRewardedVideoLoadFailed(ironSourceError);
    }

    /**
     * 激励视频广告开打回来
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoAdOpened(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        rewardedVideoSmashListener.onRewardedVideoAdOpened();
    }

    /**
     * 激励视频广告展示
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoAdStarted(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        // Started, ended and rewarded are separate callbacks; reporting the end of playback does
        // not grant a reward.
        rewardedVideoSmashListener.onRewardedVideoAdStarted();
    }

    /**
     * 激励视频广告展示完成
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoAdEnded(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        rewardedVideoSmashListener.onRewardedVideoAdEnded();
    }

    /**
     * 激励视频广告奖励更
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                       信息
     */
    public static void notifyRewardedVideoAdRewarded(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        // No state is tracked, so each call notifies the listener again; repeat calls mean repeat
        // reward notices.
        rewardedVideoSmashListener.onRewardedVideoAdRewarded();
    }

    /**
     * 激励视频广告展示失败
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param ironSourceError             错误
     * @param info                       信息
     */
    public static void notifyRewardedVideoAdShowFailed(
            final RewardedVideoSmashListener rewardedVideoSmashListener,
            final IronSourceError ironSourceError,
            final Map info) {
        // Show failure does not also emit closed or an availability change.
        rewardedVideoSmashListener.onRewardedVideoAdShowFailed(ironSourceError);
    }

    /**
     * 激励视频广告关闭
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                 信息
     */
    public static void notifyRewardedVideoAdClosed(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        // Closed is independent of ended; callers must send each one they need.
        rewardedVideoSmashListener.onRewardedVideoAdClosed();
    }

    /**
     * 激励视频可用的变更
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param isReady              是否可用
     * @param info                 信息
     */
    public static void notifyRewardedVideoAvailabilityChanged(
            final RewardedVideoSmashListener rewardedVideoSmashListener,
            final boolean isReady,
            final Map info) {
        // Both true and false are forwarded as given, including repeats of the same value.
        rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(isReady);
    }

    /**
     * 激励视频点击
     *
     * @param rewardedVideoSmashListener 回调监听
     * @param info                 信息
     */
    public static void notifyRewardedVideoAdClicked(final RewardedVideoSmashListener rewardedVideoSmashListener, final Map info) {
        rewardedVideoSmashListener.onRewardedVideoAdClicked();
    }

    /**
     * 展示
     *
     * @param listener 回调监听
     * @param info     信息
     */
    public static void notifyRewardedVideoAdVisible(final RewardedVideoSmashListener listener, final Map info) {
        // Visible is reported separately from opened and started.
        listener.onRewardedVideoAdVisible();
    }

}
