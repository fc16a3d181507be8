/*
 * Holds the fixed address lists as parallel arrays: province i's cities are CITIES[i], and city
 * j's districts are COUNTIES[i][j]. Each inner array's length must therefore match the level above
 * it. Index 0 at every level is the placeholder NONE.
 */
package com.yx116.layout.widget.selectzoneutils;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 城市选择的数据：省、市、区三级，按下标对应：CITIES[省]、COUNTIES[省][市]。<br>
 * 每一级的第0项是"请选择"，表示这一级未填写（CityPickerDialog把省或市为0的编码当作未填写）。
 */
public final class AddressData {

	static {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	private static final String NONE = "请选择";

	public static final String[] PROVINCES = { NONE, "北京市", "广东省", "浙江省", "四川省" };

	public static final String[][] CITIES = {
			{ NONE },
			{ NONE, "北京市" },
			{ NONE, "广州市", "深圳市", "珠海市" },
			{ NONE, "杭州市", "宁波市", "温州市" },
			{ NONE, "成都市", "绵阳市", "乐山市" } };

	/**
	 * The placeholder province gets a single placeholder entry, so COUNTIES[0][0] still exists.
	 */
	public static final String[][][] COUNTIES = {
			{ { NONE } },
			{ { NONE }, { NONE, "东城区", "西城区", "朝阳区", "海淀区" } },
			{ { NONE }, { NONE, "越秀区", "天河区", "海珠区", "白云区" }, { NONE, "福田区", "罗湖区", "南山区", "宝安区" },
					{ NONE, "香洲区", "斗门区", "金湾区" } },
			{ { NONE }, { NONE, "上城区", "西湖区", "滨江区", "余杭区" }, { NONE, "海曙区", "江北区", "鄞州区" },
					{ NONE, "鹿城区", "龙湾区", "瓯海区" } },
			{ { NONE }, { NONE, "锦江区", "青羊区", "武侯区", "成华区" }, { NONE, "涪城区", "游仙区", "安州区" },
					{ NONE, "市中区", "沙湾区", "五通桥区" } } };
}
