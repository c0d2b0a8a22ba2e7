/*
 * Declares an activity component for FoodsFragment, with nested callbacks tied to
 * FoodSortingFactory.
 */
package app.contact.picker

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.foods.ui.FoodsFragment

interface ContactPicker : ActivityComponent<FoodsFragment> {
    interface PickerCallback : BaseCallbacks<ContactPicker, FoodSortingFactory>
}
