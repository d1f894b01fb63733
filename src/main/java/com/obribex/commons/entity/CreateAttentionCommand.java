/*
 * Request body naming the doctor to follow; the constructor supplies doctorId.
 */
package com.obribex.commons.entity;

/**
 * 关注医生
 */
public class CreateAttentionCommand {
    public String doctorId;

    public CreateAttentionCommand(String doctorId) {
        this.doctorId = doctorId;
    }
}
