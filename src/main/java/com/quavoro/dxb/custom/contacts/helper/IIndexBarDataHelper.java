/*
 * Contract for preparing pinyin-indexed lists for an index bar: convert entries, sort them,
 * collect index entries into a caller-supplied list and fill tags. Each step returns the helper so
 * that calls can be chained.
 */
package com.quavoro.dxb.custom.contacts.helper;

import com.quavoro.dxb.custom.contacts.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {

    // 转化拼音
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    // 排序
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    // 获取索引数据
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> sortedIndexDatas);

    // 填充指示器
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

}
