/*
 * View contract for screens backed by an Activity, adding toast, progress and dialog hooks.
 */
package app.mvp.base;

import android.app.Activity;

public interface ActivityView extends MvpView {

  Activity getActivity();

  void showToast(String message);

  void hideProgress();

  void showDialog(String message, String title);

  void dismissDialog();
}
