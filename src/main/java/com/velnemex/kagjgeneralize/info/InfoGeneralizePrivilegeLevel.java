package com.velnemex.kagjgeneralize.info;

import com.velnemex.kagjbase.tools.ToolsText;

/**
 * A level that can be opened for a friend: its name, id and the hint telling how many are left.
 */
public class InfoGeneralizePrivilegeLevel {

	/**
	 * Every getter passes its field through ToolsText.getText, and so does any reader of a name,
	 * level or word.
	 */
	private String name;
	private String level;
	private String word;

	public String getName() {
		return ToolsText.getText(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return ToolsText.getText(level);
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getWord() {
		return ToolsText.getText(word);
	}

	public void setWord(String word) {
		this.word = word;
	}

}
