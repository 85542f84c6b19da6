/*
 * Holds the activity, its context and its message handler, all set by GameActivity.onCreate;
 * handlerMsg posts a code and arg1 to that handler.
 */
package com.melverio.turbo;

import android.content.Context;
import android.os.Handler;

public class GameResourse {
	private static Context _context;
	private static Handler _handler;
	private static GameActivity _act;

	public static void init(GameActivity act, Handler handler) {
		_act = act;
		_context = act;
		_handler = handler;
	}
	
	public static Context getContext(){
		return _context;
	}
	
	public static void handlerMsg(int which ,int arg1){
		_handler.sendMessage(_handler.obtainMessage(which, arg1, 0));
	}

	public static GameActivity getActvt() {
		return _act;
	}
}
