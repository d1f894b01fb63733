/*
 * Extends EBResponse with one UserDTO field, which stays null until set.
 */
package com.obribex.mass.ui.entity;

public class MsgUser  extends EBResponse {

    UserDTO userDTO ;

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }
}
