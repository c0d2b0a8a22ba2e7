/*
 * Click listener that passes its fixed file to the action function on every click; the clicked
 * view itself is not used.
 */
package app.education;

import android.view.View;

import com.tordavik.cages.data.models.MultimediaFileModel;

import kotlin.jvm.functions.Function1;

public final class FileClickListener implements View.OnClickListener {
    public final Function1 action;
    public final MultimediaFileModel file;

    public FileClickListener(Function1 action, MultimediaFileModel file) {
        super();
        this.action = action;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {

        this.action.invoke(file);

    }

}
