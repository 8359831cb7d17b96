package io.fabric.sdk.android.services.concurrency;

/** Stand-in for Fabric's AsyncTask: Android's AsyncTask does the same work. */
public abstract class AsyncTask<Params, Progress, Result>
        extends android.os.AsyncTask<Params, Progress, Result> {
}
