package com.dortevik.english.quiz;

/**
 * One row of the firstchoice table: the question, its right answer (choiceanswer), three other
 * options, its subcategory (choicecategory) and its category.
 */
public class Question {
	public int id;
	public String question;
	public String answer;
	public String optionA;
	public String optionB;
	public String optionC;
	public String choiceCategory;
	public String category;
}
