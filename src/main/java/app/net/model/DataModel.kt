/*
 * Supplies one lazily built, lock-guarded DataModel; its user-info initializer does nothing.
 */
package app.net.model

class DataModel private constructor() {
    fun initUserInfo() {}

    companion object {
         val instance: DataModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
             DataModel()
         }
     }
}
