/*
 * Shows the user's red packets in a pull-to-refresh list, with a loading bar and an empty-state
 * image and text. loadData sets up the list and starts a refresh. requestRedPackets sends both
 * user tokens, the uid, limit and skip to AppConfig.redPacketUrl on a HttpRequestTask, and the
 * reply goes to handler. RedPacketAdapter reads every row from container, and each time the list
 * asks for its count it also switches the empty views.
 */
package com.ixvonex.user.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.BaseListAdapter;
import com.ixvonex.user.container.RedPacketListContainer;
import com.ixvonex.user.domain.RedPacketList;
import com.ixvonex.user.global.AppConfig;
import com.ixvonex.user.log.AppLog;
import com.ixvonex.user.pullrefreshview.PullToRefreshListView;
import com.ixvonex.user.util.HttpRequestTask;
import com.ixvonex.user.util.MoneyUtils;
import com.ixvonex.user.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class MyRedPacketActivity extends BaseActivity{
    
    private ImageButton backButton;
    private TextView emptyText;
    private ImageView emptyImage;
    PullToRefreshListView pullRefreshView;
    ListView refreshableListView;
    ProgressBar loadingBar;
    
    /**
     * Page size and start index for the request, sent as limit and skip, so the first request with
     * these defaults asks for entries 0 to 19.
     */
    int pageSize = 20;
    int offset = 0;
    RedPacketAdapter adapter;
    private SimpleDateFormat dateFormat;
    RedPacketList redPacketList;
    RedPacketListContainer container;
    FrameLayout emptyLayout;
    /**
     * Built at field initialization with a reference to this activity; HttpRequestTask hands the
     * server reply to it.
     */
    Handler handler = new RedPacketResponseHandler(this);
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed here by returning true, so the activity closes with the
        // stay/slide-right-out animation pair instead of the default transition; every other key
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            this.overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myredpacket;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // Relies on findViews having already assigned pullRefreshView, since initListView uses it
        // at once.
        initListView();
    }

    /**
     * 统计时长
     */
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("MyRedPacketActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("MyRedPacketActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * findViews
     */
    @Override
    protected void findViews() {
        backButton = (ImageButton)this.findViewById(R.id.ib_back_title_myredPacket);
        emptyText = (TextView)this.findViewById(R.id.tv_noredpacket_myredPacket);
        emptyImage = (ImageView)this.findViewById(R.id.iv_noredpacket_myredPacket);
        pullRefreshView = (PullToRefreshListView)this.findViewById(R.id.pullRefresh_redPacketList_myredPacket);
        loadingBar = (ProgressBar)this.findViewById(R.id.pb_loading_redPacketList_myredPacket);
        emptyLayout = (FrameLayout)this.findViewById(R.id.fl_empty);
    }
    
    /**
     * initListView
     */
    private void initListView(){
        refreshableListView = pullRefreshView.getRefreshableView();
        // More entries load only on an explicit pull-up, because loading on scroll is turned off,
        // and the footer layout starts invisible.
        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setScrollLoadEnabled(false);
        pullRefreshView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        pullRefreshView
        .setLastUpdatedLabel(formatLastUpdated());
        // Starts the first load from code rather than waiting for the user to pull.
        pullRefreshView.startRefreshing(false, 0L);
    }
    
    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new MyRedPacketBackListener(this));
        pullRefreshView.setOnRefreshListener(new RedPacketRefreshListener(this));
    }
    
    /**
     * 获取数据
     */
    final void requestRedPackets(){
    	// The body carries both tokens and the uid from UserPrefs plus the paging pair; with the
    	// defaults that is limit 20 and skip 0.
    	JSONObject json = new JSONObject();
    	try {
    		json.put("user_token", UserPrefs.getUserToken(this));
    		json.put("server_token", UserPrefs.getServerToken(this));
    		json.put("uid", UserPrefs.getUid(this));
    		json.put("limit", pageSize);
    		json.put("skip", offset);
    		new HttpRequestTask(AppConfig.redPacketUrl, json, handler).start();
		} catch (Exception e) {
			AppConfig.showToast(this, R.string.err_net_send);
    		AppLog.error(e.getMessage());
    		pullRefreshView.stopRefreshing();
		}
    	
    }
    
    /**
     * formatLastUpdated
     */
    private String formatLastUpdated(){
        // Reassigns dateFormat on every call; the label shows a two-digit month and day, then the
        // hour in 24-hour form and the minute.
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }
    
    class RedPacketAdapter extends BaseListAdapter{
    	
    	@Override
    	public int getCount() {
    		int count = 0;
    		if (container.getSize() == 0){
    			emptyText.setVisibility(View.VISIBLE);
    			emptyImage.setVisibility(View.VISIBLE);
    		}else{
    			emptyText.setVisibility(View.GONE);
    			emptyImage.setVisibility(View.GONE);
    			count = container.getSize();
    		}
    		return count;
    	}
    	
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
		    ViewHolder holder = null;
            // A recycled view is reused only when it is a RelativeLayout; null or any other view
            // leads to a fresh inflation and a new ViewHolder stored as its tag.
            if (contentView == null || !(contentView instanceof RelativeLayout)) {
                contentView = View.inflate(MyRedPacketActivity.this, R.layout.listview_item_redpacketlist2, null);
                holder = new ViewHolder();
                holder.background = (LinearLayout)contentView.findViewById(R.id.ll_item_bg_redpacketList2);
                holder.numText = (TextView)contentView.findViewById(R.id.tv_item_num_redpacketList2);
                holder.descText = (TextView)contentView.findViewById(R.id.tv_item_desc_redpacketList2);
                holder.startTimeText = (TextView)contentView.findViewById(R.id.tv_item_starttime_redpacketList2);
                holder.endTimeText = (TextView)contentView.findViewById(R.id.tv_item_endtime_redpacketList2);
                holder.permissionText = (TextView)contentView.findViewById(R.id.tv_item_permission_redpacketList2);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // Only "past" and "used" entries get a special background. Any other status gets the
            // layout's cashbag_bg, also on a reused view.
            holder.background.setBackgroundResource(R.drawable.cashbag_bg);
            if(container.getStatus(position).equals("past")){
            	holder.background.setBackgroundResource(R.drawable.cashbag_overtime);
            }
            if(container.getStatus(position).equals("used")){
            	holder.background.setBackgroundResource(R.drawable.cashbag_used);
            }
            // The empty-string prefix turns the formatted money into a String for setText.
            holder.numText.setText("" + MoneyUtils.format(container.getMoney(position)));
            holder.descText.setText(container.getName(position));
            // Start and end go into two views, the start ending in " - " and the deadline followed
            // by " 有效", so side by side they read as one validity range.
            holder.startTimeText.setText(container.getStartDate(position) + " - ");
            holder.endTimeText.setText(container.getDeadline(position) + " 有效");
            holder.permissionText.setText(container.getUseLimit(position));
            return contentView;
		}
		
    }
    
    /**
     * Holds the row's child views so a reused row skips the findViewById lookups.
     */
    class ViewHolder{
		LinearLayout background;
    	TextView numText;
    	TextView descText;
    	TextView startTimeText;
    	TextView endTimeText;
    	TextView permissionText;
    }
}
