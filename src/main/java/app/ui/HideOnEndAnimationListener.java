/*
 * Hides a view when its animation finishes and forwards start and end to optional Kotlin
 * callbacks; repeats are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class HideOnEndAnimationListener implements Animation.AnimationListener {

	public final View target;
	public final Function0 onStart;
	public final Function0 onEnd;

	public HideOnEndAnimationListener(View target, Function0 onStart, Function0 onEnd) {
		this.target = target;
		this.onStart = onStart;
		this.onEnd = onEnd;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view becomes GONE before the end callback runs, so that callback already sees it out
		// of layout; target must not be null.
		target.setVisibility(View.GONE);
		if (onEnd != null) onEnd.invoke();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (onStart != null) onStart.invoke();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
