package app.output.actions.contract

import app.contract.ContractFactory
import app.contract.ScreenContract
import app.output.actions.OutputListFragment

/**
 * Screen contract for the output list, paired with its presenter factory.
 */
interface OutputContract : ScreenContract<OutputListFragment> {

    interface OutputContractFactory : ContractFactory<OutputContract, OutputPresenterFactory> {
    }
}
