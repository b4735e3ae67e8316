package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Stand-in for the device's EGL, part of the GPU stand-in. android-all's EGLContext hands out a
 * native EGLImpl, which cannot load on a JVM; the test classes come before android-all on the
 * class path and Robolectric loads javax.* from the class path, so this copy is used. Its EGL
 * answers every call with success and one config.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, m, a) -> {
				if (m.getName().equals("eglChooseConfig")) ((int[]) a[4])[0] = 1;
				Class<?> r = m.getReturnType();
				return r == boolean.class ? Boolean.TRUE : r == int.class ? (Object) 0x3000 /* EGL_SUCCESS */ : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract javax.microedition.khronos.opengles.GL getGL();
}
