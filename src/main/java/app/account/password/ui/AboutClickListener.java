package app.account.password.ui;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {

    public final ChangePasswordFragment presenter;

    @Override
    public final void onClick(View view) {
        // The toolbar's back leaves the same way as the back key.
        this.presenter.navigateAfterSuccess();
    }

    public AboutClickListener(ChangePasswordFragment presenter) {
        this.presenter = presenter;
    }
}
