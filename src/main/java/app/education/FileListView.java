package app.education;

import app.mvp.base.BasePresenter;

/**
 * View contract for the file list; it adds no members.
 */
public interface FileListView extends BasePresenter {
}
