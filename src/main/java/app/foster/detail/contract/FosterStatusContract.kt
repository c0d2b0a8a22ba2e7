/*
 * Declares the component type that serves FosterStatusFragment and its listener callbacks, paired
 * with HistoryPresenterFactory.
 */
package app.foster.detail.contract

import app.di2.ActivityComponent as BaseComponent
import app.di2.BaseCallbacks
import app.foster.detail.FosterStatusFragment

interface FosterStatusContract : BaseComponent<FosterStatusFragment> {
	interface FosterStatusListener : BaseCallbacks<FosterStatusContract, HistoryPresenterFactory>
}
