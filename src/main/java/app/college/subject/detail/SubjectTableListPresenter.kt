/*
 * A presenter for SubjectTableListFragment, built from the shared presenter context.
 */
package app.college.subject.detail

import app.base.PresenterContext as AppConfig
import app.base.FragmentPresenter

class SubjectTableListPresenter(appConfig: AppConfig) : FragmentPresenter<SubjectTableListFragment>(appConfig)
