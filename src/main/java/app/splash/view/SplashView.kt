package app.splash.view

import com.tordavik.cages.presentation.splash.SplashActivity
import app.di2.BaseCallbacks
import app.di2.ActivityComponent as Injector

/**
 * Injector for SplashActivity, with a factory built on BaseCallbacks and PermissionModule.
 */
interface SplashView : Injector<SplashActivity> {

    interface Factory : BaseCallbacks<SplashView, PermissionModule>

}
