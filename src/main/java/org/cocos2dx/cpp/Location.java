/*
 * Maps a SIM card's ICCID string to a type number and then to a Chinese province name. getType
 * reads the ICCID prefix and returns 1, 2, 3, or 0 when nothing matches. getLoc takes that type
 * and the same ICCID, cuts a fixed-position digit slice from it, and looks it up in a static
 * table: mobileloc for type 1, ctccloc and then unionloc for type 2, and ctccloc for type 3. No
 * method writes to the tables, and every lookup is a linear exact-string scan, so the first
 * matching row wins. getLoc does not recompute the type and relies on the value passed in.
 */
package org.cocos2dx.cpp;

// 根据SIM卡号前缀判断运营商类型并反查归属省份
public class Location {
	/**
	 * Two-digit codes for type 1, in numeric order from "01" to "31". Matching uses String.equals,
	 * so a code must keep its leading zero: "09" finds 上海, but "9" finds nothing.
	 */
	private static String[][] mobileloc = { { "01", "北京" }, { "02", "天津" },
		{ "03", "河北" }, { "04", "山西" }, { "05", "内蒙古" },
		{ "06", "辽宁" }, { "07", "吉林" }, { "08", "黑龙江" }, { "09", "上海" },
		{ "10", "江苏" }, { "11", "浙江" }, { "12", "安徽" }, { "13", "福建" },
		{ "14", "江西" }, { "15", "山东" }, { "16", "河南" }, { "17", "湖北" },
		{ "18", "湖南" }, { "19", "广东" }, { "20", "广西" }, { "21", "海南" },
		{ "22", "四川" }, { "23", "贵州" }, { "24", "云南" }, { "25", "西藏" },
		{ "26", "陕西" }, { "27", "甘肃" }, { "28", "青海" }, { "29", "宁夏" },
		{ "30", "新疆" }, { "31", "重庆" } };
	
	/**
	 * Two-digit codes for type 2, looked up by getUnionLoc only after a three-digit ctccloc lookup
	 * has failed. The keys are not in numeric order, so lookup relies on a full linear scan.
	 */
	private static String[][] unionloc = { { "11", "北京" }, { "13", "天津" },
		{ "18", "河北" }, { "19", "山西" }, { "10", "内蒙古" },
		{ "91", "辽宁" }, { "90", "吉林" }, { "97", "黑龙江" }, { "31", "上海" },
		{ "34", "江苏" }, { "36", "浙江" }, { "30", "安徽" }, { "38", "福建" },
		{ "75", "江西" }, { "17", "山东" }, { "76", "河南" }, { "71", "湖北" },
		{ "74", "湖南" }, { "51", "广东" }, { "59", "广西" }, { "50", "海南" },
		{ "81", "四川" }, { "85", "贵州" }, { "86", "云南" }, { "79", "西藏" },
		{ "84", "陕西" }, { "87", "甘肃" }, { "70", "青海" }, { "88", "宁夏" },
		{ "89", "新疆" }, { "83", "重庆" } };
	
	/**
	 * Three-digit codes for types 2 and 3, grouped by province, with many codes per province. Keys
	 * such as "010" are strings, so their leading zero is kept. trim() runs once when the class
	 * initializes and strips the padding spaces, so returned names carry no trailing blanks and
	 * match the other tables' values exactly.
	 */
	private static String[][] ctccloc = { { "556", "安徽  ".trim()}, { "552", "安徽  ".trim()},
		{ "565", "安徽  ".trim()}, { "566", "安徽  ".trim()}, { "550", "安徽  ".trim()},
		{"558", "安徽  ".trim()}, { "551", "安徽  ".trim()}, { "561", "安徽  ".trim()},
		{"554", "安徽  ".trim()}, { "559", "安徽  ".trim()}, { "564", "安徽  ".trim()},
		{ "555", "安徽  ".trim()}, { "557", "安徽  ".trim()}, { "562", "安徽  ".trim()},
		{ "553", "安徽  ".trim()}, { "563", "安徽  ".trim()}, { "010", "北京  ".trim()},
		{"591", "福建  ".trim()}, { "597", "福建  ".trim()}, { "599", "福建  ".trim()},
		{"593", "福建  ".trim()}, { "594", "福建  ".trim()}, { "595", "福建  ".trim()},
		{ "598", "福建  ".trim()}, { "592", "福建  ".trim()}, { "596", "福建  ".trim()},
		{ "943", "甘肃  ".trim()}, { "932", "甘肃  ".trim()}, { "941", "甘肃  ".trim()},
		{ "937", "甘肃  ".trim()}, { "931", "甘肃  ".trim()}, { "930", "甘肃  ".trim()},
		{ "939", "甘肃  ".trim()}, { "933", "甘肃  ".trim()}, { "934", "甘肃  ".trim()},
		{ "938", "甘肃  ".trim()}, { "935", "甘肃  ".trim()}, { "936", "甘肃  ".trim()},
		{ "661", "广东  ".trim()}, { "768", "广东  ".trim()}, { "769", "广东  ".trim()},
		{ "757", "广东  ".trim()}, { "020", "广东  ".trim()}, { "762", "广东  ".trim()},
		{ "752", "广东  ".trim()}, { "750", "广东  ".trim()}, { "663", "广东  ".trim()},
		{ "668", "广东  ".trim()}, { "753", "广东  ".trim()}, { "763", "广东  ".trim()},
		{ "754", "广东  ".trim()}, { "660", "广东  ".trim()}, { "751", "广东  ".trim()},
		{ "755", "广东  ".trim()}, { "662", "广东  ".trim()}, { "766", "广东  ".trim()},
		{ "759", "广东  ".trim()}, { "758", "广东  ".trim()}, { "760", "广东  ".trim()},
		{ "756", "广东  ".trim()}, { "776", "广西  ".trim()}, { "779", "广西  ".trim()},
		{ "770", "广西  ".trim()}, { "773", "广西  ".trim()}, { "778", "广西  ".trim()},
		{ "772", "广西  ".trim()}, { "771", "广西  ".trim()}, { "777", "广西  ".trim()},
		{ "774", "广西  ".trim()}, { "775", "广西  ".trim()}, { "853", "贵州  ".trim()},
		{ "857", "贵州  ".trim()}, { "851", "贵州  ".trim()}, { "858", "贵州  ".trim()},
		{ "855", "贵州  ".trim()}, { "854", "贵州  ".trim()}, { "859", "贵州  ".trim()},
		{ "856", "贵州  ".trim()}, { "852", "贵州  ".trim()}, { "898", "海南  ".trim()},
		{"312", "河北  ".trim()}, { "317", "河北  ".trim()}, { "314", "河北  ".trim()},
		{ "310", "河北  ".trim()}, { "318", "河北  ".trim()}, { "316", "河北  ".trim()},
		{ "335", "河北  ".trim()}, { "311", "河北  ".trim()}, { "315", "河北  ".trim()},
		{ "319", "河北  ".trim()}, { "313", "河北  ".trim()}, { "372", "河南  ".trim()},
		{ "392", "河南  ".trim()}, { "391", "河南  ".trim()}, { "378", "河南  ".trim()},
		{ "379", "河南  ".trim()}, { "377", "河南  ".trim()}, { "375", "河南  ".trim()},
		{ "398", "河南  ".trim()}, { "373", "河南  ".trim()}, { "376", "河南  ".trim()},
		{ "374", "河南  ".trim()}, { "371", "河南  ".trim()}, { "394", "河南  ".trim()},
		{ "396", "河南  ".trim()}, { "395", "河南  ".trim()}, { "393", "河南  ".trim()},
		{ "459", "黑龙江".trim()}, { "451", "黑龙江".trim()}, { "468", "黑龙江".trim()},
		{ "456", "黑龙江".trim()}, { "467", "黑龙江".trim()}, { "454", "黑龙江".trim()},
		{ "457", "黑龙江".trim()}, { "453", "黑龙江".trim()}, { "464", "黑龙江".trim()},
		{ "452", "黑龙江".trim()}, { "469", "黑龙江".trim()}, { "455", "黑龙江".trim()},
		{ "458", "黑龙江".trim()}, { "711", "湖北  ".trim()}, { "718", "湖北  ".trim()},
		{ "713", "湖北  ".trim()}, { "714", "湖北  ".trim()}, { "724", "湖北  ".trim()},
		{ "716", "湖北  ".trim()}, { "719", "湖北  ".trim()}, { "722", "湖北  ".trim()},
		{ "027", "湖北  ".trim()}, { "728", "湖北  ".trim()}, { "715", "湖北  ".trim()},
		{ "710", "湖北  ".trim()}, { "712", "湖北  ".trim()}, { "717", "湖北  ".trim()},
		{ "736", "湖南  ".trim()}, { "731", "湖南  ".trim()}, { "735", "湖南  ".trim()},
		{ "734", "湖南  ".trim()}, { "745", "湖南  ".trim()}, { "738", "湖南  ".trim()},
		{ "739", "湖南  ".trim()}, { "732", "湖南  ".trim()}, { "743", "湖南  ".trim()},
		{ "737", "湖南  ".trim()}, { "746", "湖南  ".trim()}, { "730", "湖南  ".trim()},
		{ "744", "湖南  ".trim()}, { "733", "湖南  ".trim()}, { "436", "吉林  ".trim()},
		{ "439", "吉林  ".trim()}, { "431", "吉林  ".trim()}, { "438", "吉林  ".trim()},
		{ "432", "吉林  ".trim()}, { "437", "吉林  ".trim()}, { "448", "吉林  ".trim()},
		{ "434", "吉林  ".trim()}, { "435", "吉林  ".trim()}, { "433", "吉林  ".trim()},
		{ "440", "吉林  ".trim()}, { "519", "江苏  ".trim()}, { "517", "江苏  ".trim()},
		{ "520", "江苏  ".trim()}, { "518", "江苏  ".trim()}, { "025", "江苏  ".trim()},
		{ "513", "江苏  ".trim()}, { "512", "江苏  ".trim()}, { "527", "江苏  ".trim()},
		{ "523", "江苏  ".trim()}, { "510", "江苏  ".trim()}, { "516", "江苏  ".trim()},
		{ "515", "江苏  ".trim()}, { "514", "江苏  ".trim()}, { "511", "江苏  ".trim()},
		{ "794", "江西  ".trim()}, { "797", "江西  ".trim()}, { "796", "江西  ".trim()},
		{ "798", "江西  ".trim()}, { "792", "江西  ".trim()}, { "791", "江西  ".trim()},
		{ "799", "江西  ".trim()}, { "793", "江西  ".trim()}, { "790", "江西  ".trim()},
		{ "795", "江西  ".trim()}, { "701", "江西  ".trim()}, { "412", "辽宁  ".trim()},
		{ "414", "辽宁  ".trim()}, { "421", "辽宁  ".trim()}, { "411", "辽宁  ".trim()},
		{ "415", "辽宁  ".trim()}, { "413", "辽宁  ".trim()}, { "418", "辽宁  ".trim()},
		{ "429", "辽宁  ".trim()}, { "416", "辽宁  ".trim()}, { "419", "辽宁  ".trim()},
		{ "427", "辽宁  ".trim()}, { "024", "辽宁  ".trim()}, { "410", "辽宁  ".trim()},
		{ "417", "辽宁  ".trim()}, { "483", "内蒙古".trim()}, { "472", "内蒙古".trim()},
		{ "476", "内蒙古".trim()}, { "477", "内蒙古".trim()}, { "470", "内蒙古".trim()},
		{ "471", "内蒙古".trim()}, { "474", "内蒙古".trim()}, { "478", "内蒙古".trim()},
		{ "475", "内蒙古".trim()}, { "473", "内蒙古".trim()}, { "482", "内蒙古".trim()},
		{ "479", "内蒙古".trim()}, { "954", "宁夏  ".trim()}, { "952", "宁夏  ".trim()},
		{ "953", "宁夏  ".trim()}, { "951", "宁夏  ".trim()}, { "955", "宁夏  ".trim()},
		{ "979", "青海  ".trim()}, { "975", "青海  ".trim()}, { "970", "青海  ".trim()},
		{ "972", "青海  ".trim()}, { "974", "青海  ".trim()}, { "977", "青海  ".trim()},
		{ "973", "青海  ".trim()}, { "971", "青海  ".trim()}, { "976", "青海  ".trim()},
		{ "543", "山东  ".trim()}, { "534", "山东  ".trim()}, { "546", "山东  ".trim()},
		{ "530", "山东  ".trim()}, { "531", "山东  ".trim()}, { "537", "山东  ".trim()},
		{ "634", "山东  ".trim()}, { "635", "山东  ".trim()}, { "539", "山东  ".trim()},
		{ "532", "山东  ".trim()}, { "633", "山东  ".trim()}, { "538", "山东  ".trim()},
		{ "631", "山东  ".trim()}, { "536", "山东  ".trim()}, { "535", "山东  ".trim()},
		{ "632", "山东  ".trim()}, { "533", "山东  ".trim()}, { "355", "山西  ".trim()},
		{ "352", "山西  ".trim()}, { "356", "山西  ".trim()}, { "358", "山西  ".trim()},
		{ "357", "山西  ".trim()}, { "370", "山西  ".trim()}, { "349", "山西  ".trim()},
		{ "351", "山西  ".trim()}, { "350", "山西  ".trim()}, { "353", "山西  ".trim()},
		{ "354", "山西  ".trim()}, { "359", "山西  ".trim()}, { "915", "陕西  ".trim()},
		{ "917", "陕西  ".trim()}, { "916", "陕西  ".trim()}, { "914", "陕西  ".trim()},
		{ "919", "陕西  ".trim()}, { "913", "陕西  ".trim()}, { "029", "陕西  ".trim()},
		{ "910", "陕西  ".trim()}, { "911", "陕西  ".trim()}, { "912", "陕西  ".trim()},
		{ "021", "上海  ".trim()}, { "837", "四川  ".trim()}, { "827", "四川  ".trim()},
		{ "028", "四川  ".trim()}, { "818", "四川  ".trim()}, { "838", "四川  ".trim()},
		{ "836", "四川  ".trim()}, { "826", "四川  ".trim()}, { "839", "四川  ".trim()},
		{ "833", "四川  ".trim()}, { "834", "四川  ".trim()}, { "816", "四川  ".trim()},
		{ "817", "四川  ".trim()}, { "812", "四川  ".trim()}, { "825", "四川  ".trim()},
		{ "835", "四川  ".trim()}, { "831", "四川  ".trim()}, { "832", "四川  ".trim()},
		{ "813", "四川  ".trim()}, { "830", "四川  ".trim()}, { "022", "天津  ".trim()},
		{ "897", "西藏  ".trim()}, { "895", "西藏  ".trim()}, { "891", "西藏  ".trim()},
		{ "894", "西藏  ".trim()}, { "896", "西藏  ".trim()}, { "892", "西藏  ".trim()},
		{ "893", "西藏  ".trim()}, { "997", "新疆  ".trim()}, { "906", "新疆  ".trim()},
		{ "996", "新疆  ".trim()}, { "909", "新疆  ".trim()}, { "994", "新疆  ".trim()},
		{ "902", "新疆  ".trim()}, { "903", "新疆  ".trim()}, { "998", "新疆  ".trim()},
		{ "990", "新疆  ".trim()}, { "908", "新疆  ".trim()}, { "993", "新疆  ".trim()},
		{ "901", "新疆  ".trim()}, { "995", "新疆  ".trim()}, { "991", "新疆  ".trim()},
		{ "992", "新疆  ".trim()}, { "999", "新疆  ".trim()}, { "875", "云南  ".trim()},
		{ "878", "云南  ".trim()}, { "872", "云南  ".trim()}, { "692", "云南  ".trim()},
		{ "887", "云南  ".trim()}, { "881", "云南  ".trim()}, { "873", "云南  ".trim()},
		{ "871", "云南  ".trim()}, { "888", "云南  ".trim()}, { "883", "云南  ".trim()},
		{ "886", "云南  ".trim()}, { "874", "云南  ".trim()}, { "879", "云南  ".trim()},
		{ "876", "云南  ".trim()}, { "691", "云南  ".trim()}, { "877", "云南  ".trim()},
		{ "870", "云南  ".trim()}, { "571", "浙江  ".trim()}, { "572", "浙江  ".trim()},
		{ "573", "浙江  ".trim()}, { "579", "浙江  ".trim()}, { "578", "浙江  ".trim()},
		{ "574", "浙江  ".trim()}, { "575", "浙江  ".trim()}, { "576", "浙江  ".trim()},
		{ "577", "浙江  ".trim()}, { "580", "浙江  ".trim()}, { "570", "浙江  ".trim()},
		{ "023", "重庆  ".trim()}
		};

	/**
	 * Returns 0 for a null ICCID or any unlisted prefix. Each prefix maps to exactly one type, so
	 * the order of the checks does not change the result.
	 */
	public static int getType(String iccid) {
		if (null != iccid) {
			if (iccid.startsWith("898600") || iccid.startsWith("898602"))
				return 1;
			else if (iccid.startsWith("898601"))
				return 2;
			else if (iccid.startsWith("898603") || iccid.startsWith("898606"))
				return 3;
		}
		return 0;
	}

	/**
	 * Returns null only when iccid is null. Otherwise the result is a province name or "未知", never
	 * empty. An unknown type, including 0, also gives "未知".
	 */
	public static String getLoc(int type, String iccid) {
		// loc stays null until a table lookup succeeds, and the shared check at the end turns a
		// null into "未知".
		String loc = null;
		if (null == iccid) {
			return loc;
		}
		// Only type 1 re-checks the prefix. It picks the digit slice by prefix, so a caller that
		// passes 1 with another ICCID still gets a lookup.
		if (type == 1) {
			String code = null;
			// code holds two characters here. For example, "8986000719..." yields indices 8 to 9,
			// "19", which gives 广东.
			if (iccid.startsWith("898600") || iccid.startsWith("898602")) {
				if (iccid.length() >= 10) {
					code = iccid.substring(8, 10);
				}
			} 
			else {
				// Fallback when type 1 is passed with a prefix other than 898600 or 898602:
				// positions 2 to 3 are used instead. For example, "1209" gives "09", which is 上海.
				if(iccid.length()>=4){
					code = iccid.substring(2,4);
				}
			}
			// If the input was too short, code is still null. equals(null) is false, so loc
			// stays null and becomes "未知" below.
			for (int i = 0; i < mobileloc.length; i++) {
				if (mobileloc[i][0].equals(code)) {
					loc = mobileloc[i][1];
					break;
				}
			}
		} else if (type == 2) {
			// Needs at least 14 characters, one more than type 3 needs. A 13-character ICCID skips
			// all three lookups and gets "未知".
			if (iccid.length() > 13) {
				// Example: "89860100017551" gives "755", which is 广东 in ctccloc, so the method
				// returns at once.
				String code = iccid.substring(10, 13); // 先按电信号段查，找不到再按联通号段查
				loc = getCtccLoc(code);
				if (loc != null) {
					return loc;
				}
				// Second try: positions 9 to 10 against the two-digit unionloc keys. For
				// "89860100051000", the first slice "100" is not in ctccloc, and "51" then gives
				// 广东.
				code = iccid.substring(9, 11);
				loc = getUnionLoc(code);
				if (loc != null) {
					return loc;
				}
				// Last try: the three digits one position earlier than the first slice, again in
				// ctccloc. The order matters because the first hit returns, so a ctccloc match at
				// 10 to 12 always beats a unionloc match.
				code = iccid.substring(9, 12);
				
				loc = getCtccLoc(code);
				if (loc != null)
					return loc;

			}
		}
		
		else if (type == 3) { // 电信号段
			// For type 3, 13 characters are enough because substring(10, 13) needs only indices up
			// to 12. For example, "8986030000571" gives "571", which is 浙江.
			if (iccid.length() >= 13) {
				String code = iccid.substring(10, 13);
				loc = getCtccLoc(code);
			}
		}
		// Gathers every miss: a short ICCID, an unknown slice, or a type outside 1 to 3 all end
		// here. This is the only path that returns "未知".
		if (null == loc || 0 == loc.length()) {
			loc = "未知";
		}

		return loc;
	}

	/**
	 * Returns the province for an exact three-character key, or null when code is null or
	 * unmatched. The null result lets getLoc move on to its next fallback.
	 */
	public static String getCtccLoc(String code) {
		if (code == null) {
			return null;
		}
		// Linear scan over every row. The first equal key returns its name, so a key listed twice
		// would always resolve to its earlier row.
		for (int i = 0; i < ctccloc.length; i++) {
			if (ctccloc[i][0].equals(code)) {
					return ctccloc[i][1];
			}
		}
		return null;
	}

	/**
	 * Same contract as getCtccLoc, but over the two-digit unionloc keys. A three-digit string can
	 * never match here.
	 */
	public static String getUnionLoc(String code) {
		if (code == null) {
			return null;
		}
		// Scans the whole table because the keys are unordered. For example, "83" matches only at
		// the last row, 重庆.
		for (int i = 0; i < unionloc.length; i++) {
			if (unionloc[i][0].equals(code)) {
					return unionloc[i][1];
			}
		}
		return null;
	}
}
