/*
 * Fragment presenter for SubjectDetailFragment that adds nothing to its base.
 */
package app.college.subject.detail

import app.base.PresenterContext as AppConfig
import app.base.FragmentPresenter

class SubjectDetailFragmentPresenter(appConfig: AppConfig) :
    FragmentPresenter<SubjectDetailFragment>(appConfig) {
}
