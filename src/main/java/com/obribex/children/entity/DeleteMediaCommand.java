/*
 * Plain data holder pairing a media id with a numeric business type.
 */
package com.obribex.children.entity;

public class DeleteMediaCommand {
    public String mediaId;
    public int businessType;
}
