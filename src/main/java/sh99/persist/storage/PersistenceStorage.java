/*
 * Empty marker interface implemented by file-based storages; it declares no methods.
 */
package sh99.persist.storage;

public interface PersistenceStorage {
}
