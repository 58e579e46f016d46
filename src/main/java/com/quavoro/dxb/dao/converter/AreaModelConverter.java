/*
 * Lets greenDAO keep a List<AreaModel> entity property in one text column as JSON. Reading parses
 * the stored string into a list through GsonUtils, and writing turns the list back into a string.
 * A null on either side passes through as null.
 */
package com.quavoro.dxb.dao.converter;

import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.utils.GsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AreaModelConverter implements PropertyConverter<List<AreaModel>, String> {

    @Override
    public List<AreaModel> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return GsonUtils.jsonToList(databaseValue, AreaModel.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<AreaModel> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return GsonUtils.toGsonString(entityProperty);
        }
    }
}
