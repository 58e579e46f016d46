package com.quavoro.dxb.dao.beandao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name must stay equal to the string DatabaseHelper.onUpgrade hands to DbTable, or the
 * backup and restore would target a different table than the one being dropped and recreated.
 */
@DatabaseTable(tableName = "WeChatTask")
public class WeChatTask implements Serializable {
  
  /**
   * Left at 0 until the row is inserted; ORMLite then fills in the database-generated key, so a
   * fresh object has id 0 before it is saved through a DAO.
   */
  @DatabaseField(columnName = "id", generatedId = true, unique = true)
  private int id;
  
  /**
   * Each column name repeats its field name character for character, so DbTable's restore treats a
   * renamed column as a new one and does not carry its old values across an upgrade.
   */
  @DatabaseField(columnName = "IsSendRequestNodeFindById")
  private String IsSendRequestNodeFindById;
  @DatabaseField(columnName = "ValidationMessageNodeId")
  private String ValidationMessageNodeId;
  @DatabaseField(columnName = "SendRequestUIClassName")
  private String SendRequestUIClassName;
  @DatabaseField(columnName = "LauncherUIClassName")
  private String LauncherUIClassName;
  @DatabaseField(columnName = "FindFriendNodeId")
  private String FindFriendNodeId;
  @DatabaseField(columnName = "FindMobileListNodeId")
  private String FindMobileListNodeId;
  @DatabaseField(columnName = "SendRequestNodeIdOrText")
  private String SendRequestNodeIdOrText;
  @DatabaseField(columnName = "InputContentNodeId")
  private String InputContentNodeId;
  
  /**
   * Like every field below, this column is a plain nullable String with no length or format rule
   * enforced here.
   */
  @DatabaseField(columnName = "DialogUIClassName")
  private String DialogUIClassName;
  @DatabaseField(columnName = "ContactUIClassName")
  private String ContactUIClassName;
  @DatabaseField(columnName = "FTSMainUIClassName")
  private String FTSMainUIClassName;
  
  @DatabaseField(columnName = "SearchNodeIdOrText")
  private String SearchNodeIdOrText;
  @DatabaseField(columnName = "DialogUILeftNodeId")
  private String DialogUILeftNodeId;
  @DatabaseField(columnName = "IsSearchNodeFindById")
  private String IsSearchNodeFindById;
  @DatabaseField(columnName = "AddFriendNodeText")
  private String AddFriendNodeText;
  
  @DatabaseField(columnName = "HadBeFriendNodeText")
  private String HadBeFriendNodeText;
  @DatabaseField(columnName = "DialogUIViewConfirmText")
  private String DialogUIViewConfirmText;
  /**
   * Stored as free text like the rest; nothing in this class compares or parses it.
   */
  @DatabaseField(columnName = "VersionName")
  private String VersionName;
  @DatabaseField(columnName = "DialogUIRightNodeId")
  private String DialogUIRightNodeId;
  
  /**
   * ORMLite needs this no-argument constructor to build instances when it reads rows back from a
   * query.
   */
  public WeChatTask() {
    
  }
  
  /**
   * All nineteen parameters are Strings in field-declaration order, so passing two of them in
   * swapped positions still compiles and silently stores each value in the wrong column; id is not
   * taken and stays 0 until insertion.
   */
  public WeChatTask(String isSendRequestNodeFindById, String validationMessageNodeId,
                    String sendRequestUIClassName, String launcherUIClassName,
                    String findFriendNodeId, String findMobileListNodeId,
                    String sendRequestNodeIdOrText, String inputContentNodeId,
                    String dialogUIClassName, String contactUIClassName,
                    String FTSMainUIClassName, String searchNodeIdOrText,
                    String dialogUILeftNodeId, String isSearchNodeFindById,
                    String addFriendNodeText, String hadBeFriendNodeText,
                    String dialogUIViewConfirmText, String versionName,
                    String dialogUIRightNodeId) {
    // These assignments need no this. because each parameter differs from its field only in the
    // case of its first letter.
    IsSendRequestNodeFindById = isSendRequestNodeFindById;
    ValidationMessageNodeId = validationMessageNodeId;
    SendRequestUIClassName = sendRequestUIClassName;
    LauncherUIClassName = launcherUIClassName;
    FindFriendNodeId = findFriendNodeId;
    FindMobileListNodeId = findMobileListNodeId;
    SendRequestNodeIdOrText = sendRequestNodeIdOrText;
    InputContentNodeId = inputContentNodeId;
    DialogUIClassName = dialogUIClassName;
    ContactUIClassName = contactUIClassName;
    // Here the parameter has exactly the field's name, so this. is required; without it the
    // parameter would be assigned to itself and the field would stay null.
    this.FTSMainUIClassName = FTSMainUIClassName;
    SearchNodeIdOrText = searchNodeIdOrText;
    DialogUILeftNodeId = dialogUILeftNodeId;
    IsSearchNodeFindById = isSearchNodeFindById;
    AddFriendNodeText = addFriendNodeText;
    HadBeFriendNodeText = hadBeFriendNodeText;
    DialogUIViewConfirmText = dialogUIViewConfirmText;
    VersionName = versionName;
    DialogUIRightNodeId = dialogUIRightNodeId;
  }
  
  /**
   * Returns 0 for an object not yet inserted, otherwise the key ORMLite read or generated.
   */
  public int getId() {
    return id;
  }
  
  /**
   * Setting the key lets a caller aim an update or delete by id at an existing row.
   */
  public void setId(int id) {
    this.id = id;
  }
  
  public String getIsSendRequestNodeFindById() {
    return IsSendRequestNodeFindById;
  }
  
  public void setIsSendRequestNodeFindById(String isSendRequestNodeFindById) {
    IsSendRequestNodeFindById = isSendRequestNodeFindById;
  }
  
  public String getValidationMessageNodeId() {
    return ValidationMessageNodeId;
  }
  
  public void setValidationMessageNodeId(String validationMessageNodeId) {
    ValidationMessageNodeId = validationMessageNodeId;
  }
  
  public String getSendRequestUIClassName() {
    return SendRequestUIClassName;
  }
  
  public void setSendRequestUIClassName(String sendRequestUIClassName) {
    SendRequestUIClassName = sendRequestUIClassName;
  }
  
  public String getLauncherUIClassName() {
    return LauncherUIClassName;
  }
  
  public void setLauncherUIClassName(String launcherUIClassName) {
    LauncherUIClassName = launcherUIClassName;
  }
  
  public String getFindFriendNodeId() {
    return FindFriendNodeId;
  }
  
  public void setFindFriendNodeId(String findFriendNodeId) {
    FindFriendNodeId = findFriendNodeId;
  }
  
  public String getFindMobileListNodeId() {
    return FindMobileListNodeId;
  }
  
  public void setFindMobileListNodeId(String findMobileListNodeId) {
    FindMobileListNodeId = findMobileListNodeId;
  }
  
  public String getSendRequestNodeIdOrText() {
    return SendRequestNodeIdOrText;
  }
  
  public void setSendRequestNodeIdOrText(String sendRequestNodeIdOrText) {
    SendRequestNodeIdOrText = sendRequestNodeIdOrText;
  }
  
  public String getInputContentNodeId() {
    return InputContentNodeId;
  }
  
  public void setInputContentNodeId(String inputContentNodeId) {
    InputContentNodeId = inputContentNodeId;
  }
  
  public String getDialogUIClassName() {
    return DialogUIClassName;
  }
  
  public void setDialogUIClassName(String dialogUIClassName) {
    DialogUIClassName = dialogUIClassName;
  }
  
  public String getContactUIClassName() {
    return ContactUIClassName;
  }
  
  public void setContactUIClassName(String contactUIClassName) {
    ContactUIClassName = contactUIClassName;
  }
  
  public String getFTSMainUIClassName() {
    return FTSMainUIClassName;
  }
  
  public void setFTSMainUIClassName(String FTSMainUIClassName) {
    this.FTSMainUIClassName = FTSMainUIClassName;
  }
  
  public String getSearchNodeIdOrText() {
    return SearchNodeIdOrText;
  }
  
  public void setSearchNodeIdOrText(String searchNodeIdOrText) {
    SearchNodeIdOrText = searchNodeIdOrText;
  }
  
  public String getDialogUILeftNodeId() {
    return DialogUILeftNodeId;
  }
  
  public void setDialogUILeftNodeId(String dialogUILeftNodeId) {
    DialogUILeftNodeId = dialogUILeftNodeId;
  }
  
  public String getIsSearchNodeFindById() {
    return IsSearchNodeFindById;
  }
  
  public void setIsSearchNodeFindById(String isSearchNodeFindById) {
    IsSearchNodeFindById = isSearchNodeFindById;
  }
  
  public String getAddFriendNodeText() {
    return AddFriendNodeText;
  }
  
  public void setAddFriendNodeText(String addFriendNodeText) {
    AddFriendNodeText = addFriendNodeText;
  }
  
  public String getHadBeFriendNodeText() {
    return HadBeFriendNodeText;
  }
  
  public void setHadBeFriendNodeText(String hadBeFriendNodeText) {
    HadBeFriendNodeText = hadBeFriendNodeText;
  }
  
  public String getDialogUIViewConfirmText() {
    return DialogUIViewConfirmText;
  }
  
  public void setDialogUIViewConfirmText(String dialogUIViewConfirmText) {
    DialogUIViewConfirmText = dialogUIViewConfirmText;
  }
  
  public String getVersionName() {
    return VersionName;
  }
  
  public void setVersionName(String versionName) {
    VersionName = versionName;
  }
  
  public String getDialogUIRightNodeId() {
    return DialogUIRightNodeId;
  }
  
  public void setDialogUIRightNodeId(String dialogUIRightNodeId) {
    DialogUIRightNodeId = dialogUIRightNodeId;
  }
  
  /**
   * Meant for logging: every field is listed in declaration order.
   */
  @Override
  public String toString() {
    // String concatenation turns a null field into the text null, so an unset column prints as
    // LauncherUIClassName='null' rather than failing.
    return "WeChatTask{" +
        "id=" + id +
        ", IsSendRequestNodeFindById='" + IsSendRequestNodeFindById + '\'' +
        ", ValidationMessageNodeId='" + ValidationMessageNodeId + '\'' +
        ", SendRequestUIClassName='" + SendRequestUIClassName + '\'' +
        ", LauncherUIClassName='" + LauncherUIClassName + '\'' +
        ", FindFriendNodeId='" + FindFriendNodeId + '\'' +
        ", FindMobileListNodeId='" + FindMobileListNodeId + '\'' +
        ", SendRequestNodeIdOrText='" + SendRequestNodeIdOrText + '\'' +
        ", InputContentNodeId='" + InputContentNodeId + '\'' +
        ", DialogUIClassName='" + DialogUIClassName + '\'' +
        ", ContactUIClassName='" + ContactUIClassName + '\'' +
        ", FTSMainUIClassName='" + FTSMainUIClassName + '\'' +
        ", SearchNodeIdOrText='" + SearchNodeIdOrText + '\'' +
        ", DialogUILeftNodeId='" + DialogUILeftNodeId + '\'' +
        ", IsSearchNodeFindById='" + IsSearchNodeFindById + '\'' +
        ", AddFriendNodeText='" + AddFriendNodeText + '\'' +
        ", HadBeFriendNodeText='" + HadBeFriendNodeText + '\'' +
        ", DialogUIViewConfirmText='" + DialogUIViewConfirmText + '\'' +
        ", VersionName='" + VersionName + '\'' +
        ", DialogUIRightNodeId='" + DialogUIRightNodeId + '\'' +
        '}';
  }


}
