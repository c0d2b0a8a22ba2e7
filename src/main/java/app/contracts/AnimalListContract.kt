/*
 * Declares an activity component for DocumentViewFragment, with a nested callbacks interface tied
 * to ScheduleModule.
 */
package app.contracts

import app.documents.DocumentViewFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface AnimalListContract : ActivityComponent<DocumentViewFragment> {

    interface ListContractListener
        : BaseCallbacks<AnimalListContract, ScheduleModule>
}
