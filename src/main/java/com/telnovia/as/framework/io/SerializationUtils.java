/*
 * Converts objects to and from Java serialization bytes and stores lists in files. writeListToFile
 * writes the element count as an int and then each element. readListFromFile reads that same
 * count-then-objects layout back, so any file it reads must follow that order.
 */
package com.telnovia.as.framework.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SerializationUtils {
	/**
	 * Prints the stack trace and returns null on an I/O or missing-class error, so a null result
	 * can mean a failed read or a serialized null.
	 */
	static public Object deserialize(byte[] bytes) {
		Object object = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			object = ois.readObject();
			bais.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return object;
	}

	static public List readListFromFile(String name) throws IOException, ClassNotFoundException {
		FileInputStream fis = new FileInputStream(name);
		ObjectInputStream ois = new ObjectInputStream(fis);
		List list = new ArrayList();
		// The leading count decides how many objects are read; a count of zero or below gives an
		// empty list.
		int size = ois.readInt();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				Object o = ois.readObject();
				list.add(o);
			}
		}
		ois.close();
		return list;
	}
	
	static public void writeListToFile(List list, String name) throws IOException {
		File file = new File(name);
		// Creates any missing parent directories so that a path under a folder that does not yet
		// exist can be written.
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(file);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		int size = list.size();
		oos.writeInt(size);
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				Object o = list.get(i);
				oos.writeObject(o);
			}
		}
		oos.close();
		fos.close();
	}
	
	/**
	 * Returns null instead of throwing when writing fails, for example on a
	 * NotSerializableException from a field in the object graph.
	 */
	static public byte[] serialize(Serializable object) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;

		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			bytes = bos.toByteArray();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bytes;
	}
}
