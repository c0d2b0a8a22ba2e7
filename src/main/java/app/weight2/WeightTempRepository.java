package app.weight2;

/**
 * Interface representing the contract for accessing and managing weight and temperature data.
 */
public interface WeightTempRepository {
    /** The pet's weight and temperature entries, in query order. */
    void loadList(String petId, kotlin.jvm.functions.Function1<java.util.List<com.tordavik.cages.data.models.WeightTempItem>, kotlin.Unit> onSuccess,
        kotlin.jvm.functions.Function1<? super Exception, kotlin.Unit> onError);
}
