// Stand-in for the MeChat customer-chat SDK's init callback (com.mechat.mechatlibrary.callback.OnInitCallback).
package com.mechat.mechatlibrary.callback;

public interface OnInitCallback {

    void onSuccess(String message);

    void onFailed(String message);
}
