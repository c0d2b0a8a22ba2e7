/*
 * Presenter contract for the file list screen, with no added methods.
 */
package app.education;

import app.mvp.base.MvpPresenter;

public interface FileListPresenter extends MvpPresenter<FileListView> {
}
