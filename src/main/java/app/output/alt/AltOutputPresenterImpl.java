/*
 * Presenter for AltOutputView that holds the vitals and output repositories it is given. Each sits
 * in a final field assigned once in the constructor, and the class carries no other state.
 */
package app.output.alt;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class AltOutputPresenterImpl extends AbstractPresenter<AltOutputView> implements AltOutputPresenter {

    public final VitalsRepository dataStore;
    public final OutputRepository configStore;

    public AltOutputPresenterImpl(
        Context context,
        VitalsRepository dataStore,
            OutputRepository configStore ) {

        this.dataStore = dataStore;
        this.configStore = configStore;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
 }
