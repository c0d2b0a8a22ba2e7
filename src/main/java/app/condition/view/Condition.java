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

    /**
     * The health menu only opens other screens; their results are handled by the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
