package app.util
object BannerActionHandler { fun onBannerIconClick(context: android.content.Context, iconInfo: com.solravo.app.model.bean.BannerAndIconInfo) {} }
