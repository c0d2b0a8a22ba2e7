package app.condition.view;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

/**
 * Context is accepted but not stored.
 */
public final class Condition extends AbstractPresenter<ConditionView> implements ConditionContract {
    public final VitalsRepository repository;

    public Condition(Context context, VitalsRepository repository) {
        this.repository = repository;
    }
}
