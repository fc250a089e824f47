/*
 * Keeps one shared table of 31 province-level names in a fixed order, paired by position with
 * numeric ids from 10 upward. getInstance builds the table on its first call and returns the same
 * object afterwards; lookups go from index to name, index to id, or name to id. setProvinces
 * replaces only the names, so ids stay positional.
 */
package com.ixvonex.user.domain;

import java.util.ArrayList;
import java.util.List;

public class ProvinceList {
    private List<String> provinces;
    /**
     * Field initializers run before the constructor body, so the id loop already sees 31.
     */
    private int PROVINCE_NUM = 31;
    private List<Integer> provincesID;

    private ProvinceList(){
        //设置所有的省
        if (provinces == null){
            provinces = new ArrayList<String>();
            provinces.add("北京市");
            provinces.add("天津市");
            provinces.add("上海市");
            provinces.add("重庆市");
            provinces.add("河北省");
            provinces.add("河南省");
            provinces.add("云南省");
            provinces.add("辽宁省");
            provinces.add("黑龙江省");
            provinces.add("湖南省");
            provinces.add("安徽省");
            provinces.add("山东省");
            provinces.add("新疆维吾尔自治区");
            provinces.add("江苏省");
            provinces.add("浙江省");
            provinces.add("江西省");
            provinces.add("湖北省");
            provinces.add("广西壮族自治区");
            provinces.add("甘肃省");
            provinces.add("山西省");
            provinces.add("内蒙古自治区");
            provinces.add("陕西省");
            provinces.add("吉林省");
            provinces.add("福建省");
            provinces.add("贵州省");
            provinces.add("广东省");
            provinces.add("青海省");
            provinces.add("西藏自治区");
            provinces.add("四川省");
            provinces.add("宁夏回族自治区");
            provinces.add("海南省");
        }

        if (provincesID == null){
            provincesID = new ArrayList<Integer>();

            for (int i = 0; i < PROVINCE_NUM; i++){
                // Index 0 gets 10 and the last index, 30, gets 40.
                provincesID.add(i + 10);
            }




        }
    }

    private static ProvinceList provinceList;

    public static ProvinceList getInstance(){
          if (provinceList == null){
              provinceList  = new ProvinceList();
          }
        return provinceList;
    }

    public String getProvince(int i){
         return provinces.get(i);
    }

    /**
     * Valid for indexes 0 to 30; other values throw from ArrayList.get.
     */
    public int getProvinceID(int i){
        return provincesID.get(i);
    }

    /**
     * Counts the current names, not PROVINCE_NUM, so it follows any list passed to setProvinces.
     */
    public int getProvinceNum(){
        return provinces.size();
    }

    /**
     * Returns the live list, so a caller's changes alter the shared table.
     */
    public List<String> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<String> provinces) {
        this.provinces = provinces;
    }

    /**
     * Returns the id of the first equal name, or 0 when none matches, which no real id uses; a
     * null name throws from equals once the list has entries. The name at index 3 yields 13.
     */
    public int getProvinceIdByName(String provinceName){
        int id = 0;
        for (int i = 0; i < provinces.size(); i++){
            if (provinceName.equals(provinces.get(i))){
                id = provincesID.get(i);
                break;
            }
        }
        return id;
    }
}
