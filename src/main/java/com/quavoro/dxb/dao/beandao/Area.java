package com.quavoro.dxb.dao.beandao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "area")
public class Area implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true, unique = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "num")
    private String num;

    public Area() {
    }

    public Area(String name, String num) {
        this.name = name;
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
