/*
 * Click handler for an incident row. It keeps the row's IncidentModel and position from
 * construction, and on each click it passes both to the given two-argument callback.
 */
package app.incident.adapter;

import android.view.View;

import com.tordavik.cages.data.models.IncidentModel;

import kotlin.jvm.functions.Function2;

public final class IncidentClickListener implements View.OnClickListener {
   /**
    * Raw Function2; its return value is ignored by onClick.
    */
   public final Function2 listener;
   public final IncidentModel model;
   public final int position;

   @Override
   public final void onClick(View it) {
      this.listener.invoke(this.model, this.position);
   }

   public IncidentClickListener(Function2 listener, IncidentModel model, int position) {
      this.listener = listener;
      this.model = model;
      this.position = position;
   }
}
