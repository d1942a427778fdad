package io.nordanix.alm.rest.dto;

/**
 * Wrapper of an entity whose type has no typed wrapper of its own (test folders, design steps, test sets, defects, …).
 */
public class AlmEntity extends AbstractEntityWrapper {

    public AlmEntity(EntityType type) {
        super(type);
    }

    public AlmEntity(Entity entity) {
        super(entity, entity.getType());
    }
}
