/*
 * Adds fixed app, version and "android" os parameters to an ApiRequest through
 * ApiRequest.addParam.
 */
package app.core2

import http.ApiRequest
import java.util.Objects

class RequestParams {
    fun addCommonParams(request: ApiRequest) {
        Objects.toString(request.url)

        ApiRequest.addParam(request, "app", "YOUR_APP_ID")
        ApiRequest.addParam(request, "ver", "2.1.6")
        ApiRequest.addParam(request, "os", "android")
    }
}
