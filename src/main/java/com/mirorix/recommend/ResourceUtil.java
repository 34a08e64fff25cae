/*
 * Looks up resource ids by name at run time in the given context's own package, for layouts, view
 * ids and animations.
 */
package com.mirorix.recommend;

import android.content.Context;

/**
 * 按名字取资源id
 */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getAni(Context context, String name) {
		return getIdentifier(context, name, "anim");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Resources.getIdentifier returns 0 when nothing matches, so a wrong name yields 0 rather
		// than an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
