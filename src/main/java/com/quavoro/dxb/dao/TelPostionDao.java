/*
 * Keeps the phone-position table as a full replacement set: updateTelPosition clears every row,
 * then saves the given list through the async listener.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.TelPositionModel;
import com.quavoro.dxb.utils.DataUtils;

import java.util.List;

public class TelPostionDao extends BaseDao<TelPositionModel>{
	
	public static final String TEL_POSITION_DATA_VERSION = "tel_position_data_version_v4.2.1";
	public static final String TEL_POSITION_DATA_AREA_NAME = "tel_position_data_area_name_v4.2.1";
	
	public TelPostionDao(Context context) {
		super(context);
	}
	
	public boolean updateTelPosition(List<TelPositionModel> infos, AsyncOptionListener callBack){
		// Rows are deleted even when the new list is empty. The table is then left empty and true
		// is returned without touching callBack.
		deleteAll(TelPositionModel.class);
		if(DataUtils.isEmpty(infos))return true;
		else return save(infos, callBack);
	}

	
}
