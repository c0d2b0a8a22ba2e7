/*
 * Routes the app from its splash screen. A permission presenter is injected in initToolbar,
 * attached to this activity, and reports back through the PermissionView callbacks. Each routing
 * callback starts either the auth screen or a main screen mode, then finishes the splash.
 * Permission results are handed to the presenter, and onDestroy detaches it and removes the
 * screen's component.
 */
package com.tordavik.cages.presentation.splash

import android.content.Intent
import android.os.Bundle
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.presentation.main.MainActivity
import app.util.helpers.AppHelpers
import app.di2.ActivityComponent
import app.ui.base.BaseActivity
import app.splash.PermissionPresenter
import app.splash.PermissionView
import app.splash.SplashPresenter
import app.splash.view.SplashView

class SplashActivity : BaseActivity(), PermissionView {

    /**
     * Set only by the component injection in initToolbar; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PermissionPresenter

    /**
     * Shared exit path: starts the target, hides progress, then finishes so that back does not
     * return to the splash.
     */
    fun launchAndFinish(
        intent: Intent
    ) {
        startActivity(intent)
        hideProgress()
        finish()
    }

    override fun showLoading() {
        val intent = AuthActivity.createIntent(this)
        launchAndFinish(intent)
    }

    override fun hideLoading() {
        var intent = MainActivity.intentForMode2(this)
        startActivity(intent)
        hideProgress()
        finish()
    }

    override fun showError() {
        var intent = MainActivity.intentForMode2(this)
        startActivity(intent)
        hideProgress()
        finish()
    }

    override fun showError(title: String, message: String) {
        showDialog(message, title)
    }

    override fun startFosterParentMode() {
        launchAndFinish(MainActivity.intentForMode2(this))
    }

    override fun startPetOwnerMode() {
        launchAndFinish(MainActivity.intentForMode1(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToast(getString(R.string.str_loading))
        presenter.destroy()
    }

    /**
     * Detaching comes before removing the component and before super, so the presenter stops
     * holding this view while the activity still exists.
     */
    override fun onDestroy() {
        presenter.detachView()
        AppHelpers.removeComponent(this, SplashActivity::class.java);
        super.onDestroy()
    }

    /**
     * Results go to the presenter first, and it must be a SplashPresenter here, or the cast throws
     * ClassCastException.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        (presenter as SplashPresenter).onPermissionsResult(
            requestCode, permissions, grantResults
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initToolbar() {
        // The component registered for this screen injects the presenter
        val component: ActivityComponent<SplashActivity>? =
            AppHelpers.resolveComponent(this, SplashActivity::class.java) as SplashView?
        component?.inject(this)

        presenter.attachView(this)
    }

}
