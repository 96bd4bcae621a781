package app.util

import com.solravo.app.model.config.ShowTimeCache
import l.f.b.b0.a

/**
 * Used by CacheUtils.showed when reading the stored show_type_cache map.
 */
class ShowTimeCacheTypeToken : a<Map<String, ShowTimeCache>>()
