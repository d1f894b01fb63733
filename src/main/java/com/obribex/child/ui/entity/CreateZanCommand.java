/*
 * Carries the one id sent when liking a post; the constructor requires it.
 */
package com.obribex.child.ui.entity;

public class CreateZanCommand {
    public String studentStyleId; //友邦圈id
    public CreateZanCommand(String studentStyleId){
        this.studentStyleId = studentStyleId;
    }
}
