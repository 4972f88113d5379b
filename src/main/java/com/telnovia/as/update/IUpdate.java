package com.telnovia.as.update;

import java.util.List;

/**
 * The flag constants are plain ints compared by value, so each must stay distinct. Renumbering one
 * changes the meaning of any flag already stored.
 */
public interface IUpdate
{
	/** 增加的flag */
	public final static int UPDATE_FLAG_ADD = 0;
	/** 删除的flag */
	public final static int UPDATE_FLAG_DEL = 1;
	/** 修改的flag */
	public final static int UPDATE_FLAG_MOD = 2;
	/** 修改文件 */
	public final static int UPDATE_FLAG_MOD_FILE = 3;

	/**
	 * 获取最大的数据版本
	 * 
	 * @return
	 */
	int getMaxDataVersion();

	/**
	 * 获取初始的数据版本
	 * 
	 * @return
	 */
	int getFirstDataVersion();

	/**
	 * 设定初始化的数据版本
	 */
	void setFirstDataVersion(final int version);

	/**
	 * 获取唯一标识
	 * 
	 * @return
	 */
	String getUniqueCode();

	/**
	 * 获取相关的文件夹或文件
	 * 
	 * @return
	 */
	List<String> getRefFiles();

	/**
	 * 获取额外需要更新的文件
	 * 
	 * @return
	 */
	List<String> getExtraFiles();

	/**
	 * 获取更新的sql
	 * @param language 语言
	 * @return 获取更新的sql
	 */
		String getUpdateSQL(String language);
}
