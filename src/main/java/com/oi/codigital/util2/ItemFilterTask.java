/*
 * Filters TechMessage items off the main thread and hands the kept ones back through a Callback,
 * which supplies the list each item must be unique against, a stop flag and the result sink;
 * onPostExecute delivers to onFiltered on the main thread.
 */
package com.oi.codigital.util2;

import android.os.AsyncTask;

import com.oi.codigital.model.TechMessage;

import java.util.ArrayList;
import java.util.List;

public class ItemFilterTask extends AsyncTask<TechMessage, TechMessage, List<TechMessage>> {

    Callback listener;

    public interface Callback {
        ArrayList<TechMessage> getItems();
        boolean shouldSkip();
        void onFiltered(List<TechMessage> result);
    }

    public ItemFilterTask(Callback callback) {
        listener = callback;
    }

    @Override
    protected List<TechMessage> doInBackground(TechMessage... items) {
        int size = items.length;
        List<TechMessage> output = null;
        // With no items the result stays null, so onFiltered receives null rather than an empty
        // list.
        if(size > 0) {
            output = new ArrayList<>();
            for(int i = 0; i < size; ++i) {
                TechMessage item = items[i];
                // getItems is read again for each item and shouldSkip is only asked once isUnique
                // passes; after it turns true, later items are dropped but the loop still runs to
                // the end.
                if(item.isUnique(listener.getItems()) && !listener.shouldSkip()) output.add(item);
            }
        }
        return output;
    }

    @Override
    public void onProgressUpdate(TechMessage... items) { }

    @Override
    public void onPostExecute(List<TechMessage> result) {
        listener.onFiltered(result);
    }
}
