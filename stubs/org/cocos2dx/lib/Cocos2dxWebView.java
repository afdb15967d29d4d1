// Stand-in for the cocos2d-x engine's Cocos2dxWebView: keeps the touch rectangles (JSON) and the
// offset that the script gives for the areas where touches go to the GL view.
package org.cocos2dx.lib;

public class Cocos2dxWebView {
    public static String touchRects = "";
    public static float offsetX;
    public static float offsetY;

    public static void setCocosViewTouchRects(String json, float x, float y) {
        touchRects = json;
        offsetX = x;
        offsetY = y;
    }
}
