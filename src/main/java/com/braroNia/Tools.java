/*
 * Starts the given activity class from a context with an explicit Intent.
 */
package com.braroNia;

import android.content.Context;
import android.content.Intent;

public class Tools {
	public static void startIntent(Context context, Class<?> activity) {
		context.startActivity(new Intent(context, activity));
	}
}
