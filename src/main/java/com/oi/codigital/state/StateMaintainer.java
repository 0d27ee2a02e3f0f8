/*
 * Abstract base for state that can be rebuilt either from an Android Bundle or from
 * Java-serialized bytes. Subclasses supply the Bundle conversion and normalize. serialize writes
 * the whole object with ObjectOutputStream, and deserialize reads one object back and casts it to
 * T. Both log and return null on failure.
 */
package com.oi.codigital.state;

import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class StateMaintainer<T> implements Serializable {

    public StateMaintainer(Bundle savedInstanceState) {
        // This runs inside the superclass constructor, before the subclass's field initializers,
        // so readBundle must not rely on subclass fields that are initialized in their
        // declarations.
        readBundle(savedInstanceState);
    }

    public StateMaintainer(byte[] savedInstanceState) {
        // Deserializing and normalizing happen during construction, before any subclass field
        // initializers run.
        T state = deserialize(savedInstanceState);
        state = normalize(state);
    }

    protected abstract T normalize(T state);

    public abstract Bundle toBundle();

    protected abstract void readBundle(Bundle savedInstanceState);

    public byte[] serialize() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            // Writing this serializes every reachable field. A field that is not Serializable
            // throws NotSerializableException, an IOException, so the method returns null.
            out.writeObject(this);
            out.flush();
            byte[] yourBytes = bos.toByteArray();
            return yourBytes;
        } catch (IOException e) {
            Log.e("StateMaintainer", e.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException ex) {
                Log.e("StateMaintainer", ex.toString());
            }
        }
        return null;
    }

    public T deserialize(byte[] savedInstanceState) {
        ByteArrayInputStream bis = new ByteArrayInputStream(savedInstanceState);
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(bis);
            Object o = in.readObject();
            // The cast is unchecked, so an object of the wrong type fails only where the result is
            // used, not here.
            return (T) o;
        } catch (IOException e) {
            Log.e("StateMaintainer", e.toString());
        } catch (ClassNotFoundException e) {
            Log.e("StateMaintainer", e.toString());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Log.e("StateMaintainer", ex.toString());
            }
        }
        // Reached after any read or class-lookup failure, so null marks bytes that could not be
        // read back.
        return null;
    }

}
