package com.obribex.commons.manager;

public class ImageLoadManager {
}
