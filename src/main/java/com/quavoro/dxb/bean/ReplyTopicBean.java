package com.quavoro.dxb.bean;

/** A reply to a topic comment: the same answer as a reply to a post comment. */
public class ReplyTopicBean extends ReplyExchangeBean {
}
