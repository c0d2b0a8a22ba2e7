/*
 * Row tap handler. On each click it reads the note at its stored position from the adapter's list
 * as that list stands at that moment, then hands the note and the position to the adapter's note
 * callback.
 */
package app.dosage.list.click;

import android.view.View;

public final class DosageListClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final int position;

    @Override
    public final void onClick( View it) {
        adapter.getOnNoteClick()
               .invoke( adapter.getNotes().get(position), position);
    }

    public DosageListClickListener( NoteListAdapter adapter , int position ) {
        this.adapter = adapter;
        this.position = position;
    }
}
