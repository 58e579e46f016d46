/*
 * Gathers shared String labels and int codes as static final fields and has no behaviour of its
 * own. The int codes form families by prefix, such as CM_TYPE, PAY_STATUS and EX_CHARGE_TYPE, and
 * a value is unique only within its family.
 */
package com.quavoro.dxb.bean;

public class DxbEnum {
    public final static String ZD = "置底";
    public final static String SC = "收藏";
    public final static String YBD = "已拨打";
    public final static String WBD = "未拨打";
    public final static String ZF = "资费说明";
    public final static String JL = "奖励政策";
    public final static String EMIL = "邮箱的设置与绑定";
    /**
     * Flags come in String and int twins: FLAG_0 with FLAG_0_I, FLAG_1 with FLAG_1_I, and
     * FLAG_1_DESC with FLAG_1_DESC_I for -1. Use the twin that matches the field's type, since
     * DelFlag is a String in ConfigModel but an int in CheapMessageBean.
     */
    public final static String FLAG_0 = "0";
    public final static String FLAG_1 = "1";
    public final static String FLAG_4 = "4";
    /*
      用户
     */
    public final static String USER_TYPE_NAOMAL = "正常";
    public final static String USER_TYPE_AN_EXCUSE = "禁言";
    public final static String USER_TYPE_FREEZE = "冻结";


    public final static String UPDATE ="编辑";
    public final static String DEL ="删除";
    public final static String ADD ="新增";

    public final static String ALL ="全部记录";
    public final static String WX ="无效";
    //普通闹钟
    public static final String PT_CLOCK ="普通闹钟";
    //权限闹钟
    public static final String QX_CLOCK ="权限闹钟";

    public static final int CM_TYPE_TEXT = 0;
    public static final int CM_TYPE_EDIT = 1;
    public static final int CM_TYPE_CLOCK = 2;
    public static final int CM_TYPE_PHOTO = 3;
    public static final int CM_TYPE_AUDIO = 4;

     /**
      * Shares 0 with CM_TYPE_TEXT, so a bare int doesn't reveal its family. This family is also
      * declared out of order: CM_RATEING at 5 comes after CM_UP_TAG at 6, and 4 is unused.
      */
     public static final int CM_TIME_UPDATE = 0;
    /**
     *  按等级
     */
    public static final int CM_LEVEL = 1;
    /**
     * 按标签
     */
    public static final int CM_TAG = 2;
    public static final int CM_TIME = 3;

    public static final int CM_UP_TAG = 6;

    public static final int CM_RATEING = 5;
    public static final int CM_ALL = 7;

    public static final int FLAG_0_I=0;
    public static final int FLAG_1_I=1;
    public static final String FLAG_1_DESC ="-1";
    public static final int FLAG_1_DESC_I=-1;

    public static final int EX_CHARGE_TYPE_WORD_ONLY=1;
    public static final int EX_CHARGE_TYPE_WORD_PIC=2;
    public static final int EX_CHARGE_TYPE_WORD_URL=3;

    public static final long  ERROR_CITY_NUM_INFO=-10086;

    public static final int PAY_STATUS_SUCCESS=0;
    public static final int PAY_STATUS_WAIT=1;
    public static final int PAY_STATUS_FAILURE=2;
    public static final int PAY_STATUS_GIVEUP=3;
    public static final int PAY_STATUS_UNINSTALLED=4;

}
