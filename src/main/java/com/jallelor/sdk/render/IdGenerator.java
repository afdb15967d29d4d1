package com.jallelor.sdk.render;

import android.opengl.GLES20;

/** Creates GL object ids. */
final class IdGenerator {
    private IdGenerator() {
    }

    /** Generates a texture and binds it as the current 2D texture of the active unit. */
    static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        return ids[0];
    }
}
