package com.quavoro.dxb.dao;

/**
 * 阿里云表格存储数据操作
 */
public class TableStoreDao {
}
