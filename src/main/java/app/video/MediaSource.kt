/*
 * Contract for reading a clip's duration, width and height as strings, then freeing it.
 */
package app.video

import java.io.IOException

interface MediaSource {
    fun getDuration():String
    fun getWidth():String
    fun getHeight():String
    @Throws(IOException::class)
    fun release()
}
