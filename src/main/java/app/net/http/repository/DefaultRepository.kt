/*
 * Declares a BaseRepository subclass that adds no members of its own.
 */
package app.net.http.repository

import app.net.model.BaseRepository

class DefaultRepository : BaseRepository()  {

}
