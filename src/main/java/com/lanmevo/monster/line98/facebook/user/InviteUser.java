/*
 * Plain data holder for one invitable user: an invite token, a display name and an avatar URL, set
 * through the full constructor or the setters.
 */
package com.lanmevo.monster.line98.facebook.user;

public class InviteUser {
	
	private String name;
	private String urlAvatar;
	private String inviteToken;
	
	public InviteUser(){}
	
	/**
	 * Argument order is token, name, then avatar URL, which differs from the field order.
	 */
	public InviteUser(String inviteToken,String name,String urlAvatar)
	{
		this.inviteToken = inviteToken;
		this.name = name;
		this.urlAvatar = urlAvatar;
	}
	
	public void setInviteToken(String id)
	{
		this.inviteToken = id;
	}
	
	public String getInviteToken()
	{
		return this.inviteToken;
	}
	public void setName(String name)
	{
	   this.name = name;
		
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setUrlAvatar(String urlAvatar)
	{
		this.urlAvatar = urlAvatar;
	}
	
	public String getUrlAvatar()
	{
		return this.urlAvatar;
	}
  
}
