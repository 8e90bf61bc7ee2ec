/*
 * Relationship counts for a user (friend, followed, follow and black), each kept as a string that
 * callers must parse.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UserSumInfo implements Serializable{
	
	private static final long serialVersionUID = -3536619977043727442L;
    /**
     * 好友数
     *
     */
	public String friend;
	
	/**
     * 被关注人数
     *
     */
	public String followed;
	
	/**
     * （自己）关注人数
     *
     */
	public String follow;
	
	/**
     * 黑名单数
     *
     */
	public String black;
}
