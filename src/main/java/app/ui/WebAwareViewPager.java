/*
 * A ViewPager whose horizontal-scroll check asks ExtendedWebView children directly and leaves
 * other views to the ViewPager default. The override routes through a keyed dispatch that invoke
 * also exposes.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixdedor.bcsmartapp.common.control.ExtendedWebView;

public class WebAwareViewPager extends ViewPager
{
	public WebAwareViewPager(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 6:
				{
					View v = (View) args[0];
					boolean checkV = (Boolean) args[1];
					int dx = (Integer) args[2];
					int x = (Integer) args[3];
					// The web view gets -dx, matching ViewPager's own use of
					// canScrollHorizontally(-dx). For example, a drag with dx of -20 asks whether
					// the view can scroll toward +20.
					int y = (Integer) args[4];
					// Web views decide horizontal scrolling themselves
					return v instanceof ExtendedWebView ? ((ExtendedWebView) v).canScroll(-dx)
							: super.canScroll(v, checkV, dx, x, y);
				}
			default:
				return null;
		}
	}
	
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{
		// The cast and unboxing require dispatch to return a Boolean. The null from the default
		// branch would throw a NullPointerException here.
		return (Boolean) dispatch(228212, v, checkV, dx, x, y);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
