/*
 * Drives the profile screen: refreshView hides the keyboard and then swaps the attached fragment
 * for a new OrganizationFragment. Activity results and destroy are ignored.
 */
package app.org.actions;

import android.content.Context;

import app.drawables.Country;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.org.view.OrganizationFragment;
import app.remote.firestore.OrganizationSource;
import app.ui.base.BaseFragment;

/**
 * Profile presenter. It keeps the context, store and source it is given, and the country picked
 * for the phone number.
 */
public final class ProfilePresenterImpl extends AbstractPresenter<ProfileView> implements ProfilePresenter {
    public final Context context;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Country country;
    public final OrganizationSource settings;
    public final VitalsRepository store;

    public ProfilePresenterImpl(Context context2, VitalsRepository vitalsRepository, OrganizationSource organizationSource) {
        this.context = context2;
        this.store = vitalsRepository;
        this.settings = organizationSource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }

    /**
     * The attached view must be a BaseFragment, because it is cast to one; any other ProfileView
     * throws ClassCastException here.
     */
    public void refreshView() {
        // With no view attached, both steps are skipped and nothing happens.
        ProfileView profileView = this.view;
        if (profileView != null) {
            ((BaseFragment) profileView).hideKeyboard();
        }
        // The view is read again before the second step, so each call gets its own null check.
        ProfileView profileView2 = this.view;
        if (profileView2 != null) {
            ((BaseFragment) profileView2).replaceFragment(OrganizationFragment.Companion.newInstance());
        }
    }
}
