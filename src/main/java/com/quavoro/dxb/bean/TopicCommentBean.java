package com.quavoro.dxb.bean;

/** A topic's comments: the same answer as a post's comments. */
public class TopicCommentBean extends CommentExchangeListBean {
}
