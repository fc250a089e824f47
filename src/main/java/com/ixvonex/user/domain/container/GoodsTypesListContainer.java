/*
 * Flattens the categories of one or more GoodsTypesList beans into two parallel lists, so that one
 * position gives a category's id and name. addData appends rather than replaces, so loading the
 * same bean twice repeats its entries.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.GoodsTypesList;
import com.ixvonex.user.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypesListContainer {

	/*
	 * typeID:商品分类id
	 */
	private List<String> typeID;

	/*
	 * typeName:商品分类名称
	 */
	private List<String> typeName;

	/**
	 * Both lists start empty here, so these null checks always pass on construction.
	 */
	public GoodsTypesListContainer() {

		// 分类容器初始化
		if (typeID == null) {
			typeID = new ArrayList<String>();
		}
		if (typeName == null) {
			typeName = new ArrayList<String>();
		}
	}

	/*
	 * 数据处理方法：将原始数据添加进分类容器中
	 */
	public void addData(GoodsTypesList javaBean) {

		if (javaBean == null || javaBean.types == null) {
			AppLogger.debug("javabean is null!!!!");
		} else {// 数据传递
			// Id and name are appended in the same step, which keeps both lists the same length.
			for (int i = 0; i < javaBean.types.size(); i++) {
				typeID.add(javaBean.types.get(i).type_id);
				typeName.add(javaBean.types.get(i).type_name);
			}
		}
	}

	/*
	 * get方法：获取分类id
	 */
	public String getTypeID(int position) {
		return typeID.get(position);
	}

	/*
	 * get方法：获取分类名称
	 */
	public String getTypeName(int position) {
		return typeName.get(position);
	}

	/*
	 * 判断是否当前无分类
	 */
	public boolean isNotEmpty() {
		if (typeID == null || typeID.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * get方法：获取存储分类的数组长度
	 */
	public int getLength() {
		// The name list's size equals the id list's size because addData grows both together.
		return typeName.size();
	}

}
