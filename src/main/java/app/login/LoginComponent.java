package app.login;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Login view contract with no members beyond LoginController.
 */
public interface LoginComponent extends LoginController {

    /** The e-mail address typed in. */
    String getEmail();

    /** Leaves the sign-in screen for the start screen. */
    void back();

    /** Dismisses the loading message. */
    void hideLoading();

    void hideKeyboard();

    void showNetworkError();

    void showMessageRes(int msg);

    void showError(String title, Throwable e, String msg);

    void replaceFragment(Fragment fragment);

    View requireView();

    FragmentActivity getActivity();

    void startActivity(Intent intent);

    void requestPermissions(String[] permissions, int requestCode);
}
