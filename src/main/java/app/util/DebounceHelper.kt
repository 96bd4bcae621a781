/*
 * Lets a click action run at most once per time window measured in seconds. The view overloads
 * turn the view's click listener into an Observable and pass it through throttleFirst, which lets
 * the first click of each window through and drops the rest, then run the action on the main
 * thread. The other overload applies the same chain to a shared one-value source and returns it
 * for the caller to subscribe.
 */
package app.util

import android.view.View
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class DebounceHelper {
    companion object {

        private val observableLazy: Lazy<Observable<Int>> = lazy {
            Observable.just(1)
        }

        private val ob get() = observableLazy.value

        fun click(debounceTime: Long): Observable<Int> {
            val subscribe = ob
                .throttleFirst(debounceTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())

            return subscribe
        }

        /**
         * With debounceTime 1, clicks at 0 s, 0.4 s and 1.2 s run the action at 0 s and at 1.2 s.
         * Setting the listener replaces any earlier click listener on the view.
         */
        fun click(view: View, debounceTime: Long, runnable: Runnable) {
            // Each click on the view is emitted and throttled before running the action
            Observable.create<View> { e ->
                view?.setOnClickListener { e.onNext(it) }
            }
                .throttleFirst(debounceTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { runnable.run() }
        }

        fun click(view: View, debounceTime: Long, listener: View.OnClickListener) {
            Observable.create<View> { e ->
                view?.setOnClickListener { e.onNext(it) }
            }
                .throttleFirst(debounceTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listener.onClick(it) }
        }


        var listener: () -> kotlin.Unit = {
        }

    }
}
