package me.zalderia.rpg.data.database.flat;

import java.io.File;
import java.io.IOException;

/**
 * Base of the flat-file stores.
 */
public abstract class FlatHead {

    /**
     * Creates the file when it does not exist yet, so YamlConfiguration can load it.
     */
    protected void checkFile(File file) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
