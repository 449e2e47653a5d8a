package com.welmelio.dashboard.icons;

import com.welmelio.iconpack.luxx.R;

/**
 * The pack's icon drawables, in the order the icon grid shows them.
 */
public class IconIds {

	public static final int[] iconIds = { R.drawable.camera, R.drawable.clock, R.drawable.phone,
			R.drawable.webcam };
}
