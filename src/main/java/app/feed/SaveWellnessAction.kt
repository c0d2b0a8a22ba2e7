/*
 * Shows a loading message, builds the model from the form and asks the repository to delete it,
 * passing back-press and retry handlers bound to the same presenter.
 */
package app.feed

import app.wellness.WellnessRepositoryImpl
import com.tordavik.cages.alarm.R

class SaveWellnessAction(val fragment: WellnessDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)
        val presenter = fragment.presenter
        val model = fragment.buildWellnessModel()
        // Both this cast and the cache cast throw ClassCastException if the injected types differ.
        val presenterImpl = presenter as FeedPresenterImpl
        (presenterImpl.cache as WellnessRepositoryImpl).deleteWellness(model,
                DetailBackPressAction(presenterImpl),
                DetailRetryErrorHandler(presenterImpl))
    }
}
