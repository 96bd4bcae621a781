/*
 * Copies each parameter into a fastjson object, serializes it to JSON text, and returns what
 * AESUtils.encryptRsa makes of that text.
 */
package app.api

import app.util.crypto.AESUtils
import com.alibaba.fastjson.JSONObject

object ParamEncryptor {

    fun encryptParams(params: HashMap<String, String>): String {
        val jsonObject = JSONObject()

        for (key in params.keys) {
            jsonObject[key] = params[key]
        }

        return AESUtils.encryptRsa(jsonObject.toJSONString())

    }
}
