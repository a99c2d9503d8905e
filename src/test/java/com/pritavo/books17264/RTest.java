/*
 * Checks by reflection that every field in R's eight nested classes holds an id whose top byte is
 * 0x7f and whose second byte is fixed within each class but never shared between classes, with no
 * id repeated.
 */
package com.pritavo.books17264;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeBytePerClass() throws Exception {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(8, types.length);
        Set<Integer> typeBytes = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : types) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // The null receiver works only because the fields are static.
                int id = field.getInt(null);
                assertEquals(field.toString(), 0x7f, id >>> 24);
                // The first field sets the class's type byte, and later fields must match it.
                if (typeByte == null) {
                    // This takes bits 16 to 23, so 0x7f040001 gives 0x04.
                    typeByte = (id >> 16) & 0xff;
                    assertTrue(type + " shares a type byte", typeBytes.add(typeByte));
                }
                assertEquals(field.toString(), (int) typeByte, (id >> 16) & 0xff);
                assertTrue(field + " repeats", ids.add(id));
            }
        }
    }
}
