/*
 * Gives Gson the full generic type Map<String, ShowTimeCache> so that CacheUtils.showed can read
 * its stored map.
 */
package app.util

import com.solravo.app.model.config.ShowTimeCache
import com.google.gson.reflect.TypeToken

class ShowTimeCacheTypeToken : TypeToken<Map<String, ShowTimeCache>>()
