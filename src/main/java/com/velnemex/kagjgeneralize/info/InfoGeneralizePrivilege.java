/*
 * Holds the banner and level lists; each getter replaces a null field with a new empty list and
 * keeps it, so reads never return null, even after a setter was given null.
 */
package com.velnemex.kagjgeneralize.info;

import java.util.ArrayList;
import java.util.List;

public class InfoGeneralizePrivilege {

	private List<InfoGeneralizePrivilegeBanner> banner;
	private List<InfoGeneralizePrivilegeLevel> level_list;

	public List<InfoGeneralizePrivilegeBanner> getBanner() {
		if (banner == null) {
			banner = new ArrayList<>();
		}
		return banner;
	}

	public void setBanner(List<InfoGeneralizePrivilegeBanner> banner) {
		this.banner = banner;
	}

	public List<InfoGeneralizePrivilegeLevel> getLevel_list() {
		if (level_list == null) {
			level_list = new ArrayList<>();
		}
		return level_list;
	}

	public void setLevel_list(List<InfoGeneralizePrivilegeLevel> level_list) {
		this.level_list = level_list;
	}

}
