package com.google.android.gles_jni;

/**
 * Stand-in, part of the GPU stand-in: android-all's version creates a native GLImpl in its
 * constructor (reached from EGL10's static EGL_NO_CONTEXT), which cannot load on a JVM.
 */
public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public javax.microedition.khronos.opengles.GL getGL() {
		return null;
	}
}
