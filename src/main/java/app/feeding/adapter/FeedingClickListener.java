package app.feeding.adapter;

import android.view.View;

/** Forwards a click on an item to the adapter's click callback with the item and its position. */
public final class FeedingClickListener implements View.OnClickListener {
   public final FeedingAdapter feeding;
   public final int position;

   @Override
   public final void onClick(View it) {
      // Looks the item up by the stored position when clicked, so the list must still hold that
      // index or get() throws.
      this.feeding.getOnCheckClick().invoke(this.feeding.items.get(this.position), this.position);
   }

   /**
    * One listener per bound position; rebinding a view should replace it so the position stays
    * current.
    */
   public FeedingClickListener(FeedingAdapter adapter, int position) {
      this.feeding = adapter;
      this.position = position;
   }
}
