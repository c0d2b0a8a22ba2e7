/*
 * attachView binds a view and detachView releases it; destroy and activity results also pass
 * through.
 */
package app.mvp.base;

import android.content.Intent;

/**
 * Presenter bound to a view.
 */

public interface MvpPresenter<V extends MvpView> {

  void attachView(V view);

  void detachView();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void destroy();
}
