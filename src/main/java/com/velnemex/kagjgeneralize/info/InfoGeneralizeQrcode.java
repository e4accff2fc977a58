/*
 * Image, share data and four layout values for the QR code screen. The layout values are kept as
 * strings and converted to fractions on each read through getFloat.
 */
package com.velnemex.kagjgeneralize.info;

import android.util.Log;

public class InfoGeneralizeQrcode {

	private String img;
	private String left_distance;
	private String top_distance;
	private String width;
	private String height;
	private InfoGeneralizeQrcodeShare share;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public float getLeft_distance() {
		return getFloat(left_distance);
	}

	public void setLeft_distance(String left_distance) {
		this.left_distance = left_distance;
	}

	public float getTop_distance() {
		return getFloat(top_distance);
	}

	public void setTop_distance(String top_distance) {
		this.top_distance = top_distance;
	}

	public float getWidth() {
		return getFloat(width);
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public float getHeight() {
		return getFloat(height);
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public InfoGeneralizeQrcodeShare getShare() {
		return share;
	}

	public void setShare(InfoGeneralizeQrcodeShare share) {
		this.share = share;
	}

	/**
	 * Divides the parsed number by 100, so "12.5" becomes 0.125; null or unparsable text is logged
	 * and yields 0f instead of throwing.
	 */
	private float getFloat(String value) {
		try {
			return Float.valueOf(value) / 100f;
		} catch (Exception e) {
			Log.e("二维码界面", "转成float失败", e);
		}
		return 0f;
	}

}
