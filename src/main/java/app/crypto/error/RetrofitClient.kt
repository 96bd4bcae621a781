/*
 * Builds one Retrofit instance for a fixed base URL and hands out service proxies created from it.
 * createService calls initRetrofit, which on first use builds the Retrofit around the OkHttpClient
 * from initOkHttpClient. Both objects are cached in maps keyed by the URL. Every request passes an
 * interceptor that adds Authorization and Platform headers.
 */
package app.crypto.error

import cn.droidlover.xdroidmvp.cache.SharedPref
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import com.solravo.app.base.App
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitClient private constructor() {
    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so the singleton is built at most once even
         * across threads.
         */
        val instance: RetrofitClient by lazy { RetrofitClient() }
    }
    private val baseUrl = "https://php-api.example/"
    /**
     * Both timeouts are 10000 ms, that is 10 seconds each.
     */
    private val connectTimeoutMillis = 10000L
    private val readTimeoutMillis = 10000L
    /**
     * Refreshed from prefs before each request so the Authorization header follows the stored token.
     */
    private var token = SharedPref.getInstance(App.getContext()).getString("token", "")
    /**
     * Keyed by base URL, so repeated createService calls reuse one Retrofit and one client instead
     * of rebuilding them.
     */
    private val retrofitMap = HashMap<String, Retrofit>()
    private val clientMap = HashMap<String, OkHttpClient>()
    fun <S> createService(serviceClass: Class<S>): S {
        return initRetrofit().create(serviceClass)
    }
    private fun initRetrofit(): Retrofit {
        // On a miss the built Retrofit is stored first and then read back, so the !! cannot fail
        // right after the put.
        return retrofitMap[baseUrl] ?: let {
            retrofitMap[baseUrl] = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(initOkHttpClient(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofitMap[baseUrl]!!
        }
    }
    private fun initOkHttpClient(url: String): OkHttpClient {
        return clientMap[url] ?: let {
            clientMap[url] = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor {
                    val request = it.request()
                    val builder = request.newBuilder()
                    token = SharedPref.getInstance(App.getContext()).getString("token", "")
                    builder.addHeader("Authorization", token)
                    builder.addHeader("Platform", "")
                    val reqNow=builder.build()
                    // The logging interceptor is added after this one, so it sees the rebuilt
                    // request with the headers.
                    it.proceed(reqNow)
                }
                .addInterceptor(HttpLoggingInterceptor())
                .build()

            clientMap[url]!!
        }
    }
}
