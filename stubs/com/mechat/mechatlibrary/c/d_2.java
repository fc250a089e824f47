// Stand-in for the MeChat customer-chat SDK's init callback (obfuscated com.mechat.mechatlibrary.c.d_2,
// the SDK's OnInitCallback): a = init succeeded, b = init failed.
package com.mechat.mechatlibrary.c;

public interface d_2 {

    void a(String message);

    void b(String message);
}
