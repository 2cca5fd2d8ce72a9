/*
 * Exposes translation-limit queries and updates whose bodies here do nothing or return false, so
 * callers never see translation as limited or used up.
 */
package com.galravex.mars.bis_im.translation;

public class TextTranslateManager {

    private void updateTranslateLimitInfo(boolean forceOverride){

    }

    public boolean freeTranslationTimeUseUp(){
        return false;
    }
    public void usedOnceTranslation(){

    }

    public boolean shouldDisableTranslateFunc(){

        return false;
    }

    public boolean isUnlimitTranslatePerson(){

        return false;
    }

    /**
     * Returns false whatever isTranslationOn is.
     */
    public boolean shouldShowTranslateLimitDialog(boolean isTranslationOn){

        return false;
    }

    public void syncTranslateLimitData(boolean directRequest){

    }

}
