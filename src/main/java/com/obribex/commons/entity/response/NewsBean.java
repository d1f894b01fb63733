package com.obribex.commons.entity.response;

/**
 * A news item of the news list.
 */
public class NewsBean {
}
