package com.quavoro.dxb.custom;

import com.quavoro.dxb.bean.CollectAddBean;
import com.quavoro.dxb.bean.TaskStatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Generic event payload. Each constructor fills only its own fields. Unset strings stay null and
 * number stays 0.
 */
public class AnyEventType {

	/** 消息类型. */
	private String type;
	/** 附带数据. */
	private String content;
	/** 附带序列化数据类. */
	private String extra;
	/** 附带序列化数据类2. */
	private String extra2;
	/** 附带序列化数据类3. */
	private String extra3;
	/** 附带的整数值 */
	private int number;
	/** 多个请求参数 */
	private ArrayList<String> list = new ArrayList<>();
	/** 多个数据bean资料 */
	private ArrayList<CollectAddBean> phoneList= new ArrayList<>();
	/** 任务数据 */
	private TaskStatisticsBean.DataBean dataBean;
	/** 多个请求参数(可变) */
	private Map<String, Object> mapData = new HashMap<>();

	/**
	 * 只带消息类型
	 *
	 * @param type
	 *            消息类型
	 */
	public AnyEventType(String type) {
		// The list, phoneList and mapData fields keep their empty defaults unless a constructor
		// replaces them.
		this.type = type;
	}

	/**
	 * 通过map请求数据
	 *
	 * @param type
	 *            消息类型
	 * @param mapData
	 *            自带的数据
	 */
	public AnyEventType(String type, Map<String, Object> mapData) {
		this.type = type;
		// Stores the caller's map itself, so later changes by either side are shared. Passing null
		// makes getMapData return null.
		this.mapData = mapData;
	}

	/**
	 * 通过ArrayList传值
	 *
	 * @param type
	 *            消息类型
	 * @param list
	 *            多个请求参数
	 * @param content
	 *            自带的数据
	 */
	public AnyEventType(String type, ArrayList<String> list, String content) {
		this.type = type;
		// Stores the caller's list as given, and null is kept as null.
		this.list = list;
		this.content = content;
	}

	/**
	 * 通过ArrayList传值
	 *
	 * @param type
	 *            消息类型
	 * @param list
	 *            多个请求参数
	 * @param number
	 *            自带的数据
	 * @param houTou
	 *            自带的序列化数据类
	 */
	public AnyEventType(String type, ArrayList<String> list, String number, String houTou) {
		this.type = type;
		this.list = list;
		// The number argument ends up in content (getDataB) and houTou in extra (getDataC).
		// Nothing is written to the int field.
		this.content = number;
		this.extra = houTou;
	}

	/**
	 * 通过ArrayList传值
	 *
	 * @param type
	 *            消息类型
	 * @param phoneList
	 *             多个数据bean资料
	 */
	public AnyEventType(String type, ArrayList<CollectAddBean> phoneList) {
		this.type = type;
		this.phoneList = phoneList;
	}

	/**
	 * 通过dataBean传值
	 *
	 * @param type
	 *            消息类型
	 * @param dataBean
	 *            任务数据
	 */
	public AnyEventType(String type, TaskStatisticsBean.DataBean dataBean) {
		this.type = type;
		this.dataBean = dataBean;
	}

	/**
	 * 通过content附带数据
	 *
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 */
	public AnyEventType(String type, String content) {
		this.type = type;
		this.content = content;
	}
	/**
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param extra
	 *            自带的序列化数据类
	 * @param number
	 *            附带的整数值
	 */
	public AnyEventType(String type, String content, String extra, int number) {
		this.type = type;
		this.content = content;
		this.extra = extra;
		this.number = number;
	}

	/**
	 * 通过content和extra序列化附带数据
	 *
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param extra
	 *            自带的序列化数据类
	 */
	public AnyEventType(String type, String content, String extra) {
		this.type = type;
		this.content = content;
		this.extra = extra;
	}

	/**
	 * 通过content和extra序列化附带数据
	 *
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param extra
	 *            自带的序列化数据类
	 * @param extra2
	 *            自带的序列化数据类2
	 */
	public AnyEventType(String type, String content, String extra, String extra2) {
		this.type = type;
		this.content = content;
		this.extra = extra;
		this.extra2 = extra2;
	}

	/**
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param extra
	 *            自带的序列化数据类
	 * @param extra2
	 *            自带的序列化数据类2
	 * @param extra3
	 *            自带的序列化数据类3
	 */
	public AnyEventType(String type, String content, String extra, String extra2, String extra3) {
		this.type = type;
		this.content = content;
		this.extra = extra;
		this.extra2 = extra2;
		this.extra3 = extra3;
	}

	/**
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param extra
	 *            自带的序列化数据类
	 * @param extra2
	 *            自带的序列化数据类2
	 * @param number 附带的整数值
	 */
	public AnyEventType(String type, String content, String extra, String extra2, int number) {
		this.type = type;
		this.content = content;
		this.extra = extra;
		this.extra2 = extra2;
		this.number = number;
	}


	/**
	 * 通过content和Map附带数据
	 *
	 * @param type
	 *            消息类型
	 * @param content
	 *            自带的数据
	 * @param mapData
	 *            多个请求参数(可变)
	 */
	public AnyEventType(String type, String content, Map<String, Object> mapData) {
		this.type = type;
		this.content = content;
		this.mapData = mapData;
	}

	/**
	 * The getters are positional: A is type, B is content, C is extra, D is extra2, E is extra3,
	 * and IntA is number.
	 */
	public String getDataA() {
		return type;
	}

	public String getDataB() {
		return content;
	}

	public String getDataC() {
		return extra;
	}

	public String getDataD() {
		return extra2;
	}

	public String getDataE() {
		return extra3;
	}

	public void setDataE(String extra3) {
		this.extra3 = extra3;
	}

	public int getIntA() {
		return number;
	}

	public void setIntA(int number) {
		this.number = number;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<String> getArrayList() {
		return list;
	}

	public ArrayList<CollectAddBean> getArrayListPhone() {
		return phoneList;
	}

	public TaskStatisticsBean.DataBean getDataBean() {
		return dataBean;
	}

	public Map<String, Object> getMapData() {
		return mapData;
	}
}
