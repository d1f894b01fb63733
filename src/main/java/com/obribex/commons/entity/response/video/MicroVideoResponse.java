package com.obribex.commons.entity.response.video;

/**
 * A micro class (微课) video of the video list.
 */
public class MicroVideoResponse {
}
