package com.obribex.commons.entity.response.video;

/**
 * A micro class (微课) video's detail.
 */
public class MicroVideoDetail {
}
