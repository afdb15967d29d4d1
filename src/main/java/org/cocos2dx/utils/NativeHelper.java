package org.cocos2dx.utils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps the activity that the native helpers work with; AppActivity sets it in onCreate.
 */
public class NativeHelper {
    static Cocos2dxActivity mContext;

    public static void init(Cocos2dxActivity context) {
        mContext = context;
    }
}
