/*
 * LinearLayout that, on its first draw, saves the hardware canvas's maximum bitmap width and
 * height into the static TextureLimits fields and then stops drawing. Both constructors call
 * setWillNotDraw(false) because a ViewGroup otherwise skips onDraw.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	@SuppressWarnings("unused")
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			setWillNotDraw(false); 
	}

	@SuppressWarnings("unused")
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	// Records the maximum bitmap size of a hardware canvas, then stops drawing.
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// isHardwareAccelerated needs API 14; software canvases leave the limits untouched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (canvas.isHardwareAccelerated()) {
				TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
				TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
			}
		}
		setWillNotDraw(true);
	}

}
