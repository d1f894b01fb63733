/*
 * Response message that carries one UserDTO alongside the fields it inherits from EBResponse.
 */
package com.obribex.child.ui.entity;

public class MsgUser extends EBResponse {
    UserDTO userDTO;

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }
}
