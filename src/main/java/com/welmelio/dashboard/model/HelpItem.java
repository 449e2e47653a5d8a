/*
 * Holds one question and its answer for the help list; HelpFragment builds one per array index.
 */
package com.welmelio.dashboard.model;

public class HelpItem {
	
	public String question;
	public String answer;
	
	public HelpItem(String question, String answer) {
		this.question = question;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}
	
	public String getAnswer() {
		return answer;
	}
}
