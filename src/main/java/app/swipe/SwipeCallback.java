/*
 * Button callback. onSwiped receives an adapter position, and onReset does nothing unless a
 * subclass overrides it.
 */
package app.swipe;

public abstract class SwipeCallback {
  public abstract void onSwiped(int adapterPosition);

  public void onReset() {
  }
}
