/*
 * Makes a Retrofit CallAdapter for service methods that return a parameterized Observable. For any
 * other return type it returns null, so Retrofit tries its next factory.
 */
package rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit call adapters, picked by kind: kind 1 answers Observable&lt;T&gt; service methods with the body of a
 * synchronous call made on subscription (an HTTP error ends it with HttpException).
 */
public final class CallAdapterFactory extends CallAdapter.Factory {
    public final int kind;

    public CallAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Observable is declined as well, because the body type is taken from its type
        // argument.
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                return Observable.fromCallable(() -> {
                    // The call is cloned because a Retrofit Call can be executed only once, so
                    // each subscription runs its own copy. execute blocks the thread that
                    // subscribes.
                    Response<Object> response = call.clone().execute();
                    // A successful response with a null body, such as a 204, also becomes an
                    // HttpException, since fromCallable cannot emit null.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        };
    }
}
