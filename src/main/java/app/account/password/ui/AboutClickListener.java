package app.account.password.ui;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {

    public final ChangePasswordFragment presenter;

    @Override
    public final void onClick(View view) {
        // Delegates to a static helper that takes the fragment explicitly.
        ChangePasswordFragment.onBackPressed(this.presenter);
    }

    public AboutClickListener(ChangePasswordFragment presenter) {
        this.presenter = presenter;
    }
}
