/*
 * Pairs a dice face picture with the number it shows; the constructor sets both and getters return
 * them.
 */
package com.nortavo.game.kingstar.forex;

import android.graphics.drawable.Drawable;

public class DiceFace {
 	 Drawable drawable;
 	 int faceValue;
 	 
 	 public DiceFace(Drawable d, int f){
 		this.drawable = d;
 		this.faceValue = f;
 	 }
 	 
 	 public Drawable getDrawable(){
 		 return this.drawable;
 	 }
 	 public int getFaceValue(){
 		 return this.faceValue;
 	 }
}
