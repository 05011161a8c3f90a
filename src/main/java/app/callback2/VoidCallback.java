/*
 * Retrofit callback for calls whose body is ignored. Any response, successful or not, is dropped,
 * and only a transport failure is logged.
 */
package app.callback2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For reports whose answer is not read.
 */
public class VoidCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        t.printStackTrace();
    }
}
