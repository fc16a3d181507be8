package com.ylwl.fixcore;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hot-fix patch loader (not served by any registry). It loads no code:
 * it keeps what it was given, so the SDK's start and hot update run through it.
 */
public class DroidFix {

	private static Context context;
	private static final List<File> installedPatches = new ArrayList<File>();

	public static void init(Context ctx) {
		context = ctx;
	}

	public static void installPatch(Context ctx, File patch) {
		installedPatches.add(patch);
	}

	public static List<File> getInstalledPatches() {
		return installedPatches;
	}
}
