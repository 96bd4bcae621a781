/*
 * Mutable data holder for push notification fields; its custom field carries a BannerAndIconInfo
 * payload.
 */
package app.push

import com.solravo.app.model.bean.BannerAndIconInfo

class PushMessage(
    var after_open: String,
    var play_lights: String,
    var ticker: String,
    var play_vibrate: String,
    var custom: BannerAndIconInfo,
    var text: String,
    var title: String,
    var play_sound: String
)
