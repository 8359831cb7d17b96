/*
 * Deep-copies serializable object graphs through an in-memory write and read.
 */
package com.bk.advance.chemik.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Copier {

    /**
     * A deep copy: the object is written to a byte stream and read back.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneThroughSerialize(T object) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The output stream is closed before toByteArray is called, so all buffered object data
        // has reached the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Every object in the graph must be Serializable, or writeObject throws; the cast
            // holds because exactly this object was written.
            return (T) in.readObject();
        }
    }
}
