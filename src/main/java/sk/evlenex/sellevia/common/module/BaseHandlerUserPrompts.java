package sk.evlenex.sellevia.common.module;

import android.content.Context;

import java.util.List;

import sk.evlenex.sellevia.common.module.model.Prompt;
import sk.evlenex.sellevia.common.module.model.UserPrompts;

/**
 * Basic template for handling a list of user prompts.
 */
public abstract class BaseHandlerUserPrompts implements HandleModule{
    private static final String debugTag = "sk.evlenex.sellevia.common.module.BaseHandlerUserPrompts";
    /**
     * Context application
     */
    protected Context context;
    /**
     * Displays prompts time
     */
    protected int time;
    /**
     * List of prompts to annotate
     */
    protected List<Prompt> promptList;
    /**
     * Current location of prompt list
     */
    protected  int currentPosition;
    /**
     * Prompt object is sent
     */
    protected UserPrompts userPrompts;

    /**
     * Starts before the first prompt at position -1, so getNextPrompt returns index 0. userPrompts
     * must not be null.
     */
    public BaseHandlerUserPrompts(Context context, int time, UserPrompts userPrompts) {
        currentPosition = -1;
        this.context = context;
        this.time = time;
        this.promptList = userPrompts.getPrompts();
        this.userPrompts = userPrompts;
    }

    /**
     * Nastavi zoznam promptov pre handlovanie
     * @param context Kontext aplikacie
     * @param time Cas zobrazovania
     * @param userPrompts Objekt cez ktory sa posielaju prompty
     */
    public void setUserPrompts(Context context, int time, UserPrompts userPrompts) {
        // currentPosition is left as it is, so reset it with setCurrentPosition when a new list is
        // set.
        this.context = context;
        this.time = time;
        this.promptList = userPrompts.getPrompts();
        this.userPrompts = userPrompts;
    }


    /**
     * Method that checks, if for position exist previously prompt object
     * @return Returns true if for position exist previously prompt, false if not exists
     */
    public  boolean existPreviousPrompt(){
        // Despite its name, nextPrompt holds the previous index, so this is true only from
        // position 1 upward.
        int nextPrompt =currentPosition-1;
        return promptList!=null && promptList.size()>0 &&  nextPrompt >=0;
    }

    /**
     * Method that checks, if for position exist prompt object
     * @return Returns true if for position exist prompt, false if not exists
     */
    public  boolean existNextPrompt(){
        int nextPrompt =currentPosition+1;
        // For a list of 3 at position 1, index 2 exists and this returns true.
        return promptList!=null && promptList.size()>nextPrompt ;
    }
    /**
     * Method that moves current position
     */
    public void moveForwardCurrentPosition(){
        // Not bounded; check existNextPrompt before moving.
        currentPosition = currentPosition+1;
    }
    /**
     * Method that moves current position
     */
    public void moveBackwardCurrentPosition(){
        currentPosition = currentPosition-1;
        // Keeps the position no lower than -1, the before-first state.
        if(currentPosition<-1){
            currentPosition=-1;
        }
    }

    /**
     * Method that returns previous prompt object from list
     * @return Return previous prompt from position
     */
    public Prompt getPreviousPrompt(){
        // Throws IndexOutOfBoundsException unless existPreviousPrompt is true. getNextPrompt
        // likewise needs existNextPrompt.
        return promptList.get(currentPosition-1);
    }
    /**
     * Method that returns next prompt object from list
     * @return Return next prompt from position
     */
    public Prompt getNextPrompt(){
        return promptList.get(currentPosition+1);
    }
    /**
     * Method that returns actual prompt object from list
     * @return Return prompt at position
     */
    public Prompt getActualPrompt(){
        // Throws at position -1.
        return promptList.get(currentPosition);
    }

    /**
     * Method that sets current position in list
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    /**
     * Method that clears prompts list
     */
    public void clearPrompts(){
        if(promptList != null) {
            // promptList is the list returned by userPrompts.getPrompts, so this also empties
            // userPrompts. currentPosition is not reset.
            promptList.clear();
        }
    }

    /**
     * Method that returns list size
     * @return Return size of list
     */
    public int getListSize(){
        return promptList != null ? promptList.size(): 0;
    }
}
