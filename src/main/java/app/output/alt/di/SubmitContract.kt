/*
 * Declares the detail screen's component contract, bound to OutputDetailFragment, and a nested
 * factory type that pairs it with AltOutputPresenterFactory.
 */
package app.output.alt.di

import app.di2.BaseCallbacks as ContractFactory
import app.di2.ActivityComponent as ScreenContract
import app.output.alt.OutputDetailFragment

interface SubmitContract : ScreenContract<OutputDetailFragment> {

    interface SubmitContractFactory : ContractFactory<SubmitContract, AltOutputPresenterFactory> {
    }
}
