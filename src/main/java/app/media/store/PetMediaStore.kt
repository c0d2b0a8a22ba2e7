/*
 * Keeps the current user, the current animal and that animal's multimedia list in memory. Setting
 * an animal empties the list, so callers refill it afterwards. sortByCreatedAt reorders the same
 * list object, so anyone holding the reference sees the new order.
 */
package app.media.store

import android.content.Context
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetMultimedia
import com.tordavik.cages.data.models.UserModel

class PetMediaStore(context: Context) : VitalsRepository {

    private var user: UserModel? = null
    private var animal: AnimalModel? = null
    /**
     * getMultimedia returns this same instance, so changes made through either path are shared.
     */
    @JvmField val multimedia = mutableListOf<PetMultimedia>()

    override fun getUser(): UserModel? = user

    override fun setUser(user: UserModel?) {
        this.user = user
    }

    override fun getAnimal(): AnimalModel? = animal

    override fun getMultimedia(): MutableList<PetMultimedia> = multimedia

    /**
     * set animal
     * empty animals multimedia list
     * @param animal AnimalModel
     */
    override fun setAnimal(animal: AnimalModel?) {
        this.animal = animal
        multimedia.clear()
    }

    // newest first
    override fun sortByCreatedAt() {
        // An ascending sort followed by a reverse gives newest first; compareValues orders a null
        // createdAt before any value, so such items end up last.
        val sorted = multimedia.sortedWith(PetMediaStore.CreatedAtComparator()).toMutableList()
        sorted.reverse()
        // The list is cleared and refilled rather than reassigned, because the field is a val
        // shared with callers.
        multimedia.clear()
        multimedia.addAll(sorted)
    }

    private class CreatedAtComparator : Comparator<PetMultimedia> {
        override fun compare(o1: PetMultimedia?, o2: PetMultimedia?): Int {
            return compareValues(o1?.createdAt, o2?.createdAt)
        }
    }

}
