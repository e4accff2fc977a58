/*
 * Declares one shared relative path constant, which is implicitly public, static and final.
 */
package com.cysalin.info;

public interface RrgUpLoadPort {
	//上传地址
	static final String FILE_UPLOAD = "file/upload";
}
