package app.pets.list.contract

import app.animal.edit.PetDetailFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

/**
 * Component of the pet add/edit form; its builder pairs it with ToolbarModule.
 */
interface PetDetailComponent : ActivityComponent<PetDetailFragment> {
    /**
     * The builder is typed to this component and ToolbarModule, and to no other module.
     */
    interface Builder : BaseCallbacks<PetDetailComponent, ToolbarModule>
}
