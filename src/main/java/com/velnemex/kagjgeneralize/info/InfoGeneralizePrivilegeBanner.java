/*
 * Banner image and link strings, stored as set; both getters pass the raw value through
 * ToolsText.getText before returning it.
 */
package com.velnemex.kagjgeneralize.info;

import com.velnemex.kagjbase.tools.ToolsText;

public class InfoGeneralizePrivilegeBanner {

	private String img;
	private String url;

	public String getImg() {
		return ToolsText.getText(img);
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return ToolsText.getText(url);
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
