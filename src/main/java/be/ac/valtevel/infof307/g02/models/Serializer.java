package be.ac.valtevel.infof307.g02.models;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns objects into bytes, to be read back with an ObjectInputStream.
 */
public class Serializer {

    /**
     * @param object a Serializable object
     * @return [byte[]] the serialized form of the object
     * @throws IOException if the object can't be serialized
     */
    public static byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }
}
