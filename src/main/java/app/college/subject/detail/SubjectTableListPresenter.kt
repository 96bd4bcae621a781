package app.college.subject.detail

import com.solravo.app.base.AppConfig
import app.base.FragmentPresenter

/**
 * Declares nothing of its own; all behaviour comes from FragmentPresenter, typed to
 * SubjectTableListFragment.
 */
class SubjectTableListPresenter(appConfig: AppConfig) : FragmentPresenter<SubjectTableListFragment>(appConfig)
