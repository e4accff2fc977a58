package com.velnemex.kagjgeneralize.info;

/**
 * What the QR poster shares: the page (also the QR code's content), its title, description and
 * thumbnail image.
 */
public class InfoGeneralizeQrcodeShare {

	/**
	 * Used both as the shared page and as the QR code's content, so changing it changes both.
	 */
	private String url;
	private String title;
	private String desc;
	private String image;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
