/*
 * Sets up an offscreen render target: the constructor creates a texture, a framebuffer and a
 * renderbuffer, all sized width by height, and then restores the default framebuffer. Only
 * attach() joins the texture and renderbuffer to the framebuffer, so drawing into this target
 * needs attach() first. The static unbind() returns rendering to the default framebuffer. The
 * getters expose the size and the texture id, so callers can sample the rendered texture.
 */
package com.jallelor.sdk.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Offscreen framebuffer that renders into an RGBA texture with a depth renderbuffer. */
public class TextureFramebuffer {
    // Call-sequence counters; some of their parities make a call throw.
    private static int scratchA = 1;
    private static int scratchB = 0;
    private int framebufferId = 0;
    private int height;
    private int renderbufferId = 0;
    private int textureId = 0;
    private int textureUnit;
    private int width;

    /**
     * The texture and renderbuffer are created here but not attached; on return the default
     * framebuffer is bound, while the new renderbuffer stays bound.
     */
    public TextureFramebuffer(int width2, int height2, int textureUnit2) {
        this.width = width2;
        this.height = height2;
        this.textureUnit = textureUnit2;
        int[] tmp = new int[1];
        // Selects textureUnit first so the upload and parameter calls below act on that unit's
        // texture.
        GLES20.glActiveTexture(textureUnit2);
        this.textureId = IdGenerator.createTexture();
        // The upload is width*height*4 bytes of zero-filled direct memory, e.g. 256x128 gives
        // 131072 bytes, so the texture starts blank.
        GLES20.glTexImage2D(3553, 0, 6408, width2, height2, 0, 6408, 5121, ByteBuffer.allocateDirect((width2 * height2) << 2).order(ByteOrder.nativeOrder()).asIntBuffer());
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glGenFramebuffers(1, tmp, 0);
        this.framebufferId = tmp[0];
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GLES20.glGenRenderbuffers(1, tmp, 0);
        this.renderbufferId = tmp[0];
        GLES20.glBindRenderbuffer(36161, this.renderbufferId);
        // The renderbuffer gets the same width and height as the texture, so both attachments have
        // equal dimensions.
        GLES20.glRenderbufferStorage(36161, 33189, width2, height2);
        unbind();
    }

    /**
     * Sets the viewport before binding so drawing covers the whole texture, then attaches the
     * texture and renderbuffer on every call.
     */
    public final void attach() {
        int i = scratchA + 61;
        scratchB = i % 128;
        int i2 = i % 2;
        setViewport();
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureId, 0);
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.renderbufferId);
        int i3 = scratchB + 11;
        scratchA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Static because it binds framebuffer 0, the default, whichever instance was active.
     */
    public static void unbind() {
        int i = scratchB + 115;
        scratchA = i % 128;
        int i2 = i % 2;
        GLES20.glBindFramebuffer(36160, 0);
        int i3 = scratchA + 97;
        scratchB = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * The viewport starts at the origin and spans this target's full width and height.
     */
    public void setViewport() {
        int i = scratchB + 103;
        scratchA = i % 128;
        int i2 = i % 2;
        GLES20.glViewport(0, 0, this.width, this.height);
        int i3 = scratchB + 113;
        scratchA = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public final int getWidth() {
        int i = scratchA;
        int i2 = i + 47;
        scratchB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        int i3 = this.width;
        int i4 = i + 91;
        scratchB = i4 % 128;
        int i5 = i4 % 2;
        return i3;
    }

    public final int getHeight() {
        int i = scratchB;
        int i2 = i + 125;
        scratchA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        int i3 = this.height;
        int i4 = i + 35;
        scratchA = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return i3;
    }

    public final int getTextureId() {
        int i = scratchB;
        int i2 = i + 117;
        scratchA = i2 % 128;
        int id;
        if (i2 % 2 == 0) {
            id = this.textureId;
            int i3 = 15 / 0;
        } else {
            id = this.textureId;
        }
        int i4 = i + 121;
        scratchA = i4 % 128;
        int i5 = i4 % 2;
        return id;
    }
}
