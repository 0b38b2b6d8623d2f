/*
 * Stand-in for com.google.firebase.database.DataSnapshot (firebase-database), which no registry
 * serves. A copy of the value at one path of the in-process FirebaseDatabase: its children in
 * key order (or by a child's value for an orderByChild query), the raw value, or the value
 * turned into a given class through its public no-argument constructor, setters and fields
 * (keys with no matching property are skipped).
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;
    private final String orderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    /** The last segment of the path, or null at the root. */
    public String getKey() {
        return key;
    }

    /** A map, String, Long, Double or Boolean; null where nothing is stored. */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
        }
        if (orderByChild != null) {
            Collections.sort(children, (a, b) -> {
                int order = compareValues(a.childValue(orderByChild), b.childValue(orderByChild));
                return order != 0 ? order : FirebaseDatabase.KEY_ORDER.compare(a.key, b.key);
            });
        }
        return children;
    }

    /** "CustomerId" and "Created_at_millis" become "customerId" and "created_at_millis". */
    static String propertyName(String accessorSuffix) {
        int upper = 0;
        while (upper < accessorSuffix.length() && Character.isUpperCase(accessorSuffix.charAt(upper))) {
            upper++;
        }
        return accessorSuffix.substring(0, upper).toLowerCase() + accessorSuffix.substring(upper);
    }

    private Object childValue(String childKey) {
        return value instanceof Map ? ((Map<?, ?>) value).get(childKey) : null;
    }

    /** Nothing, then false, true, numbers, strings, and maps last (equal among themselves). */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        Class<?> target = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null || target == Object.class) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == Long.class || target == long.class) {
                return number.longValue();
            }
            if (target == Integer.class || target == int.class) {
                return number.intValue();
            }
            if (target == Double.class || target == double.class) {
                return number.doubleValue();
            }
            if (target == Float.class || target == float.class) {
                return number.floatValue();
            }
        }
        if (value instanceof Boolean && (target == Boolean.class || target == boolean.class)) {
            return value;
        }
        if (value instanceof String) {
            if (target == String.class) {
                return value;
            }
            if (target.isEnum()) {
                return Enum.valueOf((Class) target, (String) value);
            }
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[target.isAssignableFrom(HashMap.class) ? 1 : 0]
                    : Object.class;
            if (target.isAssignableFrom(HashMap.class)) {
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    result.put(entry.getKey(), convert(entry.getValue(), itemType));
                }
                return result;
            }
            // A map becomes a list of its values, in the map's own iteration order, in this stub;
            // Firebase's mapper takes a List only from array data (keys 0, 1, 2 and so on) and
            // throws for a map with other keys.
            if (target.isAssignableFrom(ArrayList.class)) {
                List<Object> result = new ArrayList<>();
                for (Object item : map.values()) {
                    result.add(convert(item, itemType));
                }
                return result;
            }
            if (!target.isInterface() && !target.isPrimitive() && !target.getName().startsWith("java.")) {
                return toBean(map, target);
            }
        }
        throw new DatabaseException("Can't convert a value of type " + value.getClass().getName()
                + " to " + target.getName());
    }

    private static Object toBean(Map<String, Object> map, Class<?> target) {
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Method setter = findSetter(target, entry.getKey());
                if (setter != null) {
                    Object property = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    setter.invoke(bean, property);
                    continue;
                }
                Field field = findField(target, entry.getKey());
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make a " + target.getName() + ": " + e);
        }
    }

    private static Method findSetter(Class<?> target, String property) {
        for (Method method : target.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && propertyName(name.substring(3)).equals(property)) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> target, String property) {
        for (Class<?> c = target; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(property) && !Modifier.isStatic(modifiers)
                        && !Modifier.isTransient(modifiers) && !Modifier.isFinal(modifiers)) {
                    return field;
                }
            }
        }
        return null;
    }
}
