package com.obribex.commons.common.service;

public class FetchImageService {
}
