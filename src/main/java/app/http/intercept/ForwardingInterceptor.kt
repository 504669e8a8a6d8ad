package app.http.intercept

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ForwardingInterceptor : Interceptor {
  companion object {
    @JvmField
    val INSTANCE: ForwardingInterceptor = ForwardingInterceptor()
  }

  // Opens an exchange for the call and passes the request on to the next interceptor.
  override fun intercept(chain: Interceptor.Chain): Response {
    // The cast requires OkHttp's own chain; any other Chain implementation fails here with
    // ClassCastException.
    val realChain = chain as RealInterceptorChain
    return realChain
      .copy(exchange = realChain.call.initExchange(realChain))
      .proceed(realChain.request)
  }
}
