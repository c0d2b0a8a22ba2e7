/*
 * Declares the list screen's component contract, bound to OutputListFragment, and a nested factory
 * type that pairs it with OutputPresenterFactory.
 */
package app.output.actions.contract

import app.di2.BaseCallbacks as ContractFactory
import app.di2.ActivityComponent as ScreenContract
import app.output.actions.OutputListFragment

interface OutputContract : ScreenContract<OutputListFragment> {

    interface OutputContractFactory : ContractFactory<OutputContract, OutputPresenterFactory> {
    }
}
