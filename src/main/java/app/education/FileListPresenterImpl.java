/*
 * Presenter for the file list that downloads a chosen file, first asking for storage write
 * permission when it is missing. download(item, position) checks the permission through the
 * attached fragment's activity. It then either hands the request to EducationVideosFragment or
 * goes straight to download(item). When the system answers, onRequestPermissionsResult records
 * each grant in permissionResults and starts the download only if every entry is granted.
 * download(item) shows a loading message and passes the file to the multimedia repository, with
 * success and error callbacks bound to this presenter.
 */
package app.education;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;
import app.medication3.MultimediaRepository;
import app.ui.ViewUtils;
import app.ui.base.BaseFragment;
import com.tordavik.cages.alarm.R;
import com.tordavik.cages.data.models.MultimediaFileModel;

public final class FileListPresenterImpl extends AbstractPresenter<FileListView> implements FileListPresenter {
    public final VitalsRepository repository;
    public final MedicationRepository downloader;
    /**
     * One permission is requested; permissionResults is sized from this array, so both keep the
     * same length.
     */
    public final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Entries start as null and are kept across permission callbacks, so an entry not overwritten
     * by a later result keeps its earlier value.
     */
    public final Boolean[] permissionResults = new Boolean[this.permissions.length];



    /**
     * Nothing happens when no view is attached or the fragment has no activity; the view is cast
     * to BaseFragment, so the attached view must be one.
     */
    public void download(MultimediaFileModel item, int position) {

        FileListView view = this.view;
        if (view != null) {

            androidx.fragment.app.FragmentActivity activity = ((BaseFragment) view).getActivity();
            if (activity != null) {
                // onRequestPermissionsResult checks for the same code, so the two must match or
                // the answer is ignored.
                int requestCodePermissions = 1133;

                if (!ViewUtils.hasPermissions(activity, this.permissions)) {
                    FileListView currentView = this.view;
                    if (currentView != null) {
                        String[] permissions = this.permissions;
                        ((EducationVideosFragment) currentView).setSelectedVideo(item, position, permissions, requestCodePermissions);
                    }
                } else {
                    this.download(item);
                }
            }
        }
    }

    /**
     * The download starts even with no view attached; only the loading message is skipped.
     */
    public final void download(MultimediaFileModel item) {
        FileListView view = this.view;
        if (view != null) {
            ((BaseFragment) view).showMessageRes(R.string.str_loading);
        }

        MedicationRepository downloader = this.downloader;

        VideoFileOpener onSuccess = new VideoFileOpener(this);
        ErrorMessageHandler onError = new ErrorMessageHandler(this);

        ((MultimediaRepository) downloader).downloadFile(item, onSuccess, onError);
    }


    public void onRequestPermissionsResult(MultimediaFileModel item, int position, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1133) {
            int count = grantResults.length;

            for (int index = 0; index < count; ++index) {
                int grant = grantResults[index];
                // A result of 0 is PackageManager.PERMISSION_GRANTED and any other value stores
                // false; for example {0} gives {true} and the download starts, while {-1} gives
                // {false} and nothing happens.
                boolean granted = grant == 0;
                this.permissionResults[index] = granted;
            }

            // A missing result counts as not granted.
            boolean allGranted = true;
            int i = 0;

            for (int size = this.permissionResults.length; i < size; ++i) {
                Boolean result = this.permissionResults[i];
                if (result == null || !result) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                this.download(item);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }

    public FileListView getView() {
        return this.view;
    }

    /** The session the screen reads the user (and the user's shelter) from. */
    public VitalsRepository getUserStore() {
        return this.repository;
    }

    /** The repository the screen lists the videos with. */
    public MedicationRepository getMultimediaRepository() {
        return this.downloader;
    }

    public FileListPresenterImpl(Context context, VitalsRepository repository, MedicationRepository downloader) {
        this.repository = repository;
        this.downloader = downloader;
    }
}
