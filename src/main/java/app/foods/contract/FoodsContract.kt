/*
 * Types ActivityComponent by FoodDetailFragment and nests a Binding over BaseCallbacks with
 * FoodDetailFactory.
 */
package app.foods.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.food.detail.FoodDetailFragment

interface FoodsContract : ActivityComponent<FoodDetailFragment> {

    interface Binding : BaseCallbacks<FoodsContract, FoodDetailFactory>
}
