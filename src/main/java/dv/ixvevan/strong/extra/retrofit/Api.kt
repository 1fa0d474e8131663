package dv.ixvevan.strong.extra.retrofit

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The download API: a streaming GET of the whole URL. */
interface Api {
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
