/*
 * Presenter for the outputs list. loadData asks the output repository for the outputs of the
 * animal held by the vitals repository, passing handlers that hold this presenter to take the
 * result or the error. editOutput forwards a chosen row to the view. Each view call is guarded
 * because the view may be absent.
 */
package app.output.actions;

import android.content.Context;
import android.content.Intent;

import com.tordavik.cages.alarm.R;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.OutputModel;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class OutputPresenterImpl extends AbstractPresenter<OutputView>
    implements OutputPresenter {
    public OutputPresenterImpl( Context context,
                                VitalsRepository dataStore,
                                OutputRepository configStore)
    {
        this.context = context;
        this.dataStore = dataStore;
        this.configStore = configStore;
    }

    public final Context context;
    public final VitalsRepository dataStore;
    public final OutputRepository configStore;

    /**
     * Shows the loading message and asks for the pet's outputs; OnListLoadedHandler fills the list
     * and takes the message down. With no pet selected there is nothing to load.
     */
    @Override
    public void loadData() {
        AnimalModel animal = dataStore.getAnimal();
        // Without an animal there is no uuid to query, so neither the message nor the request
        // happens.
        if (animal == null) {
            return;
        }
        // A missing view only skips the message; the request below still goes out.
        if (view != null) {
            view.showMessageRes(R.string.str_loading);
        }
        configStore.getOutputs(animal.getUuid(), new OnListLoadedHandler(this), new OnLoadErrorHandler(this));
    }

    @Override
    public AnimalModel getAnimalModel() {
        // Not cached here; each call asks the repository again.
        return dataStore.getAnimal();
    }

    @Override
    public void editOutput(OutputModel output) {
        // With no view attached, the request to open the output is dropped.
        if (view != null) {
            view.openOutputDetail(output);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void destroy() {
    }
}
