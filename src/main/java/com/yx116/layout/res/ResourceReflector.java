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

    /**
     * Single shared instance, replaced whenever a different base context is passed in.
     */
    private static ResourceReflector instance = null;

	/**
	 * Static, so every caller resolves resources through the context of the most recent
	 * getInstance call.
	 */
	public static BaseContextHolder hostContext;

	private ResourceReflector(BaseContextHolder ResourceReflectContext) {
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
    	hostContext = ResourceReflectContext;
	}

	/**
	 * Needs a non-application context, such as an Activity; an application context throws
	 * IllegalArgumentException.
	 */
	public static ResourceReflector getInstance(Context applicationContext) {
		// Comparing a Class with a String is never true, so only the equals test on the second
		// half rejects.
		if(applicationContext.getClass().equals("Application")||applicationContext.equals(applicationContext.getApplicationContext()))
			throw new IllegalArgumentException("ReflectResource of Context can't be ApplicationContext!!!");
		try {
			// Rebuilds when there is no instance yet or when the base context differs from the one
			// held.
			if (instance == null 
					|| hostContext == null
					|| (hostContext != null 
							&& !applicationContext.equals(hostContext.getBaseContext()))) {
				synchronized (ResourceReflector.class) {
					BaseContextHolder h = new BaseContextHolder(applicationContext, false);
					instance = new ResourceReflector(h);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			synchronized (ResourceReflector.class) {
				BaseContextHolder h = new BaseContextHolder(applicationContext, false);
				instance = new ResourceReflector(h);
			}
		}
		return instance;
	}

	/**
	 * getIdentifier returns 0 for an unknown name, and a lookup by id 0 later throws
	 * Resources.NotFoundException.
	 */
	public int getLayoutId(String layoutName) {
		return hostContext.getResources().getIdentifier(layoutName, "layout", hostContext.getPackageName());
	}

	public View inflateLayout(String layoutName) {
		// Inflates with no parent, so layout params from the root tag are not applied.
		return ((LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(hostContext.getResources().getLayout(getLayoutId(layoutName)), null);
	}

	public int findViewId(String ViewId) {
		return hostContext.getResources().getIdentifier(ViewId, "id", hostContext.getPackageName());
	}

	/**
	 * Returns null when the id is not found under pView; typed by the caller's target.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View pView, String ViewId) {
		return (T) pView.findViewById(findViewId(ViewId));
	}

	public int getDrawableId(String drawableId) {
		return hostContext.getResources().getIdentifier(drawableId, "drawable", hostContext.getPackageName());
	}

	public Drawable getDrawable(String drawableId) {
		return hostContext.getResources().getDrawable(getDrawableId(drawableId));
	}

	public Drawable getDrawable(int drawableId) {
		return hostContext.getResources().getDrawable(drawableId);
	}

	public int getStringId(String stringId) {
		return hostContext.getResources().getIdentifier(stringId, "string", hostContext.getPackageName());
	}

	public String getString(String stringId) {
		return hostContext.getResources().getString(getStringId(stringId));
	}

	public int getAnimId(String animId) {
		return hostContext.getResources().getIdentifier(animId, "anim", hostContext.getPackageName());
	}
	
	public XmlPullParser getAnimationParser(String animId) {
		return hostContext.getResources().getAnimation(getAnimId(animId));
	}
	
    /**
     * Returns null if the XML fails to parse; an unknown tag still throws RuntimeException.
     */
    public Animation loadAnimation(Context c, String animId) {       
    	XmlPullParser parser = getAnimationParser(animId);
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
    
    /**
     * Walks the elements until the end tag at the starting depth and returns the last animation
     * built at this level.
     */
    private Animation parseAnimation(Context context, XmlPullParser parser,
            AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        final int depth = parser.getDepth();

        Animation animation = null;

        int type;
        // Stop at the matching END_TAG of the starting depth, or at END_DOCUMENT if the input is
        // truncated.
        while (((type=parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            final String  name = parser.getName();

            if (name.equals("set")) {
                animation = new AnimationSet(context, attrs);
                // The recursion fills the set with its children and consumes the tags up to the
                // set's own end tag.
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

            // Inside a set, each child is added to the parent; at the top level the last one wins.
            if (parent != null) {
                parent.addAnimation(animation);
            }
        }
        
        return animation;
    }

	public int getColorId(String colorId) {
		return hostContext.getResources().getIdentifier(colorId, "color", hostContext.getPackageName());
	}

	/**
	 * Uses the deprecated getColor without a theme, so theme attributes are not resolved.
	 */
	public int getColor2(String colorId) {
		return hostContext.getResources().getColor(getColorId(colorId));
	}

	public int getRawId(String rawId) {
		return hostContext.getResources().getIdentifier(rawId, "raw", hostContext.getPackageName());
	}

	/**
	 * The caller owns the returned stream and must close it.
	 */
	public InputStream openRawResource2(String rawId) {
		return hostContext.getResources().openRawResource(getRawId(rawId));
	}
	
}
