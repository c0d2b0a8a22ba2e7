/*
 * A no-op callback for places that need a () -> Unit that does nothing.
 */
package app.pet.gallery

class EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
