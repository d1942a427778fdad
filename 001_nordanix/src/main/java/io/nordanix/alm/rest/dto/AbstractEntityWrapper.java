/*
 * Gives each typed wrapper one Entity that it owns, and forwards every field read and write to it,
 * so a wrapper and its entity always show the same fields. A subclass either starts a fresh entity
 * of its type or wraps one read from ALM, which must already carry that type. Id and name are
 * ordinary fields under the keys id and name.
 */
package io.nordanix.alm.rest.dto;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

/**
 * Base of the typed entity wrappers: holds the wrapped {@link Entity} and delegates to it.
 */
public abstract class AbstractEntityWrapper implements EntityWrapper {

    public static final String ID = "id";
    public static final String NAME = "name";

    /** Counts the HTTP clients built while {@code ProxyUtil.counter} is set. */
    public static int httpClientCount;

    private final Entity entity;

    protected AbstractEntityWrapper(EntityType type) {
        this.entity = new Entity(type);
    }

    /**
     * A type mismatch throws IllegalArgumentException, so a wrapper never holds an entity of
     * another type.
     */
    protected AbstractEntityWrapper(Entity entity, EntityType type) {
        if (entity.getType() != type) {
            throw new IllegalArgumentException("Expected an entity of type " + type + " but got " + entity.getType());
        }
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public long getId() {
        return getFieldValueAsLong(ID);
    }

    public String getName() {
        return getFieldValue(NAME);
    }

    /**
     * Goes through addField, so naming an entity adds a name field with one value.
     */
    public void setName(String name) {
        addField(NAME, name);
    }

    /**
     * Adds each of the custom fields; null adds none.
     */
    public void addFields(Map<String, String> fields) {
        // Each entry becomes one field with its single value, added in the map's iteration order.
        if (fields != null) {
            fields.forEach(this::addField);
        }
    }

    @Override
    public List<Field> getFields() {
        return entity.getFields();
    }

    @Override
    public List<String> getFieldValues(String fieldName) {
        return entity.getFieldValues(fieldName);
    }

    @Override
    public String getFieldValue(String fieldName) {
        return entity.getFieldValue(fieldName);
    }

    @Override
    public long getFieldValueAsLong(String fieldName) {
        return entity.getFieldValueAsLong(fieldName);
    }

    @Override
    public LocalDate getFieldValueAsDate(String fieldName) {
        return entity.getFieldValueAsDate(fieldName);
    }

    @Override
    public LocalDateTime getFieldValueAsDateTime(String fieldName) {
        return entity.getFieldValueAsDateTime(fieldName);
    }

    @Override
    public LocalTime getFieldValueAsTime(String fieldName) {
        return entity.getFieldValueAsTime(fieldName);
    }

    @Override
    public List<Entity> getRelatedEntities() {
        return entity.getRelatedEntities();
    }

    @Override
    public EntityType getType() {
        return entity.getType();
    }

    @Override
    public void addField(String fieldName, String... fieldValues) {
        entity.addField(fieldName, fieldValues);
    }
}
