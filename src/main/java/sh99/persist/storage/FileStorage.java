/*
 * Base for storages that map a resource path to files on disk, creating missing parent directories
 * and the file itself before returning the File to subclasses.
 */
package sh99.persist.storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;

import sh99.persist.resource.Resource;

abstract class FileStorage implements PersistenceStorage {
    protected Resource resource;

    protected FileStorage(@NotNull Resource resource) {
        this.resource = resource;
    }

    protected File getSpecificFile(@NotNull String filename) throws IOException {
        // No separator is inserted, so the path "data/" with "mines.yml" gives "data/mines.yml",
        // while "data" would give "datamines.yml".
        File file = new File(resource.path() + filename);
        create(file);

        return file;
    }

    protected File getResourceFile() throws IOException {
        // A null path yields null rather than a File.
        if(null == resource.path())
            return null;

        File file = new File(resource.path());
        create(file);

        return file;
    }

    protected void create(File file) throws IOException {
        // Parent directories are created and made readable and writable only when missing, and an
        // existing file is returned untouched rather than recreated.
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            file.getParentFile().setWritable(true);
            file.getParentFile().setReadable(true);
        }

        if (file.exists())
            return;

        file.createNewFile();
    }

    protected boolean exists(File file) {
        return file.exists();
    }

    protected boolean delete(File file) {
        return file.delete();
    }

}
