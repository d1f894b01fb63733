/*
 * Plain data holder for a name, hospital and address, with an empty constructor and one that sets
 * all three.
 */
package com.obribex.child.services.support;

public class User {
	public String name;
	public String hospital;
	public String address;
	
	public User() {
		
	}
	public User(String name, String hospital, String address) {
		this.name = name;
		this.hospital = hospital;
		this.address = address;
	}
}
