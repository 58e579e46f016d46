/*
 * Stores and queries ClockBean records through BaseDao helpers. Saving stamps the creation fields,
 * and the list and count queries only return rows whose IsDelete column matches 0.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.ClockBean;

import greendao.gen.ClockBeanDao;

import java.util.HashMap;
import java.util.List;

public class MyClockDao extends BaseDao<ClockBean> {
	
	public MyClockDao(Context context) {
		super(context, true);
	}
	
	/**
	 * 指定时间和手机号的闹钟是否存在
	 */
	public boolean isExcit(String time, String tel){
		HashMap<String, Object> whereConditionMap = new HashMap<String, Object>();
		whereConditionMap.put("time", time);
		whereConditionMap.put("phone", tel);
		
		// Matches with SQL LIKE, so % or _ in time or tel act as wildcards. Rows flagged as
		// deleted are counted too.
		long count = count(ClockBean.class, ClockBeanDao.Properties.Time.like(time), ClockBeanDao.Properties.Phone.like(tel));
		return (count > 0);
	}
	
	/**
	 * 保存clock
	 */
	public boolean saveClock(ClockBean model){
		// Creation time is the current epoch milliseconds as a string and the creator is the
		// current user id. IsDelete 0 makes the clock visible to getList and getCount.
		model.setCreatTime(System.currentTimeMillis() +"");
		model.setCreatMan(BaseApplication.getInstance().getUserBean().getId());
		model.setIsDelete(0);
		return saveOrUpdate(model);
	}
	
	/**
	 * 根据主键id删除clock
	 */
	public boolean deleteClock(long id){
		// The row is loaded by key first, and that entity is passed to delete.
		ClockBean model = findById(id, ClockBean.class);
		return delete(model);
	}
	
	/**
	 * 根据主键id获取ClockBean
	 */
	public ClockBean getClockModel(long id){
		return findById(id, ClockBean.class);
	}

	public List<ClockBean> getList() {
		return find(ClockBean.class, ClockBeanDao.Properties.IsDelete.like("0"));
	}

	public List<ClockBean> getListByTel(String tel) {
		return find(ClockBean.class, ClockBeanDao.Properties.Phone.like(tel),
		        ClockBeanDao.Properties.IsDelete.like("0"));
	}
	
	public long getCount() {
	    return count(ClockBean.class, ClockBeanDao.Properties.IsDelete.like("0"));
	}
}
