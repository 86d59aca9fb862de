/*
 * Holds a prompt word and its wrong and right answer strings, which the quiz screen uses to fill
 * buttons and judge taps.
 */
package com.zenbeza.ls10;

import java.util.ArrayList;
import java.util.Collection;

public class Word {
    private Collection<String> wrong = new ArrayList<>();
    private Collection<String> right = new ArrayList<>();
    private String word;
        public Word (String word, Collection<String> wrongAnswers, Collection<String> rightAnswers){
            this.word = word;
            wrong = wrongAnswers;
            right = rightAnswers;
        }
    public String getWord(){
        return word;
    }
    public void setWord(String word){
        this.word=word;
    }
    /**
     * The cast throws ClassCastException unless the constructor received an ArrayList; the
     * collections are stored as passed, not copied.
     */
    public ArrayList<String> getWrong(){
        return (ArrayList<String>)wrong;
    }
    public ArrayList<String> getRight(){

        return (ArrayList<String>)right;
    }
}
