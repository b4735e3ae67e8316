package com.calvalio.crossguns;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the device's GPU: a GL10 + GL20 that draws nothing. Shaders compile, programs link,
 * glGen and glCreate hand out fresh ids, and the limits are plausible.
 */
final class StubGL {
	static Object create() {
		int[] lastId = {0};
		return Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
				(proxy, m, a) -> {
					String n = m.getName();
					Class<?> r = m.getReturnType();
					if (m.getDeclaringClass() == Object.class)
						return n.equals("equals") ? proxy == a[0] : n.equals("hashCode") ? System.identityHashCode(proxy) : "StubGL";
					switch (n) {
					case "glGetString":
						return a[0].equals(GL20.GL_EXTENSIONS) ? "" : "OpenGL ES 2.0 stub";
					case "glGetShaderiv":
					case "glGetProgramiv": {
						int pname = (Integer) a[1];
						// In this stub, compile, link and validate status read as 1 for any
						// source, whereas real GL reports 0 for a shader or program that fails.
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS
								|| pname == GL20.GL_VALIDATE_STATUS;
						((IntBuffer) a[2]).put(0, ok ? 1 : 0);
						return null;
					}
					case "glGetIntegerv": {
						int pname = (Integer) a[0];
						((IntBuffer) a[1]).put(0, pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096
								: pname == GL20.GL_FRAMEBUFFER_BINDING ? 0 : 16);
						return null;
					}
					case "glCheckFramebufferStatus":
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					}
					if (n.startsWith("glGen") || n.startsWith("glCreate")) {
						if (r == int.class) return ++lastId[0];
						IntBuffer ids = (IntBuffer) a[1];
						for (int i = 0; i < (Integer) a[0]; i++) ids.put(ids.position() + i, ++lastId[0]);
						return null;
					}
					if (r == boolean.class) return false;
					if (r == int.class) return 0;
					if (r == float.class) return 0f;
					if (r == String.class) return "";
					return null;
				});
	}
}
