/*
 * Re-enables touch interception on the given base and puts its header layout back into the RESET
 * state, as a postable task.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

class ResetHeaderRunnable implements Runnable
{
    final PullToRefreshBase base;

    ResetHeaderRunnable(PullToRefreshBase base)
    {
        this.base=base;
    }

    @Override
    public void run()
    {
        this.base.setInterceptTouchEventEnabled(true);
        this.base.headerLayout.setState(LoadingLayout.State.RESET);
    }


}
