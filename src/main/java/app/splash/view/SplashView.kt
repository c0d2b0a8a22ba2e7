package app.splash.view

import com.tordavik.cages.presentation.splash.SplashActivity
import app.di2.BaseCallbacks
import app.di.Injector

/**
 * Injector for SplashActivity, with a factory built on BaseCallbacks and SplashModule.
 */
interface SplashView : Injector<SplashActivity> {

    interface Factory : BaseCallbacks<SplashView, SplashModule>

}
