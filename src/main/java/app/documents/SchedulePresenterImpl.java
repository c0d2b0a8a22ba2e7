package app.documents;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

/**
 * Presenter for MVP architecture.
 *
 * Holds the context and repositories of the schedule view.
 */
public final class SchedulePresenterImpl extends AbstractPresenter<SchedulePresenter> implements ScheduleView {


        /**
         * Holds the context and both repositories for the presenter's lifetime; all are fixed at
         * construction.
         */
        public final Context context;

        public final VitalsRepository repository;

        public final MedicationRepository dataSource;


        public SchedulePresenterImpl(Context context,
                                     VitalsRepository repository,
                                     MedicationRepository dataSource) {
                 this.context = context;
                 this.repository = repository;
                 this.dataSource = dataSource;
        }

    /**
     * Static accessor that returns the presenter's context field.
     */
    public static final Context getContext(SchedulePresenterImpl presenter) {
        return presenter.context;
    }
}
