package com.yx116.layout.util;

import android.text.InputFilter;
import android.text.Spanned;

final class SpaceInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String string = source+"";
		String string1 = string.replaceAll(" ", "");
		if(string.equals(" "))
			return "";
		if(string.indexOf(" ")!=-1)
			return string1;
		else 
			return null;
		
	}

}
