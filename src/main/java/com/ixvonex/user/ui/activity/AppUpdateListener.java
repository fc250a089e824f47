/*
 * Reacts to the update agent's check result for MineMoreActivity. The status code picks either the
 * update dialog, a toast, or an error message.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    final MineMoreActivity activity;

    AppUpdateListener(MineMoreActivity mineMoreActivity) {
        this.activity = mineMoreActivity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // Status 0 opens the update dialog with the response. Status 1 shows the mine_newest
        // toast. Status 2 shows a message saying updates happen only over Wi-Fi. Status 3 shows a
        // timeout message. Any other status does nothing.
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.activity, updateResponse);
                return;
            case 1:
                UiUtil.showToastResource(R.string.mine_newest);
                return;
            case 2:
                UiUtil.showServerError(this.activity, "没有wifi连接， 只在wifi下更新");
                return;
            case 3:
                UiUtil.showServerError(this.activity, "超时");
                return;
            default:
                return;
        }
    }
}
