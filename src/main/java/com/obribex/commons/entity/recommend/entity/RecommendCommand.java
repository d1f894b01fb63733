package com.obribex.commons.entity.recommend.entity;

/**
 * 推荐医生（"/yb-api/recommend_doctor/recommend" 的请求体）；现有页面都没有发这个请求，没有读写的字段
 */
public class RecommendCommand {
}
