package com.melverio.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES renderer, for running the game without a GPU. It hands out
 * texture names from glGenTextures and remembers which texture each draw call used; every other
 * GL call does nothing.
 */
public class RecordingGL implements InvocationHandler {

	private int _nextName = 1;
	private int _bound = 0;
	private final List<Integer> _drawn = new ArrayList<Integer>();

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);

	/** The texture names bound at each draw call since the last clear. */
	public List<Integer> drawn() {
		return _drawn;
	}

	public void clear() {
		_drawn.clear();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[offset + i] = _nextName++;
			}
		} else if (name.equals("glBindTexture")) {
			// One binding is kept for all texture units and targets, unlike OpenGL ES, which keeps
			// one per unit and target.
			_bound = (Integer) args[1];
		} else if (name.equals("glDrawElements") || name.equals("glDrawArrays")) {
			_drawn.add(_bound);
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		}
		if (type == boolean.class) {
			return false;
		}
		return null;
	}
}
