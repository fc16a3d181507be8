package com.ylwl.fixpatch;

/**
 * Stand-in for the hot-fix library's marker class. The SDK only names it as
 * AntilazyLoad.class in branches that never run, so it is empty.
 */
public class AntilazyLoad {
}
