package app.food;

/**
 * Interface defining repository-level operations related to pet food.
 */
public interface FoodRepository {
}
