/*
 * Reads and writes a field by name through reflection, lifting its access check first.
 */
package com.dalralia.plug.tools;

import java.lang.reflect.Field;

public class ReflectUtils {
	public static Object getField(Object obj, String field) {
		Object res = null;
		try {
			// getDeclaredField searches only the object's runtime class, not its superclasses.
			Field f1 = obj.getClass().getDeclaredField(field);
			f1.setAccessible(true);
			res = f1.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null is returned on any failure, which looks the same as a field whose value is null.
		return res;
	}

	public static void setField(Object obj, String field, Object value) {
		try {
			Field f1 = obj.getClass().getDeclaredField(field);
			f1.setAccessible(true);
			f1.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as setField, but failures reach the caller instead of being printed.
	 */
	public static void setFieldStrict(Object obj, String field, Object value) throws NoSuchFieldException, IllegalAccessException,
			IllegalArgumentException {
		Field f1 = obj.getClass().getDeclaredField(field);
		f1.setAccessible(true);
		f1.set(obj, value);
	}
}
