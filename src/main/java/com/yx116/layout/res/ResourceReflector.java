/*
 * Resolves resources by name through getIdentifier for layouts, views, drawables, strings,
 * animations, colors and raw files, always against the static hostContext. getInstance keeps one
 * instance and rebuilds it, with a new holder built from the given context, whenever the cached
 * holder's base context differs. Lookups therefore go through whichever holder was built last.
 * loadAnimation reads an anim resource as XML and builds the Animation tree with parseAnimation.
 */
package com.yx116.layout.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 加载资源通用类<br>
 * 加载R的layout、animation、drawable、color、raw等，也包括String
 */
public class ResourceReflector {

    private static ResourceReflector instance = null;

	/**
	 * Static and shared by all callers; each constructor call overwrites it, so an instance
	 * obtained earlier also reads through the newest holder.
	 */
	public static BaseContextHolder hostContext;

	private ResourceReflector(BaseContextHolder context) {
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
    	hostContext = context;
	}

	public static ResourceReflector getInstance(Context context) {
		if(context.getClass().equals("Application")||context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("ReflectResource of Context can't be ApplicationContext!!!");
		try {
			// A new holder and instance are built when nothing is cached or the cached holder's
			// base context is not the given context; otherwise the existing instance is returned.
			if (instance == null 
					|| hostContext == null
					|| (hostContext != null 
							&& !context.equals(hostContext.getBaseContext()))) {
				synchronized (ResourceReflector.class) {
					BaseContextHolder h = new BaseContextHolder(context, false);
					instance = new ResourceReflector(h);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the comparison still ends with a new instance for the given
			// context.
			synchronized (ResourceReflector.class) {
				BaseContextHolder h = new BaseContextHolder(context, false);
				instance = new ResourceReflector(h);
			}
		}
		return instance;
	}

	public int getLayoutId(String layoutName) {
		// getIdentifier returns 0 when the name is not found; inflateLayout and the other getters
		// pass that 0 on, and Resources then throws NotFoundException.
		return hostContext.getResources().getIdentifier(layoutName, "layout", hostContext.getPackageName());
	}

	public View inflateLayout(String layoutName) {
		// Inflates with a null root, so the layout params on the XML's root element are not
		// applied to any container.
		return ((LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(hostContext.getResources().getLayout(getLayoutId(layoutName)), null);
	}

	public int findViewId(String viewName) {
		return hostContext.getResources().getIdentifier(viewName, "id", hostContext.getPackageName());
	}

	/**
	 * Returns null when the id is not found under parent; typed by the caller's target.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View parent, String viewName) {
		// A missing name gives id 0, and the cast is unchecked, so a wrong target type fails only
		// where the result is assigned.
		return (T) parent.findViewById(findViewId(viewName));
	}

	public int getDrawableId(String drawableName) {
		return hostContext.getResources().getIdentifier(drawableName, "drawable", hostContext.getPackageName());
	}

	public Drawable getDrawable(String drawableName) {
		return hostContext.getResources().getDrawable(getDrawableId(drawableName));
	}

	public Drawable getDrawable(int drawableId) {
		return hostContext.getResources().getDrawable(drawableId);
	}

	public int getStringId(String stringName) {
		return hostContext.getResources().getIdentifier(stringName, "string", hostContext.getPackageName());
	}

	public String getString(String stringName) {
		return hostContext.getResources().getString(getStringId(stringName));
	}

	public int getAnimId(String animName) {
		return hostContext.getResources().getIdentifier(animName, "anim", hostContext.getPackageName());
	}
	
	public XmlPullParser getAnimationParser(String animName) {
		return hostContext.getResources().getAnimation(getAnimId(animName));
	}
	
    public Animation loadAnimation(Context c, String animName) {       
    	// The context c constructs the Animation objects, while the XML comes from hostContext's
    	// resources; parse or IO errors are printed and yield null, but an unknown tag's
    	// RuntimeException reaches the caller.
    	XmlPullParser parser = getAnimationParser(animName);
		// attrs is a view over the live parser, so each animation constructor reads the attributes
		// of the tag the parser currently sits on.
		AttributeSet attrs = Xml.asAttributeSet(parser);

    	Animation anim = null;
		try {
			anim = parseAnimation(c, parser, null, attrs);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return anim;
    }
    
    private Animation parseAnimation(Context context, XmlPullParser parser,
            AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        // The depth at entry marks where this level ends: the loop stops at the END_TAG that
        // returns the parser to this depth, or at the end of the document.
        final int depth = parser.getDepth();

        Animation animation = null;

        int type;
        while (((type=parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            final String  name = parser.getName();

            // A set recurses with itself as parent so its children are added to it; for
            // <set><alpha/><scale/></set>, the outer call creates the set, the inner call adds
            // alpha and scale and stops at </set>, and the outer call returns the set.
            if (name.equals("set")) {
                animation = new AnimationSet(context, attrs);
                parseAnimation(context, parser, (AnimationSet)animation, attrs);
            } else if (name.equals("alpha")) {
                animation = new AlphaAnimation(context, attrs);
            } else if (name.equals("scale")) {
                animation = new ScaleAnimation(context, attrs);
            } else if (name.equals("rotate")) {
                animation = new RotateAnimation(context, attrs);
            } else if (name.equals("translate")) {
                animation = new TranslateAnimation(context, attrs);
            } else {
                throw new RuntimeException("Unknown animation name: " + parser.getName());
            }

            if (parent != null) {
                parent.addAnimation(animation);
            }
        }
        
        // With several tags at this level, only the last one built is returned.
        return animation;
    }

	public int getColorId(String colorName) {
		return hostContext.getResources().getIdentifier(colorName, "color", hostContext.getPackageName());
	}

	public int getColor(String colorName) {
		return hostContext.getResources().getColor(getColorId(colorName));
	}

	public int getRawId(String rawName) {
		return hostContext.getResources().getIdentifier(rawName, "raw", hostContext.getPackageName());
	}

	public InputStream openRawResource(String rawName) {
		return hostContext.getResources().openRawResource(getRawId(rawName));
	}
	
}
