package com.velnemex.kagjgeneralize.info;

import com.velnemex.kagjbase.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

/**
 * One promotion entry: its type ("qrcode", "invite", ...), logo, name and lines of text.
 */
public class InfoGeneralizeIndexList {

	private String type;
	private String logo;
	private String name;
	private List<String> title;

	/**
	 * Returned as received. Compare it by value with equals, not ==.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLogo() {
		return ToolsText.getText(logo);
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return ToolsText.getText(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Never null: an absent field reads as no lines.
	 */
	public List<String> getTitle() {
		// The new list is stored, so entries added through it persist.
		if (title == null) {
			title = new ArrayList<>();
		}
		return title;
	}

	public void setTitle(List<String> title) {
		this.title = title;
	}

}
