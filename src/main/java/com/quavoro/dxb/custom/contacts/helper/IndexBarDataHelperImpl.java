package com.quavoro.dxb.custom.contacts.helper;

import com.quavoro.dxb.custom.contacts.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 转拼音、填首字母索引（非字母为“#”）、按拼音排序（“#”排最后）。
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            bean.setBaseIndexPinyin(PinyinUtils.getSurnamePinyin(bean.getTarget()).toUpperCase());
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = bean.getBaseIndexPinyin();
            String tag = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                boolean lhsOther = lhs.getBaseIndexTag().equals("#");
                boolean rhsOther = rhs.getBaseIndexTag().equals("#");
                if (lhsOther != rhsOther) {
                    return lhsOther ? 1 : -1;
                }
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> sortedIndexDatas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (!sortedIndexDatas.contains(bean.getBaseIndexTag())) {
                sortedIndexDatas.add(bean.getBaseIndexTag());
            }
        }
        return this;
    }
}
