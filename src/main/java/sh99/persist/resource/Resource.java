/*
 * Exposes one path string that file storages resolve their files against.
 */
package sh99.persist.resource;

public interface Resource {
    public String path();
}
