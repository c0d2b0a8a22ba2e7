/*
 * Application entry point that builds the shared ServiceLocator, initializes its components, then,
 * on API 24 and above, turns off StrictMode's file URI exposure check.
 */
package com.tordavik.cages

import android.os.Build
import android.os.StrictMode
import app.di2.ServiceLocator
import app.log.Log
import androidx.multidex.MultiDexApplication

class App: MultiDexApplication() {
    lateinit var componentsHolder: ServiceLocator

    override fun onCreate() {
        super.onCreate()
        Log.debug("init app")

        componentsHolder = ServiceLocator(this)
        componentsHolder.initComponents()


        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The method is found by name through reflection; any failure is only printed, so
                // startup still completes.
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


}
