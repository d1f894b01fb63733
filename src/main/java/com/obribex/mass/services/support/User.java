/*
 * Plain user record with public name, hospital and address fields, sent as the body of user
 * service calls.
 */
package com.obribex.mass.services.support;

public class User {


    public User(String name,String hospital,String address){
        this.name = name;
        this.hospital = hospital;
        this.address = address;
    }

    public User(){}

    public String name;
    public String hospital;
    public String address;
}
