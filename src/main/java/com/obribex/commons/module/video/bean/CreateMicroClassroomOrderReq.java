package com.obribex.commons.module.video.bean;

/**
 * Orders a micro class (微课).
 */
public class CreateMicroClassroomOrderReq {
}
