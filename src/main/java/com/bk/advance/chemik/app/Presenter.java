package com.bk.advance.chemik.app;

/**
 * Drives the views it binds itself to.
 */
public interface Presenter {

    void bind();
}
