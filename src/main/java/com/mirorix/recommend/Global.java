/*
 * Holds a process-wide static list of the names of files that are currently downloading.
 */
package com.mirorix.recommend;

import java.util.ArrayList;
import java.util.List;

public class Global {
	/**
	 * 正在下载的文件名
	 */
	public static List<String> downLoadingFile = new ArrayList<String>();
}
