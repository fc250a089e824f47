/*
 * Wraps one ShopList bean for display, keeping its shop, ad and activity lists by reference. The
 * first shop that has featured categories or featured items supplies the featured lists and their
 * counts. setData resets every field before reading, so a null bean leaves the container empty. Ad
 * and activity data strings may hold an id and an index joined by a hyphen, which separate getters
 * split apart.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.ShopList;

import java.util.List;

	public class ShopListContainer {

		private List<ShopList.Shops> mShops;
		private List<ShopList.Ads>	mAds;
		private List<ShopList.Acts>	mActs;
		
		private List<ShopList.FeaturedCategories> mFeaturedCategories;
		private List<ShopList.FeaturedItems> mFeaturedItems;
		private int featuredCategoryNum = 0;
		private int featuredItemNum = 0;
		/**
		 * -1 means no shop with featured content has been found.
		 */
		private int featuredShopIndex = -1;
		
		/**
		 * Clears earlier results so a new bean never inherits featured data from the previous one.
		 */
		private void initData(){
			featuredShopIndex = -1;
			
			featuredCategoryNum = 0;
			featuredItemNum = 0;
			mShops = null;
			mAds = null;
			mActs = null; 
			mFeaturedCategories = null;
			mFeaturedItems = null;
		}
		
		public void setData(ShopList javabean){
			initData();
			if (javabean != null){
				mShops = javabean.shops;
				mAds = javabean.ads;
				mActs = javabean.acts;
				
				if (mShops != null){
					for (int i = 0; i < mShops.size(); i++){
						// A shop qualifies with a non-empty list of either kind, and only the
						// first qualifying index is kept; for example, if shops 2 and 4 both have
						// items, the index is 2.
						if ((mShops.get(i).featured_categories != null && mShops.get(i).featured_categories.size() > 0)
							||(mShops.get(i).featured_items != null && mShops.get(i).featured_items.size() > 0)){
							if (featuredShopIndex == -1){
								featuredShopIndex = i;
							}
						}
					}
				}
				if (featuredShopIndex != -1){
					mFeaturedCategories = mShops.get(featuredShopIndex).featured_categories;
					mFeaturedItems = mShops.get(featuredShopIndex).featured_items;
					// 推荐店铺可能只有推荐分类或只有推荐商品
					featuredCategoryNum = mFeaturedCategories != null ? mFeaturedCategories.size() : 0;
					featuredItemNum = mFeaturedItems != null ? mFeaturedItems.size() : 0;
				}
				
			}
		}

		public int getFeaturedCategoryNum() {
			return featuredCategoryNum;
		}
		
		public int getFeaturedItemNum() {
			return featuredItemNum;
		}
		
		public int getFeaturedShopIndex(){
			// Reports 0 when no featured shop exists; both featured counts are then 0 as well.
			if (featuredShopIndex == -1)
				return 0;
			return featuredShopIndex;
		}

		public List<ShopList.FeaturedCategories> getFeaturedCategoryList() {
			return mFeaturedCategories;
		}
		
		public List<ShopList.FeaturedItems> getFeaturedItemList() {
			return mFeaturedItems;
		}
		
		public List<ShopList.Shops> getShops(){
			return mShops;
		}
		
		public String getShopId(int position){
			return mShops.get(position)._id;
		}
		
		public String getShopName(int position){
			return mShops.get(position).name;
		}
		
		public String getShopDesc(int position){
			return mShops.get(position).description;
		}
		
		public String getShopOpenTime(int position){
			// Joins the open_time begin and end values with a tilde between them.
			return mShops.get(position).open_time.begin+"~"+mShops.get(position).open_time.end;
		}
		
		public int getShopSendFees(int position){
			return mShops.get(position).send_fees;
		}
		
		public int getShopTrigerPrice(int position){
			return mShops.get(position).triger_price;
		}
		
		public boolean getShopIsOpen(int position){
			return mShops.get(position).isopen;
		}
		
		public String getShopImgID(int position){
			return mShops.get(position).image_id;
		}
		
		public String getShopStatus(int position){
			return mShops.get(position).status;
		}
		
		public String getBulletinMsg(int position){
			return mShops.get(position).bulletin_message;
		}
		
		public String getCategoryID(int position){
			return mFeaturedCategories.get(position)._id;
		}

		public String getAdsType(int position){
			return mAds.get(position).type;
		}
		
		public String getAdsDataID(int position){
			String tmp = mAds.get(position).data;
			// Keeps the text before the first hyphen, so "abc-3" yields "abc"; data without a
			// hyphen is returned whole.
			if(tmp.contains("-")){
				tmp = tmp.split("-")[0];
			}
			return tmp;
		}

		public int getAdsIndexItem(int position){
			String tmp = mAds.get(position).data;
			int ans = 0;
			// Parses the text between the first and second hyphen, so "abc-3" yields 3 and data
			// with no hyphen yields 0; a non-numeric part makes parseInt throw
			// NumberFormatException.
			if(tmp.contains("-")){
				tmp = tmp.split("-")[1];
				ans = Integer.parseInt(tmp);
			}
			return ans;
		}
		
		public String getAdsImgID(int position){
			return mAds.get(position).image_id;
		}
		
		public String getActsID(int position){
			return mActs.get(position)._id;
		}
		
		public String getActsType(int position){
			return mActs.get(position).type;
		}
		
		public String getActsDataID(int position){
			String tmp =  mActs.get(position).data;
			// Uses the same hyphen split as getAdsDataID, applied to activity data.
			if(tmp.contains("-")){
				tmp = tmp.split("-")[0];
			}
			return tmp;
		}
		
		public int getActsIndexItem(int position){
			String tmp =  mActs.get(position).data;
			int ans = 0;
			// Uses the same parsing as getAdsIndexItem, so "abc-3" gives 3 and data with no hyphen
			// gives 0.
			if(tmp.contains("-")){
				tmp = tmp.split("-")[1];
				ans = Integer.parseInt(tmp);
			}
			return ans;
		}
		
		public String getActsImgID(int position){
			return mActs.get(position).image_id;
		}

		public int getShopLength() {
			if (mShops != null){
				return mShops.size();
			}else {
				return 0;
			}
		}
		
		public int getAdsLength() {
			if (mAds != null){
				return mAds.size();
			}else {
				return 0;
			}
		}
		
		public int getActsLength() {
			if (mActs != null){
				return mActs.size();
			}else {
				return 0;
			}
		}
}
