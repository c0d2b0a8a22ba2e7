/*
 * Turns a click on a view into a call of the action with the one file bound at construction.
 */
package app.education

import android.view.View
import com.tordavik.cages.data.models.MultimediaFileModel

class FileClickListener(private val action: (MultimediaFileModel) -> Unit,
                        private val file: MultimediaFileModel) : View.OnClickListener {
    override fun onClick(view: View) {
        action(file)
    }
}
