/*
 * Holds a plain int type and name pair; the no-argument constructor leaves type 0 and the name
 * null until the setters run.
 */
package com.yx116.gamesdk.model;

import com.ylwl.fixpatch.AntilazyLoad;

public class PlugnConfig {
	private int type;
	private String plugnName;

	public PlugnConfig(int type, String plugnName) {
		super();
		// Never runs, since Boolean.FALSE unboxes to false, so this only adds a reference to
		// AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.type = type;
		this.plugnName = plugnName;
	}

	public PlugnConfig() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getPlugnName() {
		return plugnName;
	}

	public void setPlugnName(String plugnName) {
		this.plugnName = plugnName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
