package app.gallery2;

import com.tordavik.cages.data.models.PetMultimedia;

import java.io.File;
import java.util.List;

import app.mvp.base.ActivityView;

/**
 * Activity view that shows items, opens a file and moves to the item it was opened on.
 */
public interface MultimediaView extends ActivityView {
    void showItems(List<PetMultimedia> items);

    void showFile(File file);

    void showStartItem();
}
