/*
 * Sorts food models by ascending food type, nulls first; any element that is not a FoodModel
 * throws ClassCastException.
 */
package app.foods.ui;

import com.tordavik.cages.data.models.FoodModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FoodTypeComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((FoodModel) t1).getFoodType(), ((FoodModel) t2).getFoodType());
    }
}
