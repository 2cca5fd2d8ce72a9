/*
 * Callback told the slot position of a photo view that was tapped.
 */
package com.galravex.mars.bis.user.weight;

public interface ISelectPhotoListener {

    void onClickSelectPhoto(int position);

}
