// Stand-in for the Umeng update SDK's listener type (com.umeng.update.UmengUpdateListener).
// Status: 0 = newer version, 1 = none, 2 = no wifi, 3 = timeout.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
