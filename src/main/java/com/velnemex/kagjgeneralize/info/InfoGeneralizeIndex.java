package com.velnemex.kagjgeneralize.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion page: its background image and the entries.
 */
public class InfoGeneralizeIndex {

	/**
	 * Null when the reply has no background image.
	 */
	private String bgimg;
	private List<InfoGeneralizeIndexList> list;

	public String getBgimg() {
		return bgimg;
	}

	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}

	/**
	 * Never null: an absent list reads as an empty one.
	 */
	public List<InfoGeneralizeIndexList> getList() {
		if (list == null) {
			// The new list is stored, so additions made through the returned list persist.
			list = new ArrayList<>();
		}
		return list;
	}

	public void setList(List<InfoGeneralizeIndexList> list) {
		this.list = list;
	}

}
