package com.galravex.mars.lib.http.lib.response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * IAbstractHttpCallBack 返回 数据泛型 通过子类 指定
 */
public abstract class AbstractHttpCallBack<T> implements IAbstractHttpCallBack<T> {

    private Type entityType;
    private Class<?> clazz;

    /**
     * 直接指定返回数据的类型
     */
    public AbstractHttpCallBack(Type itemClazz) {
        entityType = itemClazz;
    }

    /**
     * Reads the type argument of the direct subclass, e.g. new AbstractHttpCallBack<User>(){}
     * yields User. A raw subclass leaves entityType null.
     */
    public AbstractHttpCallBack() {
        try {
            entityType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
            // 子类未指定泛型时 entityType 保持为空
        }
    }

    /**
     * Falls back to Object.class when no type was found.
     */
    Type getEntityType() {
        return entityType == null ? Object.class : entityType;
    }

    public void setContentClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * An explicit clazz wins. Otherwise entityType is cast to Class. A parameterized type gives its
     * raw class, and a collection its element class, which parseBaseResponse reads as a list.
     */
    Class<?> getContentClazz() {
        if (clazz == null && entityType instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) entityType;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type element = parameterized.getActualTypeArguments()[0];
            return Collection.class.isAssignableFrom(raw) && element instanceof Class ? (Class<?>) element : raw;
        }
        return clazz == null ? (Class<?>) entityType : clazz;

    }

}
