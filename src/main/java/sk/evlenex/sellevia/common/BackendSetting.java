package sk.evlenex.sellevia.common;

/**
 * The one setting that points the app at another backend: the Java system property
 * sellevia.backend, e.g. http://127.0.0.1:8080. Its interceptors send every request for a
 * .example host to that scheme, host and port, keeping path and query, and keep the original host
 * in the Host header. Unset, every URL goes out as written.
 */
public final class BackendSetting {

    public static final String PROPERTY = "sellevia.backend";

    private BackendSetting() {
    }

    /** For OkHttp 3 clients (Retrofit, Picasso, sockets). */
    public static okhttp3.Interceptor okHttp3() {
        return chain -> {
            okhttp3.Request request = chain.request();
            okhttp3.HttpUrl backend = backend();
            if (backend == null || !isOwnHost(request.url().host())) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder()
                    .url(request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                    .header("Host", request.url().host())
                    .build());
        };
    }

    /** For the OkHttp 2 client the login library and the rest/ requests use. */
    public static com.squareup.okhttp.Interceptor okHttp2() {
        return chain -> {
            com.squareup.okhttp.Request request = chain.request();
            okhttp3.HttpUrl backend = backend();
            if (backend == null || !isOwnHost(request.httpUrl().host())) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder()
                    .url(request.httpUrl().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                    .header("Host", request.httpUrl().host())
                    .build());
        };
    }

    /** Whether the host is one of the app's own, the .example hosts of its backend. */
    public static boolean isOwnHost(String host) {
        return host != null && host.endsWith(".example");
    }

    private static okhttp3.HttpUrl backend() {
        String backend = System.getProperty(PROPERTY);
        return backend == null || backend.isEmpty() ? null : okhttp3.HttpUrl.get(backend);
    }
}
