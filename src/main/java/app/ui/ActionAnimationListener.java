/*
 * Adapts two optional Kotlin no-argument callbacks to an Android animation listener: the first
 * runs when the animation starts, the second when it ends, and repeats are ignored.
 */
package app.ui;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class ActionAnimationListener implements Animation.AnimationListener {

	public final Function0 onStart;
	public final Function0 onEnd;

	public ActionAnimationListener(Function0 onStart, Function0 onEnd) {
		this.onStart = onStart;
		this.onEnd = onEnd;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A null callback is skipped, so either one may be omitted.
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
