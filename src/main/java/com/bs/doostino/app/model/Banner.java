package com.bs.doostino.app.model;

/**
 * The ad banner row that a list adapter keeps among its items; FilterableAdapter.removeBanner
 * recognises it by type when it takes the banner out.
 */
public class Banner {
}
