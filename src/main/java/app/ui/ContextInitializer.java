/*
 * Routes a Context through routeInit under a fixed id. The only matching branch casts the first
 * argument to Context and returns null without using it.
 */
package app.ui;

import android.content.Context;

public class ContextInitializer {
	
	public static void init(Context c) {
		routeInit(406804, c);
	}
	
	public static Object routeInit(int id, Object... args) {
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2: {
				Context context = (Context) args[0];
				return null;
			}
			default:
				return null;
		}
	}
	
}
