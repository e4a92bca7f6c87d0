/*
 * Declares the Retrofit endpoints, each returning an RxJava2 Observable of BaseResponse. Each
 * Observable is cold: nothing is sent until it is subscribed. The paths are relative and resolve
 * against ApiClient's current base URL. POSTs send form-encoded fields, and GETs send query
 * parameters.
 */
package network

import com.NorvoRia.BwKl.model.BaseResponse
import com.NorvoRia.BwKl.model.ConfigBean
import com.NorvoRia.BwKl.model.EmptyBean
import com.NorvoRia.BwKl.model.LoginBean
import com.NorvoRia.BwKl.model.ProductBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's API, under the base URL that the remote config names.
 */
interface ApiService {

    /*客服邮箱等配置*/
    @get:GET("config")
    val config: Observable<BaseResponse<ConfigBean>>

    /**
     * Reads one value the server keeps under this key; the agreement pages pass their settings key
     * here.
     */
    @GET("getValue")
    fun getValue(@Query("key") key: String): Observable<BaseResponse<ConfigBean>>

    /**
     * Only the code in the answer matters to the caller; the body is an EmptyBean.
     */
    @FormUrlEncoded
    @POST("sendVerifyCode")
    fun sendVerifyCode(@Field("phone") phone: String?): Observable<BaseResponse<EmptyBean>>

    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("device") device: String?,
        @Field("ip") ip: String?,
        @Field("oaid") oaid: String?
    ): Observable<BaseResponse<LoginBean>>

    /*已登录用户再次上报登录*/
    @FormUrlEncoded
    @POST("logins")
    fun logins(@Field("phone") phone: String?, @Field("ip") ip: String?): Observable<BaseResponse<EmptyBean>>

    /**
     * A null phone drops that query parameter, while mobileType, a plain Int, is always sent.
     */
    @GET("productList")
    fun getProductList(
        @Query("mobileType") mobileType: Int,
        @Query("phone") phone: String?
    ): Observable<BaseResponse<List<ProductBean>>>

    /**
     * A null id is left out of the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("productClick")
    fun productClick(@Field("id") id: Int?, @Field("phone") phone: String?): Observable<BaseResponse<EmptyBean>>

    /**
     * action cannot be null, and time travels as a number of milliseconds.
     */
    @FormUrlEncoded
    @POST("upload")
    fun upload(
        @Field("oaid") oaid: String?,
        @Field("app") app: String?,
        @Field("action") action: String,
        @Field("time") timeMillis: Long
    ): Observable<BaseResponse<EmptyBean>>
}
