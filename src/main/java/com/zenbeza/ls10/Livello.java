/*
 * Holds one level's state: whether it is passed, its display name, its asset file name, stars
 * earned and stars needed to unlock it. Serializable, and saved as JSON elsewhere.
 */
package com.zenbeza.ls10;

import java.io.Serializable;

public class Livello implements Serializable{

	private boolean passed;
	private String nameLevel;
	private String nameFile;
	/**
	 * Stars earned, 0 until set; LevelSelector draws the values 0 to 3.
	 */
	private int star;
	private int starsRequired;		//stars required to unlock the level
	
	/**
	 * A new level starts with 0 stars and a threshold of 0 until setStarsRequired is called.
	 */
	public Livello(boolean passed, String nameLevel, String nameFile){
		this.passed = passed;
		this.nameLevel = nameLevel;
		this.nameFile = nameFile;
		star = 0;
		starsRequired = 0;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public String getNameLevel() {
		return nameLevel;
	}

	public void setNameLevel(String nameLevel) {
		this.nameLevel = nameLevel;
	}

	public String getNameFile() {
		return nameFile;
	}

	public void setNameFile(String nameFile) {
		this.nameFile = nameFile;
	}

	public int getStarsRequired() {
		return starsRequired;
	}

	public void setStarsRequired(int starsRequired) {
		this.starsRequired = starsRequired;
	}
	
	
	
}
