/*
 * Command object that bundles content, content type and a style id, all set through the
 * constructor. The fields are public, so they can still change afterwards.
 */
package com.obribex.child.ui.entity;

public class StudentCreateCommand {

        public String content;
        public String contentType;
        public String studentStyleId;

        public StudentCreateCommand(String content, String contentType, String studentStyleId) {
            this.content = content;
            this.contentType = contentType;
            this.studentStyleId = studentStyleId;
        }
}
