package app.talvibex.presentation;

import androidx.fragment.app.FragmentActivity;

import app.mvp.base.BasePresenter;

import com.tordavik.cages.data.models.AnimalModel;

import java.util.List;

/**
 * View contract for the hidden pets list.
 */
public interface AnimalListView extends BasePresenter {

    /** Shows these pets, or the empty-list picture when there are none. */
    void showPets(List<AnimalModel> pets);

    FragmentActivity getActivity();
}
