package io.nordanix.alm.rest.dto;

/**
 * Factory which creates an entity wrapper based on an entity.
 *
 */
public interface EntityWrapperFactory {
    public <T extends EntityWrapper> T create(Entity entity, Class<T> wrapper);
}
