package com.obribex.commons.module.video.bean;

/**
 * The order created for a micro class (微课).
 */
public class CreateMicroClassroomOrderRes {
}
