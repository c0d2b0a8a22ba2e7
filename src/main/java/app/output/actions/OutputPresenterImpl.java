package app.output.actions;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

/**
 * Presenter for the output actions screen, built only through OutputPresenterFactory with all
 * three dependencies supplied.
 */
public final class OutputPresenterImpl extends AbstractPresenter<OutputView>
    implements OutputPresenter {
    public OutputPresenterImpl( Context context,
                                VitalsRepository dataStore,
                                OutputRepository configStore)
    {
        // Fields are final, so these values are fixed for the presenter's lifetime and cannot be
        // swapped later.
        this.context = context;
        this.dataStore = dataStore;
        this.configStore = configStore;
    }

    public final Context context;
    public final VitalsRepository dataStore;
    public final OutputRepository configStore;
}
