/*
 * Keeps spaces out of typed text: a lone space becomes "", text containing spaces comes back
 * without them, and null accepts the input unchanged.
 */
package com.yx116.layout.util;

import android.text.InputFilter;
import android.text.Spanned;

final class SpaceInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String text = source+"";
		String withoutSpaces = text.replaceAll(" ", "");
		if(text.equals(" "))
			return "";
		if(text.indexOf(" ")!=-1)
			return withoutSpaces;
		else 
			return null;
		
	}

}
