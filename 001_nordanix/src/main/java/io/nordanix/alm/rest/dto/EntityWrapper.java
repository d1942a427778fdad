/*
 * Declares the same public methods that Entity has, covering typed reads of named field values,
 * related entities, the entity type and writing field values.
 */
package io.nordanix.alm.rest.dto;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

/**
 * An entity wrapper.
 *
 */
public interface EntityWrapper {
    List<Field> getFields();
    List<String> getFieldValues(String fieldName);
    String getFieldValue(String fieldName);
    long getFieldValueAsLong(String fieldName);
    LocalDate getFieldValueAsDate(String fieldName);
	LocalDateTime getFieldValueAsDateTime(String fieldName);
	LocalTime getFieldValueAsTime(String fieldName);
    List<Entity> getRelatedEntities();
    EntityType getType();
    /**
     * Entity's method with this signature replaces the whole value list of an existing field
     * instead of appending to it.
     */
    void addField(String fieldName, String... fieldValues);

}
