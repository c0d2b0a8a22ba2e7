/*
 * Converts a Uri task result to its string form and passes that string to the callback, such as a
 * storage download URL.
 */
package app.data.multimedia

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener

class UriStringListener<TResult>(
    private val callback: (String) -> Unit
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        callback((result as Uri).toString())
    }
}
