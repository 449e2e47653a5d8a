/*
 * Holds a single text string as a public field.
 */
package com.welmelio.dashboard.model;

public class Label {

	public String text;

	public Label(String text) {
		this.text = text;
	}
}
