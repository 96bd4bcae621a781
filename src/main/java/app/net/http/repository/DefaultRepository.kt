package app.net.http.repository

/**
 * Declares no members; all it offers comes from BaseRepository.
 */
class DefaultRepository : BaseRepository()  {

}
