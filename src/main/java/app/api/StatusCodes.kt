/*
 * Holds four integer status codes as constants named by their own values.
 */
package app.api

object StatusCodes {
    const val CODE_40001 = 40001

    const val CODE_40002 = 40002

    const val CODE_50006 = 50006

    const val CODE_50007 = 50007
}
